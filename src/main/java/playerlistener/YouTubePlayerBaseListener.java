package playerlistener;

import playerapi.YouTubePlayerHost;

/* Player events; a listener overrides the ones it follows. */
public abstract class YouTubePlayerBaseListener {
    public void onReady(YouTubePlayerHost host) {
    }

    /* state: 1 unknown, 2 unstarted, 3 ended, 4 playing, 5 paused, 6 buffering, 7 cued */
    public void onStateChange(YouTubePlayerHost host, int state) {
    }
}
