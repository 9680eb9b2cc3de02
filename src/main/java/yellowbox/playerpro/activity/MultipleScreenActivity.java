/*
 * Builds its own layout in code: a row of three picker buttons above a grid of VideoViews. The
 * starting count comes from the layout extra, or else from the saved screen_data preference, with
 * 1 as the default. openLayout rebuilds the grid from scratch and points every view at the
 * channel_url extra when one is given. The static isActive flag is true from onCreate until
 * onDestroy.
 */
package yellowbox.playerpro.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.VideoView;

import app.dispatch.DispatchHolder;
import com.google.android.gms.internal.ads.AppSettings;
import yellowbox.playerpro.R;

import java.util.ArrayList;

/* Several players at once in a layout of 1, 2 or 4 views (saved screen_data, or the picker's choice). */
public class MultipleScreenActivity extends Activity {
    /**
     * Static, so other code can check whether this screen exists without holding a reference to
     * it.
     */
    public static boolean isActive;
    public final ArrayList screens = new ArrayList();
    public LinearLayout grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActive = true;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout picker = new LinearLayout(this);
        DispatchHolder holder = new DispatchHolder(15, this);
        int[] labels = {R.string.screens_1, R.string.screens_2, R.string.screens_4};
        for (int i = 0; i < 3; i++) {
            // Gives 1, 2 and 4 for the three buttons, matching the screens_1, screens_2 and
            // screens_4 labels.
            int layout = 1 << i;
            Button pick = new Button(this);
            pick.setText(labels[i]);
            // The choice goes to DispatchHolder kind 15; the grid here is not rebuilt by this
            // click.
            pick.setOnClickListener(v -> holder.saveScreenLayout(layout));
            picker.addView(pick);
        }
        root.addView(picker);
        grid = new LinearLayout(this);
        grid.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid, new LinearLayout.LayoutParams(-1, -1));
        setContentView(root);
        openLayout(getIntent().getIntExtra("layout", new AppSettings(this).preferences.getInt("screen_data", 1)));
    }

    /* Lays out the views in rows of two (one row for 1 or 2, two rows for 4); each plays channel_url when given. */
    public void openLayout(int layout) {
        // Both the grid and screens are cleared first, so a repeated call replaces the views
        // rather than adding to them.
        grid.removeAllViews();
        screens.clear();
        String url = getIntent().getStringExtra("channel_url");
        LinearLayout row = null;
        for (int i = 0; i < layout; i++) {
            // A new row starts at every even index: 1 gives one row with one view, 2 gives one row
            // with two, and 4 gives two rows of two.
            if (i % 2 == 0) {
                row = new LinearLayout(this);
                // Height 0 with weight 1 makes the rows share the grid's height equally; the views
                // share each row's width the same way.
                grid.addView(row, new LinearLayout.LayoutParams(-1, 0, 1f));
            }
            VideoView screen = new VideoView(this);
            if (url != null) {
                screen.setVideoURI(Uri.parse(url));
            }
            row.addView(screen, new LinearLayout.LayoutParams(0, -1, 1f));
            screens.add(screen);
        }
    }

    @Override
    protected void onDestroy() {
        isActive = false;
        super.onDestroy();
    }
}
