// Stand-in for the support library's MediaControllerCompat (API 21 implementation). The framework MediaController is final and,
// under Robolectric, its session binder delivers nothing; here `a` hands each media button to the session's callback in this
// process, as the system's session service would.
package android.support.v4.media.session;

import android.content.Intent;
import android.media.session.MediaSession;
import android.view.KeyEvent;

public class f_2 {
    public final Controller a;

    public f_2(MediaSession.Callback callback) {
        a = new Controller(callback);
    }

    public static final class Controller {
        public final MediaSession.Callback callback;

        Controller(MediaSession.Callback callback) {
            this.callback = callback;
        }

        public boolean dispatchMediaButtonEvent(KeyEvent keyEvent) {
            return callback.onMediaButtonEvent(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, keyEvent));
        }
    }
}
