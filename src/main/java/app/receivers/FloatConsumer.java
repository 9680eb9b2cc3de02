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
        // Op 0 sets the playback speed. Any other op sets the volume after the thread check.
        switch (this.opType) {
            case 0:
                float flag = this.value;
                operation.setPlaybackSpeed(flag);
                return;
            default:
                float value = this.value;
                operation.checkThread();
                ((PlayerImpl) operation.player).setVolume(value);
                return;
        }
    }

    @Override
    public final void invoke(Object obj) {
        PlayerListener writer = (PlayerListener) obj;
        // Every op reports a volume change, including op 0, which set the speed.
        float flag = this.value;
        writer.onVolumeChanged(flag);
    }
}
