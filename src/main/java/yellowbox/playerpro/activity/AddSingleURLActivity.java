/*
 * Uses the shared add-URL layout: on a save tap the trimmed field text is checked, blank input
 * only shows a toast, and otherwise PlayerSingleURLActivity starts with the URL as both its title
 * and its address. Nothing is saved.
 */
package yellowbox.playerpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import yellowbox.playerpro.R;
import yellowbox.playerpro.activity.player.PlayerSingleURLActivity;

/* Plays one stream URL the user types. */
public class AddSingleURLActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_url);
        findViewById(R.id.saveButton).setOnClickListener(v -> {
            String url = ((EditText) findViewById(R.id.urlInput)).getText().toString().trim();
            if (url.isEmpty()) {
                Toast.makeText(this, R.string.sa_empty_field, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, PlayerSingleURLActivity.class);
            // The URL also serves as the title, since this screen collects nothing else.
            intent.putExtra("channel_title", url);
            intent.putExtra("channel_url", url);
            startActivity(intent);
        });
    }
}
