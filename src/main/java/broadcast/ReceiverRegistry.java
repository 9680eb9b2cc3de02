package broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import java.util.WeakHashMap;

// Local receivers and their filters (MultiReceiver mode 14 dispatches to them).
public final class ReceiverRegistry {
    public final WeakHashMap<BroadcastReceiver, IntentFilter> receiverFilters = new WeakHashMap<>();
}
