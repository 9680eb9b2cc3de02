package yellowbox.playerpro.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.tasks2.AppTask;
import com.google.android.gms.internal.ads.AppSettings;
import player.PlayerController;
import yellowbox.playerpro.R;

/* The launcher: the licence check, then the refresh and the way to the account's home or the chooser. */
public class LauncherActivity extends Activity {
    // loading view
    public View c0;
    public AppSettings appSettings;
    // ms before the home screen opens
    public long homeDelay = 1000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        c0 = findViewById(R.id.launcherLoading);
        appSettings = new AppSettings(this);
        // the licence check (AppTask mode 1); only its success reaches j0()
        new AppTask(this, this).execute(new String[0]);
    }

    /** Shows a message the user can only close, which closes the app. */
    public void i0(String title, String text) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(text).setCancelable(false)
                .setPositiveButton(R.string.launcher_close, (d, w) -> finish()).show();
    }

    /** The step behind the licence check: refresh the cached lists, then move on. */
    public void j0() {
        new AppTask(this, new PlayerController(this)).execute(new String[0]);
    }

    /** Greets the signed-in account while its home screen is on the way. */
    public void showWelcome() {
        ((TextView) findViewById(R.id.launcherStatus)).setText(getString(R.string.launcher_welcome, appSettings.getUsername().isEmpty() ? appSettings.getString("login_type") : appSettings.getUsername()));
    }
}
