/*
 * Adds nothing to LiveTvCategoryListener; taps and unlocked positions reach the same screen.
 */
package listeners;

import yellowbox.playerpro.activity.CategoryScreenActivity;

public class MovieCategoryListener extends LiveTvCategoryListener {
    public MovieCategoryListener(CategoryScreenActivity activity, int kind) {
        super(activity, kind);
    }
}
