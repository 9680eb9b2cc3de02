/*
 * Handles every editor action from the box the same way, whatever its actionId, not only the
 * search key: it filters by the whole current text, then hides the keyboard.
 */
package listeners;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import yellowbox.playerpro.activity.CategoryScreenActivity;

/* Search key of a category screen's search box: narrows the shown categories and hides the keyboard. */
public class SearchActionListener implements TextView.OnEditorActionListener {
    public final CategoryScreenActivity activity;
    public final int kind;

    public SearchActionListener(CategoryScreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Filtering runs before the keyboard hides and uses the text as typed, which may be empty.
        activity.filterCategories(view.getText().toString());
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Returning true consumes the action, so the keyboard's default handling of it does not
        // run.
        return true;
    }
}
