// Stand-in for the ads player's becoming-noisy receiver: tells its listener when audio goes to the speaker.
package com.google.android.gms.internal.ads;

public final class J4_2 {
    public final Runnable listener;

    public J4_2(Runnable listener) {
        this.listener = listener;
    }

    public void c() {
        listener.run();
    }
}
