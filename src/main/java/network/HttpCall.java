package network;

import java.io.IOException;

import http.HttpClient;
import http.ResponseBody;
import okhttp3.Request;
import okhttp3.Response;

/* One request on a client; e() runs it and keeps the body in J. */
public final class HttpCall {
    public final HttpClient client;
    public final Request request;
    public ResponseBody J;

    public HttpCall(HttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    public HttpCall e() throws IOException {
        Response response = client.client.newCall(request).execute();
        J = response.body() == null ? null : new ResponseBody(response.body());
        return this;
    }
}
