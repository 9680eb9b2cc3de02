// Stand-in for the ads SDK's battery watcher: whether the device runs on battery, set on H's thread.
package com.google.android.gms.internal.ads;

import android.os.Handler;

public final class lp {
    public final Handler H;
    public boolean onBattery;

    public lp(Handler handler) {
        this.H = handler;
    }
}
