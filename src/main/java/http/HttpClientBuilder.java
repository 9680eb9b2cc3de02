/*
 * Collects settings on a single OkHttp builder: a sets the connect timeout, b the read timeout and
 * c the write timeout, while HttpClient adds k's cache and builds.
 */
package http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/* Client settings: timeouts and the disk cache (k). */
public final class HttpClientBuilder {
    public final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    public DiskCache k;

    public void a(long time, TimeUnit unit) {
        builder.connectTimeout(time, unit);
    }

    public void b(long time, TimeUnit unit) {
        builder.readTimeout(time, unit);
    }

    public void c(long time, TimeUnit unit) {
        builder.writeTimeout(time, unit);
    }
}
