package app.analytics;

import java.io.IOException;
import java.util.Map;

// Receives the result of a network request the way the network hands it in.
public interface EventSink {
    void onUploadResult(String url, int statusCode, IOException exception, byte[] body, Map responseHeaders);
}
