// Stand-in for the ads player's stream volume watcher.
package com.google.android.gms.internal.ads;

import android.media.AudioManager;

public final class n5_2 {
    public final AudioManager audioManager;
    public final Runnable listener;
    public int volume = -1;

    public n5_2(AudioManager audioManager, Runnable listener) {
        this.audioManager = audioManager;
        this.listener = listener;
    }

    // Reads the stream's volume and tells the listener when it changed.
    public void c(int streamType) {
        int current = audioManager.getStreamVolume(streamType);
        if (current != volume) {
            volume = current;
            listener.run();
        }
    }
}
