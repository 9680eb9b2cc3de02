/*
 * Holds the device's SDK level, read once at class load, and null-safe equality.
 */
package base;

import android.os.Build;

import java.util.Objects;

public final class BuildVersion {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
