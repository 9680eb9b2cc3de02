/*
 * Plays one URL in a VideoView. It shows the "channel_title" extra as the title, parses the
 * "channel_url" extra as the video URI and starts playback from the prepared callback. onDestroy
 * stops playback.
 */
package yellowbox.playerpro.activity.player;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import yellowbox.playerpro.R;

/* Plays "channel_url" full screen with "channel_title" shown; the download and local players are the same screen. */
public class PlayerSingleURLActivity extends Activity {
    public VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_player);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("channel_title"));
        videoView = findViewById(R.id.video);
        // The prepared listener is registered before the URI is set, so it is already in place
        // when preparation begins.
        videoView.setOnPreparedListener(player -> videoView.start());
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("channel_url")));
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
