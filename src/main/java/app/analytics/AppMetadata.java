/*
 * Holds one app's id, fixed at construction, beside settings that stay null or false until
 * assigned. Each getter returns its field as it stands.
 */
package app.analytics;

// What the store knows about an app: its ids and its sgtm settings.
public final class AppMetadata {
    public final String appId;
    /**
     * This and the fields below are written directly, since no setters exist.
     */
    public String fallbackAppId;
    public String samplingKey;
    public String serverPreview;
    public boolean sgtmUploadEnabled;
    public String uploadConfigId;

    public AppMetadata(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getFallbackAppId() {
        return fallbackAppId;
    }

    public String getSamplingKey() {
        return samplingKey;
    }

    public String getServerPreview() {
        return serverPreview;
    }

    public boolean isSgtmUploadEnabled() {
        return sgtmUploadEnabled;
    }

    public String getUploadConfigId() {
        return uploadConfigId;
    }
}
