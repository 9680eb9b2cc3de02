package common;

/* The same app-wide state as config.AppGlobals. */
public final class AppGlobals extends config.AppGlobals {
}
