package tasks;

import com.google.android.gms.internal.ads.lp;

import app.receivers.MultiReceiver;

// Kind 2: tells the battery receiver's watcher whether the device now runs on battery.
public final class BatteryEventTask implements Runnable {
    public final int kind;
    public final MultiReceiver receiver;
    public final boolean onBattery;

    public BatteryEventTask(int kind, MultiReceiver receiver, boolean onBattery) {
        this.kind = kind;
        this.receiver = receiver;
        this.onBattery = onBattery;
    }

    @Override
    public void run() {
        ((lp) receiver.target).onBattery = onBattery;
    }
}
