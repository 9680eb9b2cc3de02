/*
 * Differs from PlaylistMovieActivity only in passing 16, not 17, to CategoryScreenActivity's
 * constructor.
 */
package yellowbox.playerpro.activity;

public class PlaylistLiveTvActivity extends CategoryScreenActivity {
    public PlaylistLiveTvActivity() {
        super(16);
    }
}
