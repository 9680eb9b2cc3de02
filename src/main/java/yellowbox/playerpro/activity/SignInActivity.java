/*
 * Builds the sign-in form and checks an account against the panel on a background thread. Option
 * row 0 or 1 decides, through the visibility of optionPanel, whether the server comes from the URL
 * field or from AppSettings. A POST to player_api.php succeeds only when user_info.auth is 1. On
 * success the account is written to AppSettings and to UsersListActivity, and DelayedStep kind 11
 * runs; on failure a toast is shown.
 */
package yellowbox.playerpro.activity;

import adapter.ChannelAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import app.listener.ClickListener;

import com.google.android.gms.internal.ads.AppSettings;

import java.util.ArrayList;

import model.LiveItem;

import org.json.JSONObject;

import ref.ActivityRef;

import yellowbox.playerpro.R;

/*
 * Panel sign-in: server choice (row 0 shows the own-server field, row 1 uses the saved one), user, password with the eye
 * button, and the help link. A right account is saved and the signed-in home opens.
 */
public class SignInActivity extends Activity {
    public String linkSuffix;
    public Boolean passwordVisible = Boolean.FALSE;
    public EditText passwordInput;
    public View optionPanel;
    public ChannelAdapter optionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // If the from extra is missing, the concatenation gives ?from=null.
        linkSuffix = "?from=" + getIntent().getStringExtra("from");
        passwordInput = findViewById(R.id.passwordInput);
        optionPanel = findViewById(R.id.optionPanel);
        ArrayList options = new ArrayList();
        options.add(new LiveItem(getString(R.string.sa_option_custom_server)));
        options.add(new LiveItem(getString(R.string.sa_option_saved_server)));
        optionAdapter = new ChannelAdapter(this, options, 8, new ActivityRef(this, 8), 0);
        ((ListView) findViewById(R.id.optionList)).setAdapter(optionAdapter);
        View eye = findViewById(R.id.eyeButton);
        // ClickListener kind 3 receives the eye view; kind 2 below receives the link button's
        // text.
        eye.setOnClickListener(new ClickListener(this, 3, eye));
        Button link = findViewById(R.id.linkButton);
        link.setOnClickListener(new ClickListener(this, 2, link.getText().toString()));
        findViewById(R.id.signInButton).setOnClickListener(v -> signIn());
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    public void signIn() {
        final String user = text(R.id.userInput);
        // The password is not trimmed, so leading and trailing spaces stay part of it, unlike the
        // user and server fields.
        final String password = passwordInput.getText().toString();
        String server = optionPanel.getVisibility() == View.VISIBLE ? text(R.id.urlInput) : new AppSettings(this).getServerUrl();
        if (user.isEmpty() || password.isEmpty() || server.isEmpty()) {
            Toast.makeText(this, R.string.sa_empty_field, Toast.LENGTH_SHORT).show();
            return;
        }
        // Adds a trailing slash, so both host/x and host/x/ give host/x/player_api.php.
        final String url = server.endsWith("/") ? server : server + "/";
        new Thread(() -> {
            boolean ok;
            try {
                JSONObject info = new JSONObject(helper.HttpHelper.post(url + "player_api.php", new api.ApiRequests(this, 4).request("", user, password)));
                // Any exception, including a reply with no user_info, counts as a failed sign-in.
                ok = info.getJSONObject("user_info").optInt("auth") == 1;
            } catch (Exception e) {
                ok = false;
            }
            final boolean signedIn = ok;
            runOnUiThread(() -> {
                if (!signedIn) {
                    Toast.makeText(this, R.string.sa_sign_in_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The account is saved first, and the next step runs only after both saves.
                new AppSettings(this).signIn(url, user, password, getIntent().getStringExtra("from"));
                UsersListActivity.save(this, url, user, password, getIntent().getStringExtra("from"));
                new com.google.android.material.timepicker.DelayedStep(11, this).run();
            });
        }).start();
    }
}
