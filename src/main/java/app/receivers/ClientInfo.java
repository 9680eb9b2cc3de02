package app.receivers;

/**
 * A controller of the session. One that cannot see the playlist gives item indices relative to
 * the current item.
 */
public final class ClientInfo {
    public final String packageName;
    public final boolean seesPlaylist;

    public ClientInfo(String packageName, boolean seesPlaylist) {
        this.packageName = packageName;
        this.seesPlaylist = seesPlaylist;
    }
}
