package http;

import java.io.IOException;

/* A response's body. */
public final class ResponseBody {
    public final okhttp3.ResponseBody body;

    public ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    /** The whole body as text. */
    public String n() throws IOException {
        return body.string();
    }
}
