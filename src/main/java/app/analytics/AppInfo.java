package app.analytics;

// Who is calling the service; the service stand-in reads nothing of it
public final class AppInfo {
}
