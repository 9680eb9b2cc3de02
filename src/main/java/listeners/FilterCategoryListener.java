/*
 * Behaves exactly like LiveTvCategoryListener: taps and unlocks reach the same screen methods.
 */
package listeners;

import yellowbox.playerpro.activity.CategoryScreenActivity;

public class FilterCategoryListener extends LiveTvCategoryListener {
    public FilterCategoryListener(CategoryScreenActivity activity, int kind) {
        super(activity, kind);
    }
}
