/*
 * Plays a trailer in the YouTubePlayerView from the trailer_player layout. The intent's "trailer"
 * extra is passed to initialize together with a listener. When the player reports ready, a
 * FullScreenPlayerListener is built over the content root, the player host and the view.
 */
package yellowbox.playerpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.listener.FullScreenPlayerListener;
import playerapi.YouTubePlayerHost;
import playerlistener.YouTubePlayerBaseListener;
import yellowbox.playerpro.R;

/* A movie's trailer full screen: the YouTube id comes in "trailer"; the controls join once the player is ready. */
public class TrailerActivity extends Activity {
    public YouTubePlayerView playerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trailer_player);
        // The content root is looked up before initialize so that the ready callback, which runs
        // later, can pass it to the full-screen listener.
        View root = findViewById(android.R.id.content);
        playerView = findViewById(R.id.youtube_view);
        playerView.initialize(getIntent().getStringExtra("trailer"), new YouTubePlayerBaseListener() {
            @Override
            public void onReady(YouTubePlayerHost host) {
                // The new listener is not stored; constructing it with the root, host and view is
                // the only step here.
                new FullScreenPlayerListener(root, host, playerView);
            }
        });
    }
}
