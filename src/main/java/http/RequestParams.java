package http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/* Form fields sent URL-encoded as a request body of the set type (g by default). */
public final class RequestParams {
    public static final MediaType g = MediaType.get("application/x-www-form-urlencoded");
    public MediaType type = g;
    public final ArrayList<String> names = new ArrayList<>();
    public final ArrayList<String> values = new ArrayList<>();

    /** Adds a field, e.g. an item id. */
    public RequestParams a(String name, String value) {
        names.add(name);
        values.add(value);
        return this;
    }

    public RequestBody body() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            sb.append(i == 0 ? "" : "&").append(URLEncoder.encode(names.get(i), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(values.get(i), StandardCharsets.UTF_8));
        }
        return RequestBody.create(sb.toString(), type);
    }
}
