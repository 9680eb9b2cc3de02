/*
 * Fills a single RequestParams as fields arrive: v sets the body's media type, d appends a
 * name-value pair, and g returns that same object.
 */
package form;

import http.RequestParams;

/* Collects form fields into RequestParams. */
public final class FormBuilder {
    public final int kind;
    public final RequestParams params = new RequestParams();

    public FormBuilder(int kind) {
        this.kind = kind;
    }

    public void v(okhttp3.MediaType type) {
        params.type = type;
    }

    public void d(String name, String value) {
        params.a(name, value);
    }

    public RequestParams g() {
        return params;
    }
}
