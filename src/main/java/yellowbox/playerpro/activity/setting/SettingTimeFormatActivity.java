/*
 * Offers 24 h and 12 h choices as a radio group built at runtime, starting from
 * AppSettings.getTimeFormat. The public timeFormat field tracks the checked choice. Save gives
 * this activity and its AppSettings to a ClickListener of kind 6.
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

/* Chooses 24 h (time_format true) or 12 h times for the guides; Save stores it (kind 6) and the screen closes. */
public class SettingTimeFormatActivity extends Activity {
    public AppSettings preferences;
    public boolean timeFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_setting);
        preferences = new AppSettings(this);
        timeFormat = preferences.getTimeFormat();
        LinearLayout box = findViewById(R.id.setLayoutMultiScreen);
        RadioGroup group = new RadioGroup(this);
        RadioButton h24 = new RadioButton(this);
        // The fixed ids 1 and 2 tie the buttons to the boolean. check picks 1 for true, and the
        // listener sets true only when id 1 is checked, so id 2 means 12 h.
        h24.setId(1);
        h24.setText(R.string.time_24);
        RadioButton h12 = new RadioButton(this);
        h12.setId(2);
        h12.setText(R.string.time_12);
        group.addView(h24);
        group.addView(h12);
        group.check(timeFormat ? 1 : 2);
        group.setOnCheckedChangeListener((g, id) -> timeFormat = id == 1);
        box.addView(group);
        Button save = new Button(this);
        save.setText(R.string.setting_save);
        // The listener receives the activity, so the value saved is timeFormat as it stands when
        // Save is tapped.
        save.setOnClickListener(new ClickListener(this, 6, preferences));
        box.addView(save);
    }
}
