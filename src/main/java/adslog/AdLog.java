package adslog;

import android.util.Log;

// The ads SDK's log.
public final class AdLog {
    public static void log(String message, Throwable e) {
        Log.e("Ads", message, e);
    }
}
