/*
 * Same behaviour as LiveTvCategoryListener: a tapped or unlocked position goes to the screen.
 */
package listeners;

import yellowbox.playerpro.activity.CategoryScreenActivity;

public class PlaylistFilterListener extends LiveTvCategoryListener {
    public PlaylistFilterListener(CategoryScreenActivity activity, int kind) {
        super(activity, kind);
    }
}
