package http;

import okhttp3.OkHttpClient;

/* An HTTP client (OkHttp) built from its settings. */
public final class HttpClient {
    public final OkHttpClient client;

    public HttpClient(HttpClientBuilder settings) {
        if (settings.k != null) {
            settings.builder.cache(settings.k.cache);
        }
        client = settings.builder.build();
    }
}
