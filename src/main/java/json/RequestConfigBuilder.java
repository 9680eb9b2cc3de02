package json;

/* Builds a RequestConfig; b() turns HTML escaping off. */
public final class RequestConfigBuilder {
    public boolean escapeHtml = true;

    public void b() {
        escapeHtml = false;
    }

    public RequestConfig a() {
        return new RequestConfig(escapeHtml);
    }
}
