package dialogs;

import android.app.Activity;
import android.app.AlertDialog;

/* Shows a text in a plain dialog with an OK button. */
public class AlertDialogBuilder {
    public final Activity activity;

    public AlertDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public AlertDialog show(String text) {
        return new AlertDialog.Builder(activity).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
    }
}
