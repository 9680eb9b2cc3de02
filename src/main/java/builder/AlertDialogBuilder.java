package builder;

import android.app.Activity;
import android.content.DialogInterface;

import app.listener.ClickListener;

import dialog.ProgressDialog;
import http.RequestParams;
import okhttp3.Request;

/* Two merged jobs: an HTTP request builder (E, w, s), and the host of a panel request's progress dialog (H, I, u). */
public final class AlertDialogBuilder {
    public final Request.Builder request = new Request.Builder();
    public final Activity H;
    public final ProgressDialog I;

    public AlertDialogBuilder() {
        H = null;
        I = null;
    }

    public AlertDialogBuilder(Activity activity) {
        H = activity;
        I = new ProgressDialog(activity);
        // Cancel closes the dialog through ClickListener's default kind, while it is showing.
        I.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
        I.create();
        I.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new ClickListener(I, -1, activity));
    }

    public void E(String url) {
        request.url(url);
    }

    public void w(String method, RequestParams body) {
        request.method(method, body.body());
    }

    public Request s() {
        return request.build();
    }

    /** Closes the progress dialog. */
    public void u() {
        I.dismiss();
    }
}
