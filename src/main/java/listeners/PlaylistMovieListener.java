/*
 * Inherits everything from LiveTvCategoryListener, so taps and unlocked positions go to the
 * screen.
 */
package listeners;

import yellowbox.playerpro.activity.CategoryScreenActivity;

public class PlaylistMovieListener extends LiveTvCategoryListener {
    public PlaylistMovieListener(CategoryScreenActivity activity, int kind) {
        super(activity, kind);
    }
}
