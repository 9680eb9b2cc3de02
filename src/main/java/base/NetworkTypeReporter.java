package base;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.concurrent.CopyOnWriteArrayList;

import app.receivers.MultiReceiver;

/**
 * Watches connectivity changes (MultiReceiver kind 11) and keeps the last network type reported:
 * 0 unknown, 1 offline, 2 Wi-Fi, 3 2G, 4 3G, 5 4G, 6 cellular other, 7 ethernet, 8 other, 9 5G SA,
 * 10 5G NSA. Registered listeners hear each change (an Integer).
 */
public class NetworkTypeReporter {
    public final CopyOnWriteArrayList<ValueConsumer> listeners = new CopyOnWriteArrayList<>();
    public int networkType;

    public NetworkTypeReporter(Context context) {
        this(context, 11);
    }

    protected NetworkTypeReporter(Context context, int receiverKind) {
        context.registerReceiver(new MultiReceiver(receiverKind, this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void register(ValueConsumer listener) {
        listeners.add(listener);
    }

    public static void report(NetworkTypeReporter reporter, int networkType) {
        synchronized (reporter) {
            if (reporter.networkType == networkType) {
                return;
            }
            reporter.networkType = networkType;
        }
        for (ValueConsumer listener : reporter.listeners) {
            listener.accept(networkType);
        }
    }
}
