/*
 * Builds and sets up the launcher with no licence server reachable, then waits for its error
 * dialog and checks the dialog's title and message against two string resources and that no next
 * activity was started.
 */
package launch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import yellowbox.playerpro.activity.LauncherActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchGateTest {
    /* The licence server is never reached here: the check fails closed with the error dialog and nothing opens. */
    @Test
    public void launcherRefusesWithoutLicence() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AlertDialog dialog = null;
        // Polls up to 400 times with 50 ms sleeps, about 20 seconds. Each pass idles the main
        // looper so posted work can run and show the dialog.
        for (int i = 0; i < 400 && dialog == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(launcher.getString(2131951795), shadowOf(dialog).getTitle().toString());
        assertEquals(launcher.getString(2131951796), shadowOf(dialog).getMessage().toString());
        assertEquals(View.GONE, launcher.c0.getVisibility());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
