/*
 * Builds a three-option radio group for the "player_format" preference at runtime and keeps the
 * checked option in selectedFormat. Save hands this activity and its AppSettings to a
 * ClickListener of kind 4.
 */
package yellowbox.playerpro.activity.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.listener.ClickListener;
import com.google.android.gms.internal.ads.AppSettings;
import yellowbox.playerpro.R;

/* Chooses the player's picture format; Save stores it (kind 4) and the screen closes. */
public class SettingFormatActivity extends Activity {
    public AppSettings preferences;
    public int selectedFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_setting);
        preferences = new AppSettings(this);
        selectedFormat = preferences.preferences.getInt("player_format", 0);
        LinearLayout box = findViewById(R.id.setLayoutMultiScreen);
        RadioGroup group = new RadioGroup(this);
        int[] labels = {R.string.format_auto, R.string.format_fit, R.string.format_fill};
        for (int i = 0; i < labels.length; i++) {
            RadioButton option = new RadioButton(this);
            // A button's id is its index plus one, so stored formats 0, 1 and 2 map to ids 1, 2
            // and 3. For example, checking id 3 makes the listener below set selectedFormat to 3 -
            // 1 = 2.
            option.setId(i + 1);
            option.setText(labels[i]);
            group.addView(option);
        }
        // A stored value outside 0 to 2 gives an id that belongs to no button, so none of the
        // three appears checked.
        group.check(selectedFormat + 1);
        group.setOnCheckedChangeListener((g, id) -> selectedFormat = id - 1);
        box.addView(group);
        Button save = new Button(this);
        save.setText(R.string.setting_save);
        // The ClickListener gets the activity, so it can read selectedFormat at save time rather
        // than the value loaded here.
        save.setOnClickListener(new ClickListener(this, 4, preferences));
        box.addView(save);
    }
}
