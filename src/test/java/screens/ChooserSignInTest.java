package screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.internal.ads.Bq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import yellowbox.playerpro.R;
import yellowbox.playerpro.activity.*;

@RunWith(RobolectricTestRunner.class)
public class ChooserSignInTest {
    static void tap(ListView list, int row) {
        list.getAdapter().getView(row, null, list).performClick();
    }

    @Test
    public void eachOptionOpensItsScreen() {
        String[] expected = {"SignInActivity", "SignInActivity", "AddPlaylistActivity", "SignInDeviceActivity", "AddSingleURLActivity",
                "UsersListActivity", "DownloadActivity", "ui.LocalStorageActivity", null, null};
        for (int i = 0; i < expected.length; i++) {
            SelectPlayerActivity chooser = Robolectric.buildActivity(SelectPlayerActivity.class).create().get();
            tap(chooser.findViewById(R.id.optionList), i);
            Intent next = shadowOf(chooser).getNextStartedActivity();
            if (expected[i] == null) {
                assertEquals(Intent.ACTION_VIEW, next.getAction());
                assertTrue(next.getDataString().endsWith(" Meu Id: " + chooser.myId));
            } else {
                assertEquals("yellowbox.playerpro.activity." + expected[i], next.getComponent().getClassName());
            }
        }
        assertEquals("videos", new Bq(org.robolectric.RuntimeEnvironment.getApplication()).C("login_type"));
    }

    @Test
    public void signInChecksTheAccount() throws Exception {
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class, new Intent().putExtra("from", "xtream")).create().get();
        ImageView eye = a.findViewById(R.id.eyeButton);
        for (boolean visible : new boolean[]{true, false}) {
            eye.performClick();
            assertEquals(visible, a.passwordVisible);
            assertEquals(visible ? R.drawable.ic_password_shown : R.drawable.ic_password_hidden, shadowOf(eye.getDrawable()).getCreatedFromResId());
            assertEquals(!visible, a.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        tap(a.findViewById(R.id.optionList), 1);
        assertEquals(View.GONE, a.optionPanel.getVisibility());
        tap(a.findViewById(R.id.optionList), 0);
        assertEquals(View.VISIBLE, a.optionPanel.getVisibility());
        Panel.start(a, null);
        a.findViewById(R.id.signInButton).performClick();
        assertEquals(a.getString(R.string.sa_empty_field), ShadowToast.getTextOfLatestToast());
        a.<android.widget.EditText>findViewById(R.id.urlInput).setText(Panel.url);
        a.<android.widget.EditText>findViewById(R.id.userInput).setText("u");
        a.passwordInput.setText("wrong");
        a.findViewById(R.id.signInButton).performClick();
        Panel.await(() -> ShadowToast.shownToastCount() > 1);
        assertEquals(a.getString(R.string.sa_sign_in_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("", new Bq(a).L());
        a.passwordInput.setText("p");
        a.findViewById(R.id.signInButton).performClick();
        Panel.await(() -> a.isFinishing());
        assertEquals(LiveTvActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("p", new Bq(a).L());
    }
}
