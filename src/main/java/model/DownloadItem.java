package model;

/* A downloaded movie: D name, E stream id, F icon, G url, H container, I temp name; title and url for playback. */
public final class DownloadItem {
    public String D;
    public String E;
    public String F;
    public String G;
    public String H;
    public String I;
    public String title;
    public String url;
}
