/*
 * Playlist edits try to keep index on the same item, and setItems and removeItems restart at 0 ms
 * when the current item changes. setVolume and setShuffle notify each listener through a
 * ListenerEvent, and only setVolume checks the calling thread. prepare, stop and setPlayWhenReady
 * only flip flags.
 */
package playback;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.receivers.BooleanConsumer;
import app.receivers.FloatConsumer;
import base.ListenerEvent;
import media.PlayerListener;

/**
 * Stand-in for the media engine: keeps the playlist, current index, position, play/pause,
 * shuffle, speed and volume and tells its listeners; it decodes nothing. Used on the thread that
 * built it.
 */
public final class PlayerImpl {
    public final List items = new ArrayList();
    public final List<PlayerListener> listeners = new ArrayList<>();
    public final StreamVolume volume;
    public final Looper looper = Looper.myLooper();
    /**
     * Index of the current item in items; seekTo stores whatever it is given.
     */
    public int index;
    public long positionMs;
    public boolean playWhenReady;
    public boolean prepared;
    public boolean shuffle;
    public float speed = 1f;
    public float audioVolume = 1f;

    public PlayerImpl(Context context) {
        volume = new StreamVolume((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
    }

    public void verifyThread() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    /**
     * Runs the event once per listener in registration order; the list must not change while this
     * loop runs, as it is iterated directly.
     */
    private void tell(ListenerEvent event) {
        for (PlayerListener listener : listeners) {
            event.invoke(listener);
        }
    }

    /**
     * Replaces the playlist and returns to the start of its first item; an empty list still leaves
     * index at 0.
     */
    public void setItems(List list) {
        items.clear();
        items.addAll(list);
        index = 0;
        positionMs = 0;
    }

    public void addItems(int at, List list) {
        // The current item keeps playing: an insert before it moves its index.
        if (!items.isEmpty() && at <= index) {
            // For example, with index 2, inserting three items at 1 moves the current item to 5;
            // an insert at the current index counts as before it.
            index += list.size();
        }
        items.addAll(at, list);
    }

    public void removeItems(int from, int to) {
        items.subList(from, to).clear();
        // The range ended at or before the current item, so the index shifts back by the range's
        // length: index 5, removing [1,3), gives 3.
        if (index >= to) {
            index -= to - from;
        } else if (index >= from) {
            // The current item went: the one after the range (or the last) takes its place.
            index = Math.max(0, Math.min(from, items.size() - 1));
            // For example, with five items and index 3, removing [2,5) leaves two items, so index
            // becomes min(2,1)=1 and playback restarts at 0 ms.
            positionMs = 0;
        }
    }

    public void replaceItems(int from, int to, List list) {
        int current = index;
        items.subList(from, to).clear();
        items.addAll(from, list);
        // Keeps the old index number clamped into the new list, whatever the range was, and leaves
        // positionMs alone: index 4, replacing [0,5) with two items, gives 1; an empty result
        // gives 0.
        index = Math.min(current, Math.max(0, items.size() - 1));
    }

    public void seekTo(int item, long ms) {
        index = item;
        positionMs = ms;
    }

    public void setPlayWhenReady(boolean play) {
        playWhenReady = play;
    }

    public void prepare() {
        prepared = true;
    }

    public void stop() {
        // Also clears prepared, so prepare has to run again before playing.
        playWhenReady = false;
        prepared = false;
    }

    public void setShuffle(boolean on) {
        shuffle = on;
        // Stores the flag first, then tells each listener; unlike setVolume it does no thread
        // check.
        tell(new BooleanConsumer(2, on));
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setVolume(float value) {
        // Throws IllegalStateException before any state changes when called off the constructing
        // thread.
        verifyThread();
        audioVolume = value;
        tell(new FloatConsumer(1, value));
    }

    /** The device's music stream volume. */
    public static final class StreamVolume {
        public final AudioManager audioManager;

        public StreamVolume(AudioManager audioManager) {
            this.audioManager = audioManager;
        }

        public void raise() {
            // Raises the music stream one step and shows the system volume UI; audioVolume is not
            // touched.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }
    }
}
