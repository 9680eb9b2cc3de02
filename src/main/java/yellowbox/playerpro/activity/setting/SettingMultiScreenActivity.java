package yellowbox.playerpro.activity.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.dispatch.DispatchHolder;
import app.listener.ClickListener;
import com.google.android.gms.internal.ads.Bq;
import yellowbox.playerpro.R;

/* Turns multi-screen on or off (Save, kind 5) or picks its layout of 1, 2 or 4 views; either closes the screen. */
public class SettingMultiScreenActivity extends Activity {
    public Bq preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_setting);
        preferences = new Bq(this);
        LinearLayout box = findViewById(R.id.setLayoutMultiScreen);
        CheckBox on = new CheckBox(this);
        on.setText(R.string.multi_screen_on);
        on.setChecked(preferences.F.getBoolean("is_screen", false));
        box.addView(on);
        Button save = new Button(this);
        save.setText(R.string.setting_save);
        save.setOnClickListener(new ClickListener(this, 5, on));
        box.addView(save);
        DispatchHolder holder = new DispatchHolder(16, this);
        int[] labels = {R.string.screens_1, R.string.screens_2, R.string.screens_4};
        for (int i = 0; i < 3; i++) {
            int layout = 1 << i;
            Button pick = new Button(this);
            pick.setText(labels[i]);
            pick.setOnClickListener(v -> holder.saveScreenLayout(layout));
            box.addView(pick);
        }
    }
}
