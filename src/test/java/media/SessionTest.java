/*
 * Drives a media session from a controller and from hardware media buttons. The controller case
 * sends numbered commands and list operations through the session stub, then reads the player's
 * fields, listener events and the music stream volume. The radio case sets the global queue and
 * index before building the screen, then broadcasts button events before and after the screen is
 * destroyed.
 */
package media;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.receivers.*;
import collect.ListUtil;
import common.AppGlobals;
import model.MovieItem;
import playback.PlayerImpl;
import yellowbox.playerpro.activity.RadioActivity;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    final MediaEntry a = e("a"), b = e("b"), c = e("c"), d = e("d"), f = e("f"), g = e("g"), h = e("h");

    static MediaEntry e(String id) {
        return new MediaEntry(id, "http://127.0.0.1/" + id);
    }

    static int code(Object future) throws Exception {
        // Blocks on the returned future and reads the result code, so a command that never
        // completes stalls the test.
        return ((CommandResult) ((Future) future).get()).code;
    }

    @Test
    public void controllerCommandsDriveThePlayer() throws Exception {
        MediaSessionHolder holder = new MediaSessionHolder(ctx);
        PlayerImpl p = holder.player;
        SessionStub s = holder.stub;
        List<Object> heard = new ArrayList<>();
        p.listeners.add(new PlayerListener() {
            public void onVolumeChanged(float v) { heard.add(v); }
            public void onLoadingChanged(boolean l) { heard.add("loading"); }
            public void onShuffleChanged(boolean on) { heard.add("shuffle " + on); }
        });
        ClientInfo ctl = new ClientInfo("remote", true);
        // Commands throw SecurityException until the controller has made the request with selector
        // 6, which returns code 0 and records it as the session's controller.
        assertThrows(SecurityException.class, () -> s.command(ctl, new SwitchTask(0)));
        assertEquals(0, code(s.request(ctl, new SwitchTask(6))));
        assertSame(ctl, holder.controller);

        s.commandWithItems(ctl, new DelegatingOperation(0, ListUtil.copyOf(List.of(a, b, c))), new SwitchTask(13));
        s.command(ctl, new SwitchTask(0));
        assertTrue(p.playWhenReady);
        s.command(ctl, new SwitchTask(19));
        assertFalse(p.playWhenReady);
        s.command(ctl, new SwitchTask(8));
        assertEquals(1, p.index);
        s.command(ctl, new SwitchTask(11));
        assertEquals(0, p.index);
        s.command(ctl, new ListOperation(s, 2, 1));
        assertEquals(2, p.index);
        s.commandWithItems(ctl, new DelegatingOperation(0, ListUtil.copyOf(List.of(d, f))), new ListOperation(s, 1, 1));
        // Inserting d and f at position 1 shifts the current item from index 2 to 4, so it is
        // still c.
        assertEquals(List.of(a, d, f, b, c), p.items);
        assertEquals(c, p.items.get(p.index));
        s.commandWithItems(ctl, new DelegatingOperation(0, ListUtil.copyOf(List.of(g))), new ListOperation(s, 0, 2));
        s.commandWithItems(ctl, new DelegatingOperation(0, ListUtil.copyOf(List.of(h))), new RangeOperation(s, 1, 3));
        assertEquals(List.of(g, h, b, c), p.items);
        // Without items, the range 0 to 2 removes g and h, leaving b and c.
        s.command(ctl, new RangeOperation(s, 0, 2));
        assertEquals(List.of(b, c), p.items);
        s.command(ctl, new SwitchTask(2));
        assertTrue(p.items.isEmpty());

        s.command(ctl, new BooleanConsumer(2, true));
        s.command(ctl, new FloatConsumer(0, 1.5f));
        s.command(ctl, new FloatConsumer(1, 0.5f));
        assertTrue(p.shuffle);
        assertEquals(1.5f, p.speed, 0);
        // Shuffle and volume reach the listener, but the speed change to 1.5 does not.
        assertEquals(List.of("shuffle true", 0.5f), heard);
        AudioManager am = ctx.getSystemService(AudioManager.class);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        s.command(ctl, new SwitchTask(4));
        // Selector 4 raises the music stream by one step, from 5 to 6.
        assertEquals(6, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(-6, code(s.request(ctl, new SwitchTask(12))));
    }

    void button(int code) {
        // button() sends only a key-down event, and idling the main looper lets the receiver act
        // before the caller checks the player.
        ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, code)));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void mediaButtonsDriveTheRadio() {
        // The queue and index are set before the screen is built and playback is started.
        AppGlobals.queue = new ArrayList(List.of(new MovieItem("1", "R1", null, null), new MovieItem("2", "R2", null, null)));
        AppGlobals.currentIndex = 0;
        ActivityController<RadioActivity> screen = Robolectric.buildActivity(RadioActivity.class).setup();
        PlayerImpl p = screen.get().session.player;
        screen.get().startPlayback();
        // A media-button broadcast with no key event still starts playback.
        ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON));
        ShadowLooper.idleMainLooper();
        assertTrue(p.playWhenReady);
        button(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertFalse(p.playWhenReady);
        button(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals(1, p.index);
        // released with the screen: the buttons reach it no more
        screen.destroy();
        button(KeyEvent.KEYCODE_MEDIA_PLAY);
        assertFalse(p.playWhenReady);
    }
}
