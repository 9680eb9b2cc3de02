package json;

import org.json.JSONObject;

/* A JSON object tree; written with HTML characters escaped when its config says so. */
public final class JsonRequest extends JSONObject {
    public final boolean escapeHtml;

    public JsonRequest(boolean escapeHtml) {
        this.escapeHtml = escapeHtml;
    }

    /** Adds a string property. */
    public void b(String name, String value) throws org.json.JSONException {
        put(name, value);
    }

    @Override
    public String toString() {
        String s = super.toString();
        return escapeHtml ? s.replace("<", "\\u003c").replace(">", "\\u003e").replace("&", "\\u0026").replace("=", "\\u003d").replace("'", "\\u0027") : s;
    }
}
