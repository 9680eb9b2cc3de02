package builder;

import android.app.Activity;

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
