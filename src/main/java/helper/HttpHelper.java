package helper;

import android.app.Activity;
import android.content.Intent;

import http.HttpClient;
import http.HttpClientBuilder;
import http.RequestParams;
import network.HttpCall;

import yellowbox.playerpro.activity.SelectPlayerActivity;

/* Panel requests and the launcher's way to the chooser. */
public final class HttpHelper {
    static final HttpClient CLIENT = new HttpClient(new HttpClientBuilder());

    /** POSTs the params to url (a player_api.php style endpoint) and returns the body. */
    public static String post(String url, RequestParams params) throws Exception {
        builder.AlertDialogBuilder request = new builder.AlertDialogBuilder();
        request.E(url);
        request.w("POST", params);
        return new HttpCall(CLIENT, request.s()).e().J.n();
    }

    /** Opens the chooser (SelectPlayerActivity) in place of the launcher. */
    public static void openChooser(Activity launcher) {
        launcher.startActivity(new Intent(launcher, SelectPlayerActivity.class));
        launcher.finish();
    }
}
