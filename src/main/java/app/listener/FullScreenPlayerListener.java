/*
 * Wires the on-screen controls of a fullscreen player to its bridge. A state tracker and a volume
 * controller are both registered as listeners on the bridge. The play button gets a kind-0
 * ClickListener that checks the tracker's state, and both mute views toggle the one volume
 * controller. The host passed in must be a YouTubePlayerBridge, or the casts fail.
 */
package app.listener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import playerapi.YouTubePlayerHost;

import playerlistener.YouTubePlayerBaseListener;

import playertracker.PlayerTracker;

import playerui.VolumeController;

import playerweb.YouTubePlayerBridge;

public final class FullScreenPlayerListener extends YouTubePlayerBaseListener {
    public final YouTubePlayerHost host;
    public final PlayerTracker tracker;

    public FullScreenPlayerListener(View inflatedView, YouTubePlayerHost playerHost, YouTubePlayerView playerView) {
        this.host = playerHost;
        PlayerTracker playerTracker = new PlayerTracker();
        // The tracker starts at state 1, so a tap before the bridge updates it sends playVideo.
        playerTracker.state = 1;
        this.tracker = playerTracker;
        ((YouTubePlayerBridge) playerHost).listeners.add(this.tracker);
        View muteBtn = inflatedView.findViewById(2131427524);
        RelativeLayout boxMute = (RelativeLayout) inflatedView.findViewById(2131428220);
        ImageView playBtn = (ImageView) inflatedView.findViewById(2131428127);
        playBtn.setOnClickListener(new ClickListener(this, 0, playBtn));
        // stretch the player to fill its parent
        ViewGroup.LayoutParams params = playerView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        playerView.setLayoutParams(params);
        VolumeController volumeControl = new VolumeController(muteBtn);
        ((YouTubePlayerBridge) playerHost).listeners.add(volumeControl);
        // The mute box and the mute button both toggle the same controller.
        boxMute.setOnClickListener(new VolumeToggleListener(volumeControl, 0));
        muteBtn.setOnClickListener(new VolumeToggleListener(volumeControl, 1));
    }
}
