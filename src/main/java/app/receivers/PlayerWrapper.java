/*
 * Turns controller commands into PlayerImpl calls, each going through p(), which runs the player's
 * verifyThread first. Range ends are clamped to the item count where shown; single-item variants
 * pass indices unchanged.
 */
package app.receivers;

import java.util.List;

import media.MediaEntry;
import playback.PlayerImpl;

/** The session's view of the player: each controller command, checked for the player's thread. */
public final class PlayerWrapper {
    public final Object player;

    public PlayerWrapper(PlayerImpl player) {
        this.player = player;
    }

    /**
     * Runs once per player access, so a method that reads index and items performs the check
     * several times.
     */
    private PlayerImpl p() {
        checkThread();
        return (PlayerImpl) player;
    }

    public void checkThread() {
        ((PlayerImpl) player).verifyThread();
    }

    public int getCurrentIndex() {
        return p().index;
    }

    public void setItems(List list) {
        p().setItems(list);
    }

    public void addItems(int index, List list) {
        // An index past the end appends: index 9 on 4 items inserts at 4.
        p().addItems(Math.min(index, p().items.size()), list);
    }

    public void replaceItem(int index, MediaEntry entry) {
        p().replaceItems(index, index + 1, List.of(entry));
    }

    public void replaceItems(int from, int to, List list) {
        // The end is cut to the item count: (2, 9) on 5 items replaces items 2 to 5.
        p().replaceItems(from, Math.min(to, p().items.size()), list);
    }

    public void removeItem(int index) {
        p().removeItems(index, index + 1);
    }

    public void removeItems(int from, int to) {
        p().removeItems(from, Math.min(to, p().items.size()));
    }

    public void clearItems() {
        p().removeItems(0, p().items.size());
    }

    public void seekToItem(int index) {
        p().seekTo(index, 0);
    }

    public void seekBack() {
        // Goes back 5 s but not below 0: at 3000 ms it seeks to 0.
        p().seekTo(p().index, Math.max(0, p().positionMs - 5000));
    }

    public void seekForward() {
        // Adds 15000 ms within the same item: 4000 becomes 19000.
        p().seekTo(p().index, p().positionMs + 15000);
    }

    public void seekToNextItem() {
        // On the last item nothing happens; otherwise the next item starts at 0.
        if (p().index + 1 < p().items.size()) {
            p().seekTo(p().index + 1, 0);
        }
    }

    public void seekToNext() {
        seekToNextItem();
    }

    public void seekToPreviousItem() {
        if (p().index > 0) {
            p().seekTo(p().index - 1, 0);
        }
    }

    /** Past the first 3 s this goes back to the item's start, else to the item before. */
    public void seekToPrevious() {
        // At exactly 3000 ms this still goes to the item before; at 3001 ms it restarts the
        // current one.
        if (p().positionMs > 3000) {
            p().seekTo(p().index, 0);
        } else {
            seekToPreviousItem();
        }
    }

    public void setPlayWhenReady(boolean play) {
        p().setPlayWhenReady(play);
    }

    public void play() {
        p().setPlayWhenReady(true);
    }

    public void pause() {
        p().setPlayWhenReady(false);
    }

    public void prepare() {
        p().prepare();
    }

    public void stop() {
        p().stop();
    }

    public void setShuffleEnabled(boolean on) {
        p().setShuffle(on);
    }

    public void setPlaybackSpeed(float speed) {
        p().setSpeed(speed);
    }
}
