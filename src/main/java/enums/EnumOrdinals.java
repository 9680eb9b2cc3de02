package enums;

import android.util.Log;

public final class EnumOrdinals {
    // The log levels in ordinal order; anything else gets the ordinal after the last
    private static final int[] LEVELS = {Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR};

    public static int ordinalOf(int level) {
        for (int i = 0; i < LEVELS.length; i++) {
            if (LEVELS[i] == level) {
                return i;
            }
        }
        return LEVELS.length;
    }
}
