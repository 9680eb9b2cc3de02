package playerui;

import android.view.View;
import android.widget.ImageView;

import playerapi.YouTubePlayerHost;
import playerlistener.YouTubePlayerBaseListener;
import playerweb.YouTubePlayerBridge;

/* The trailer's one mute state: enabled while the sound is on; the mute view shows it. */
public final class VolumeController extends YouTubePlayerBaseListener {
    public final View view;
    public boolean enabled = true;
    public YouTubePlayerHost host;

    public VolumeController(View view) {
        this.view = view;
    }

    @Override
    public void onStateChange(YouTubePlayerHost host, int state) {
        this.host = host;
    }

    /* 0 mutes, any other level turns the sound on; the player is told once it has reported. */
    public void applyLevel(float level) {
        enabled = level > 0.0f;
        ((ImageView) view).setImageResource(enabled ? android.R.drawable.ic_lock_silent_mode_off : android.R.drawable.ic_lock_silent_mode);
        if (host != null) {
            YouTubePlayerBridge bridge = (YouTubePlayerBridge) host;
            bridge.invoke(bridge.target, enabled ? "unMute" : "mute", new Object[0]);
        }
    }
}
