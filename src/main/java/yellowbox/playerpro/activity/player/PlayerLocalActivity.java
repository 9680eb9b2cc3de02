package yellowbox.playerpro.activity.player;

/* Plays a video from the app's storage (channel_url, channel_title). */
public class PlayerLocalActivity extends PlayerSingleURLActivity {
}
