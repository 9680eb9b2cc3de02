/*
 * Starts one app activity under Robolectric and pumps the main looper while background threads
 * run. It then walks the decor view tree depth-first to print visible texts, followed by any
 * showing dialog's texts and the latest toast. Last, it draws the activity into one bitmap, with a
 * showing dialog centred over it, and saves it as a PNG.
 */
package start;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of a start: opens the activity named by -Dscreen (default the launcher) as Android would,
 * runs its looper and background work, prints the texts on screen and writes target/screen.png.
 * Run with: mvn -B -q test -Dtest=StartRun [-Dscreen=SelectPlayerActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void start() throws Exception {
        // A bare simple name gets the activity package prefix, so SelectPlayerActivity becomes
        // yellowbox.playerpro.activity.SelectPlayerActivity; a name already under yellowbox. is
        // used as given.
        String name = System.getProperty("screen", "LauncherActivity");
        if (!name.startsWith("yellowbox.")) {
            name = "yellowbox.playerpro.activity." + name;
        }
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        // Forty rounds of a 100 ms sleep give background work about four seconds, and each idle
        // runs whatever it posted to the main thread in the meantime.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        print(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        View shown = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : root;
        // Bitmap.createBitmap rejects a zero size, so a root that was never laid out still yields
        // a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (shown != root) {
            // Centres the dialog on the root: a 1080-wide root and a 900-wide dialog give an x
            // offset of 90.
            canvas.translate((root.getWidth() - shown.getWidth()) / 2f, (root.getHeight() - shown.getHeight()) / 2f);
            shown.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * A hidden view ends the walk there, so a visible child of an invisible or gone group is not
     * printed; empty texts are skipped.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
