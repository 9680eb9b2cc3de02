package yellowbox.playerpro.activity.player;

/* Plays a kept download (channel_url, channel_title). */
public class PlayerDownloadActivity extends PlayerSingleURLActivity {
}
