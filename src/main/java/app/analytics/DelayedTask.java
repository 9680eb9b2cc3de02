package app.analytics;

import android.os.Handler;
import android.os.Looper;

// A job run once after a delay; scheduling again replaces the pending run
public abstract class DelayedTask implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public final void schedule(long delayMillis) {
        handler.removeCallbacks(this);
        handler.postDelayed(this, delayMillis);
    }
}
