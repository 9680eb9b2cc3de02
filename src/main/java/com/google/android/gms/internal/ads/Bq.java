// The app's settings object, kept under the ads library's merged name: one preferences file for the account and player settings.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class Bq {
    // the file ClickListener writes login_type into
    public static final String FILE = "yellowbox_sph";
    public final SharedPreferences F;
    public final SharedPreferences.Editor G;

    public Bq(Context context) {
        F = context.getSharedPreferences(FILE, 0);
        G = F.edit();
    }

    /** A stored string, e.g. date_series; "" when unset. */
    public String C(String key) {
        return F.getString(key, "");
    }

    /** Saves a string, e.g. a list's date_series stamp. */
    public void c0(String key, String value) {
        G.putString(key, value);
        G.apply();
    }

    /** Saves the account signed in to and its login type (xtream, stream). */
    public void signIn(String serverUrl, String user, String password, String loginType) {
        G.putString("server_url", serverUrl).putString("username", user).putString("password", password).putString("login_type", loginType);
        G.apply();
    }

    /** Saves the M3U playlist URL as the account (login type playlist). */
    public void setPlaylist(String url) {
        G.putString("playlist_url", url).putString("login_type", "playlist");
        G.apply();
    }

    /** The saved M3U playlist URL. */
    public String W() {
        return C("playlist_url");
    }

    /** The saved panel server URL, ending in "/". */
    public String getServerUrl() {
        return C("server_url");
    }

    /** The panel's player_api endpoint. */
    public String w() {
        return getServerUrl() + "player_api.php";
    }

    public String O() {
        return C("username");
    }

    public String L() {
        return C("password");
    }

    /** Saves the player format chosen in the format setting. */
    public void e0(int format) {
        G.putInt("player_format", format);
        G.apply();
    }

    /** Signed in once a login type (xtream, stream, playlist or videos) is saved. */
    public Boolean J() {
        return !C("login_type").isEmpty();
    }

    /** true: 24-hour clock (the default), false: 12-hour. */
    public boolean getTimeFormat() {
        return F.getBoolean("time_format", true);
    }
}
