package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.Bq;

/* The app's preferences file and the form in which values are stored. */
public final class PreferencesManager {
    public final SharedPreferences prefs;

    public PreferencesManager(Context context) {
        prefs = context.getSharedPreferences(Bq.FILE, 0);
    }

    /** A value as stored in the download table: apostrophes become %27, like the names. */
    public String v(String value) {
        return value.replace("'", "%27");
    }
}
