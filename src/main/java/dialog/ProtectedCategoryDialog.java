/*
 * Builds and shows the PIN dialog at once in the constructor; OK compares the typed text with the
 * stored PIN and either passes the position to the listener or shows a wrong-password toast, while
 * Cancel only dismisses.
 */
package dialog;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.internal.ads.AppSettings;

import listeners.LiveTvCategoryListener;

import yellowbox.playerpro.activity.CategoryScreenActivity;

/* Asks the parental PIN (setting parental_pin, 0000 by default) before a protected category at position loads. */
public class ProtectedCategoryDialog {
    public final AlertDialog dialog;

    public ProtectedCategoryDialog(CategoryScreenActivity activity, int position, LiveTvCategoryListener listener) {
        final EditText input = new EditText(activity);
        // 0x81 is TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD, so the typed PIN is masked.
        input.setInputType(0x81);
        dialog = new AlertDialog.Builder(activity).setTitle(yellowbox.playerpro.R.string.sa_protected_category).setView(input)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // The PIN is read when OK is pressed, not when the dialog opens, and must
                    // match exactly, leading zeros included.
                    if (input.getText().toString().equals(new AppSettings(activity).preferences.getString("parental_pin", "0000"))) {
                        listener.onUnlocked(position);
                    } else {
                        Toast.makeText(activity, yellowbox.playerpro.R.string.sa_wrong_password, Toast.LENGTH_SHORT).show();
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }
}
