/*
 * Identical to LiveTvCategoryListener; taps and unlocks are handled by the same screen calls.
 */
package listeners;

import yellowbox.playerpro.activity.CategoryScreenActivity;

public class PlaylistLiveTvListener extends LiveTvCategoryListener {
    public PlaylistLiveTvListener(CategoryScreenActivity activity, int kind) {
        super(activity, kind);
    }
}
