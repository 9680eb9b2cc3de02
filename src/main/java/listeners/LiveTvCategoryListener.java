package listeners;

import adapter.CategoryListener;

import yellowbox.playerpro.activity.CategoryScreenActivity;

/*
 * Category rows of a category screen: a tapped row is selected and loaded (a protected one after the
 * password dialog). The playlist and filter screens' listeners are this one under their names.
 */
public class LiveTvCategoryListener implements CategoryListener {
    public final CategoryScreenActivity activity;
    public final int kind;

    public LiveTvCategoryListener(CategoryScreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSelected(int position) {
        activity.onCategoryTapped(position, this);
    }

    /* The password was accepted: select and load the category. */
    public void onUnlocked(int position) {
        activity.select(position);
    }
}
