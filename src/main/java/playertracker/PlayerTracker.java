package playertracker;

import playerapi.YouTubePlayerHost;
import playerlistener.YouTubePlayerBaseListener;

/* Keeps the player's last reported state (4 is playing). */
public final class PlayerTracker extends YouTubePlayerBaseListener {
    public int state;

    @Override
    public void onStateChange(YouTubePlayerHost host, int state) {
        this.state = state;
    }
}
