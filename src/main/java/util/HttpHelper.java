package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/* Category and EPG text helpers. */
public final class HttpHelper {
    /** Adult categories sit behind the PIN dialog. */
    public static boolean isProtected(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.contains("adult") || n.contains("xxx") || n.contains("+18") || n.contains("18+");
    }

    /** A unix timestamp (seconds) as a clock time: HH:mm when timeFormat is true, else hh:mm a. */
    public static String formatTime(String timestamp, boolean timeFormat) {
        return new SimpleDateFormat(timeFormat ? "HH:mm" : "hh:mm a", Locale.getDefault()).format(new Date(Long.parseLong(timestamp) * 1000L));
    }
}
