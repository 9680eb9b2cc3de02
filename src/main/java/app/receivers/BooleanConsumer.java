/*
 * Carries one boolean for either a player command or a listener notification, chosen by opType.
 * accept applies it to a PlayerWrapper and invoke forwards it to a PlayerListener. The two methods
 * switch on different case sets, so the same opType can act differently on each path: 3 sets
 * shuffle in accept but reports loading in invoke.
 */
package app.receivers;

import base.ListenerEvent;
import base.ValueConsumer;
import media.PlayerListener;
import playback.PlayerImpl;

public final class BooleanConsumer implements ValueConsumer, ListenerEvent {
    public final int opType;
    public final boolean flag;

    public BooleanConsumer(int opType, boolean flag) {
        this.opType = opType;
        this.flag = flag;
    }

    @Override
    public final void accept(Object obj) {
        PlayerWrapper operation = (PlayerWrapper) obj;
        switch (this.opType) {
            case 0: {
                operation.setPlayWhenReady(this.flag);
                return;
            }
            case 1: {
                // Case 1 ignores flag: after thread checks on both the wrapper and its PlayerImpl,
                // it raises the volume.
                operation.checkThread();
                PlayerImpl player = (PlayerImpl) operation.player;
                player.verifyThread();
                player.volume.raise();
                return;
            }
            default: {
                operation.setShuffleEnabled(this.flag);
                return;
            }
        }
    }

    @Override
    public final void invoke(Object obj) {
        PlayerListener listener = (PlayerListener) obj;
        switch (this.opType) {
            case 3: {
                listener.onLoadingChanged(this.flag);
                return;
            }
            default: {
                listener.onShuffleChanged(this.flag);
                return;
            }
        }
    }
}
