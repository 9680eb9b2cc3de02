/*
 * On a save tap, reads the URL field; blank input only shows a toast, otherwise the URL is stored
 * through AppSettings.setPlaylist and a DelayedStep of kind 11 runs with this activity.
 */
package yellowbox.playerpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.internal.ads.AppSettings;

import yellowbox.playerpro.R;

/* Saves the M3U playlist URL the playlist screens load, then opens the playlist home. */
public class AddPlaylistActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_url);
        findViewById(R.id.saveButton).setOnClickListener(v -> {
            // Trimmed, so input of only spaces counts as empty and the stored URL has no edge
            // spaces.
            String url = ((EditText) findViewById(R.id.urlInput)).getText().toString().trim();
            if (url.isEmpty()) {
                Toast.makeText(this, R.string.sa_empty_field, Toast.LENGTH_SHORT).show();
                return;
            }
            new AppSettings(this).setPlaylist(url);
            new com.google.android.material.timepicker.DelayedStep(11, this).run();
        });
    }
}
