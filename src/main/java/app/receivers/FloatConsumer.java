/*
 * Carries one float for either a player command or a listener notification. In accept, opType 0
 * sets playback speed, and any other opType checks the wrapper's thread and then sets volume
 * directly on the PlayerImpl behind it. invoke ignores opType and always reports the value through
 * onVolumeChanged.
 */
package app.receivers;

import base.ListenerEvent;
import base.ValueConsumer;
import media.PlayerListener;
import playback.PlayerImpl;

public final class FloatConsumer implements ValueConsumer, ListenerEvent {
    public final int opType;
    public final float value;

    public FloatConsumer(int opType, float value) {
        this.opType = opType;
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        PlayerWrapper operation = (PlayerWrapper) obj;
        switch (this.opType) {
            case 0:
                operation.setPlaybackSpeed(this.value);
                return;
            default:
                operation.checkThread();
                ((PlayerImpl) operation.player).setVolume(this.value);
                return;
        }
    }

    @Override
    public final void invoke(Object obj) {
        PlayerListener listener = (PlayerListener) obj;
        listener.onVolumeChanged(this.value);
    }
}
