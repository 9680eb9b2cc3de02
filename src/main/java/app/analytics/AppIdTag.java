package app.analytics;

// An app id as a log argument.
public final class AppIdTag {
    public final String appId;

    public AppIdTag(String appId) {
        this.appId = appId;
    }

    @Override
    public String toString() {
        return appId;
    }
}
