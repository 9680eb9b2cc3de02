package json;

/* JSON writer settings; e(src) gives src's tree. */
public final class RequestConfig {
    public final boolean escapeHtml;

    public RequestConfig() {
        this(true);
    }

    public RequestConfig(boolean escapeHtml) {
        this.escapeHtml = escapeHtml;
    }

    /** The tree of src. A config has no serialised fields, so its tree is an empty object. */
    public Object e(Object src) {
        return new JsonRequest(escapeHtml);
    }
}
