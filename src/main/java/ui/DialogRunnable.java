package ui;

import android.app.Activity;
import android.app.Dialog;

/* Closes a dialog on the UI thread (kind 1) unless its screen is already finishing. */
public final class DialogRunnable implements Runnable {
    public final Dialog dialog;
    public final Activity activity;
    public final int kind;

    public DialogRunnable(Dialog dialog, Activity activity, int kind) {
        this.dialog = dialog;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
