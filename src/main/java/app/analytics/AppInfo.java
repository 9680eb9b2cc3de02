package app.analytics;

// Who is calling the service: the app's package and version, its instance id when asked for, and
// whether measurement is on
public final class AppInfo {
    public final String appId, appVersion, appInstanceId;
    public final boolean measurementEnabled;

    public AppInfo(String appId, String appVersion, String appInstanceId, boolean measurementEnabled) {
        this.appId = appId;
        this.appVersion = appVersion;
        this.appInstanceId = appInstanceId;
        this.measurementEnabled = measurementEnabled;
    }
}
