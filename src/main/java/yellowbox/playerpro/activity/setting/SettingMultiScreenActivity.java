/*
 * Adds two independent controls to the setting layout. The first is a checkbox seeded from
 * "is_screen", whose Save button hands the checkbox to a ClickListener of kind 5. The second is a
 * list of three layouts, whose own Save button hands the adapter to a kind 22 ClickListener that
 * targets saveScreenLayout on a DispatchHolder of kind 16. The list's selectedId starts from
 * "screen_data", defaulting to 1.
 */
package yellowbox.playerpro.activity.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import adapter.CategoryAdapter;

import app.dispatch.DispatchHolder;
import app.listener.ClickListener;
import com.google.android.gms.internal.ads.AppSettings;
import java.util.ArrayList;
import model.CategoryItem;
import ui.ListUpdater;
import yellowbox.playerpro.R;

/* Turns multi-screen on or off (Save, kind 5) or saves its layout of 1, 2 or 4 views picked in a list (kinds 14 and 22); either closes the screen. */
public class SettingMultiScreenActivity extends Activity {
    public AppSettings preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_setting);
        preferences = new AppSettings(this);
        LinearLayout box = findViewById(R.id.setLayoutMultiScreen);
        CheckBox on = new CheckBox(this);
        on.setText(R.string.multi_screen_on);
        on.setChecked(preferences.preferences.getBoolean("is_screen", false));
        box.addView(on);
        Button save = new Button(this);
        save.setText(R.string.setting_save);
        save.setOnClickListener(new ClickListener(this, 5, on));
        box.addView(save);
        DispatchHolder holder = new DispatchHolder(16, this);
        int[] labels = {R.string.screens_1, R.string.screens_2, R.string.screens_4};
        ArrayList<CategoryItem> layouts = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The ids come from shifting by the index: 1 << 0 = 1, 1 << 1 = 2 and 1 << 2 = 4.
            // These are the values that selectedId, read from screen_data, is compared against.
            layouts.add(new CategoryItem(1 << i, getString(labels[i])));
        }
        CategoryAdapter adapter = new CategoryAdapter(this, layouts, null);
        // A stored screen_data that is not 1, 2 or 4 matches none of the three rows.
        adapter.selectedId = preferences.preferences.getInt("screen_data", 1);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        box.addView(list);
        Button pick = new Button(this);
        pick.setText(R.string.setting_save);
        // The cast to ListUpdater fixes which ClickListener constructor the method reference binds
        // to.
        pick.setOnClickListener(new ClickListener((ListUpdater) holder::saveScreenLayout, 22, adapter));
        box.addView(pick);
    }
}
