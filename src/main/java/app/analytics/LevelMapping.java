package app.analytics;

public final class LevelMapping {
    // By level ordinal (verbose, debug, info, warn, error, other): 4 verbose, 1 debug, 3 warning,
    // 2 error, 0 info
    public static final int[] cases = {4, 1, 0, 3, 2, 0};
}
