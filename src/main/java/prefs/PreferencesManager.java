package prefs;

import android.content.Context;

/* The form in which paths and URLs are stored in the app's tables. */
public final class PreferencesManager {
    public PreferencesManager(Context context) {
    }

    /** A value as stored in the download table: apostrophes become %27, like the names. */
    public String encode(String value) {
        return value.replace("'", "%27");
    }
}
