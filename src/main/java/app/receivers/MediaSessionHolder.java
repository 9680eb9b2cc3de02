/*
 * Builds the app's playback session around one PlayerImpl: the wrapper checks each command's
 * thread, the stub routes connected controllers' commands through SessionHandler, and the legacy
 * stub's ButtonCallback turns media-button key events into player calls. Each connection reaches
 * onComplete, so controller tracks the latest one. The media-button receiver is registered in the
 * constructor and must be unregistered by release.
 */
package app.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.session.MediaSession;
import android.view.KeyEvent;

import playback.PlayerImpl;

/**
 * The session the app creates for its playback: its player, the stub controllers send commands
 * to, and the legacy session whose controller takes media buttons (MultiReceiver kind 0 hands
 * them on until release).
 */
public final class MediaSessionHolder implements Callback {
    public final PlayerImpl player;
    public final PlayerWrapper wrapper;
    public final SessionStub stub;
    public final LegacyStub legacyStub;
    /** The controller that connected last. */
    public ClientInfo controller;
    private final Context context;
    private final MultiReceiver buttons = new MultiReceiver(0, this);

    public MediaSessionHolder(Context context) {
        this.context = context;
        player = new PlayerImpl(context);
        wrapper = new PlayerWrapper(player);
        // Passing this as the handler's callback is what makes each accepted connection call
        // onComplete below.
        stub = new SessionStub(new SessionHandler(wrapper, this));
        legacyStub = new LegacyStub(new ButtonCallback(wrapper));
        // Exported so broadcasts sent by other apps, including the system, can reach the receiver.
        context.registerReceiver(buttons, new IntentFilter(Intent.ACTION_MEDIA_BUTTON), Context.RECEIVER_EXPORTED);
    }

    public void release() {
        // Call once per holder: Android throws IllegalArgumentException when a receiver that is
        // not registered is unregistered.
        context.unregisterReceiver(buttons);
    }

    @Override
    public void onComplete(ClientInfo controller) {
        // SessionHandler.handleRequest adds the controller to its list before calling here, so a
        // value set that way is a connected controller; each later connection overwrites it.
        this.controller = controller;
    }

    public static final class LegacyStub {
        public final LegacySession session;

        LegacyStub(MediaSession.Callback callback) {
            session = new LegacySession(callback);
        }
    }

    /** The legacy session's controller (impl), which media buttons go through. */
    public static final class LegacySession {
        public final Object impl;

        LegacySession(MediaSession.Callback callback) {
            impl = new android.support.v4.media.session.f_2(callback);
        }
    }

    /** Media buttons (a headset, the notification) as player commands; key-down only. */
    static final class ButtonCallback extends MediaSession.Callback {
        final PlayerWrapper player;

        ButtonCallback(PlayerWrapper player) {
            this.player = player;
        }

        @Override
        public boolean onMediaButtonEvent(Intent intent) {
            KeyEvent key = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // Only key-down acts, so a press (down then up) runs one command; returning false
            // reports the event as not handled.
            if (key == null || key.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            switch (key.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    player.play();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    player.pause();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    // Toggles by reading playWhenReady straight from the PlayerImpl: true becomes
                    // pause, false becomes play.
                    player.setPlayWhenReady(!((PlayerImpl) player.player).playWhenReady);
                    return true;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    player.seekToNext();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    player.seekToPrevious();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    player.stop();
                    return true;
                default:
                    return false;
            }
        }
    }
}
