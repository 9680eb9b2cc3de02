package api;

import android.content.Context;

import form.FormBuilder;
import http.RequestParams;

/* Builds the form posted to the panel's player_api.php. */
public final class ApiRequests {
    public final int kind;
    public ApiRequests(Context context, int kind) {
        this.kind = kind;
    }

    /** The credentials and action of one panel request. */
    public RequestParams request(String action, String username, String password) {
        FormBuilder form = new FormBuilder(7);
        form.v(RequestParams.g);
        form.d("username", username);
        form.d("password", password);
        form.d("action", action);
        return form.g();
    }
}
