// The app's settings object, kept in the ads library's package where R8 merged it: one preferences file for the account and player settings.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings {
    // the file ClickListener writes login_type into
    public static final String FILE = "yellowbox_sph";
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public AppSettings(Context context) {
        preferences = context.getSharedPreferences(FILE, 0);
        editor = preferences.edit();
    }

    /** A stored string, e.g. date_series; "" when unset. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    /** Saves a string, e.g. a list's date_series stamp. */
    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    /** Saves the account signed in to and its login type (xtream, stream). */
    public void signIn(String serverUrl, String user, String password, String loginType) {
        editor.putString("server_url", serverUrl).putString("username", user).putString("password", password).putString("login_type", loginType);
        editor.apply();
    }

    /** Saves the M3U playlist URL as the account (login type playlist). */
    public void setPlaylist(String url) {
        editor.putString("playlist_url", url).putString("login_type", "playlist");
        editor.apply();
    }

    /** The saved M3U playlist URL. */
    public String getPlaylistUrl() {
        return getString("playlist_url");
    }

    /** The saved panel server URL, ending in "/". */
    public String getServerUrl() {
        return getString("server_url");
    }

    /** The panel's player_api endpoint. */
    public String getApiUrl() {
        return getServerUrl() + "player_api.php";
    }

    public String getUsername() {
        return getString("username");
    }

    public String getPassword() {
        return getString("password");
    }

    /** Saves the player format chosen in the format setting. */
    public void setPlayerFormat(int format) {
        editor.putInt("player_format", format);
        editor.apply();
    }

    /** Signed in once a login type (xtream, stream, playlist or videos) is saved. */
    public Boolean isSignedIn() {
        return !getString("login_type").isEmpty();
    }

    /** true: 24-hour clock (the default), false: 12-hour. */
    public boolean getTimeFormat() {
        return preferences.getBoolean("time_format", true);
    }
}
