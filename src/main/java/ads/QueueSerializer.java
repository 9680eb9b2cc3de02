package ads;

import com.google.android.gms.internal.ads.Pk;

import org.json.JSONArray;

import java.util.ArrayDeque;

// Writes the ads' preload queues into their store, one JSON array per key.
public final class QueueSerializer {
    public void writeQueue(Pk store, ArrayDeque queue, String key) {
        store.prefs.edit().putString(key, new JSONArray(queue).toString()).apply();
    }
}
