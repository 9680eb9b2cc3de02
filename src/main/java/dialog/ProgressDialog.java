package dialog;

import android.content.Context;

/* A spinner dialog shown while a request runs. */
public final class ProgressDialog extends android.app.ProgressDialog {
    public ProgressDialog(Context context) {
        super(context);
        setMessage("Loading...");
        setCancelable(false);
    }
}
