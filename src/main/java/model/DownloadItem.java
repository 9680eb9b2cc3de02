package model;

/* A downloaded movie as stored; title and url for playback. */
public final class DownloadItem {
    public String name;
    public String streamId;
    public String icon;
    public String videoUrl;
    public String container;
    public String tempName;
    public String title;
    public String url;
}
