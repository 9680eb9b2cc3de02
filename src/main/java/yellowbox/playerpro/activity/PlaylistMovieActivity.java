/*
 * Same as PlaylistLiveTvActivity except that it hands 17 to CategoryScreenActivity's constructor.
 */
package yellowbox.playerpro.activity;

public class PlaylistMovieActivity extends CategoryScreenActivity {
    public PlaylistMovieActivity() {
        super(17);
    }
}
