/*
 * Converts logged events into the measurement event message and reads parameter lists back into
 * bundles; it also reports whether a network is connected. serialize copies the event's params,
 * adds the origin, then hands name, timestamps and params to toMessage. toMessage fills a fresh
 * builder and passes the params to addParams, which recurses into bundle arrays. toBundle and
 * toBundleArray walk the other way, turning each parameter field into a bundle entry and nested
 * entries into bundle arrays. isReady returns false.
 */
package app.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcelable;

import app.events.LoggedEvent;

import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.r2_2;

import java.io.IOException;
import java.util.List;
import java.util.TreeSet;

// Turns events into the measurement event message and back, and reports the network state.
public final class MeasurementHelper extends InitializableComponent {

    public MeasurementHelper(AppContext context) {
        super(context);
    }

    @Override
    public boolean isReady() {
        return false;
    }

    public boolean isNetworkConnected() {
        // getActiveNetworkInfo gives null when there is no active network, and that case counts as
        // disconnected.
        NetworkInfo network = ((ConnectivityManager) host.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    // Reads data in protobuf wire format into the builder's event; malformed data throws.
    public static Object mergeFrom(d1_2 builder, byte[] data) throws IOException {
        builder.d();
        builder.E.merge(data);
        return builder;
    }

    // The stored form of an event: its parameters with the origin as _o.
    public e1_2 serialize(LoggedEvent event) {
        // Copying leaves the event's own bundle untouched when _o is added; a param already named
        // _o is replaced by the origin.
        Bundle params = new Bundle(event.params);
        params.putString("_o", event.origin);
        return toMessage(event.name, params, event.timestamp, event.previousTimestamp);
    }

    static e1_2 toMessage(String name, Bundle params, long timestamp, long previousTimestamp) {
        d1_2 builder = e1_2.D();
        builder.d();
        e1_2.y(builder.E, name);
        e1_2.A(timestamp, builder.E);
        builder.E.previousTimestamp = previousTimestamp;
        addParams(builder.E.F(), params);
        return (e1_2) builder.b();
    }

    // strings, doubles, floats, longs, ints and bundle arrays are kept; other values are left out
    private static void addParams(List<h1_2> out, Bundle params) {
        // Keys are visited in sorted order, so the same params always give the same field order;
        // for example keys {b, a} are written a first, then b.
        for (String key : new TreeSet<>(params.keySet())) {
            Object value = params.get(key);
            h1_2 param = new h1_2();
            param.name = key;
            if (value instanceof String text) {
                param.stringValue = text;
            } else if (value instanceof Double number) {
                param.doubleValue = number;
            } else if (value instanceof Float number) {
                param.floatValue = number;
            } else if (value instanceof Long || value instanceof Integer) {
                param.longValue = ((Number) value).longValue();
            } else if (value instanceof Parcelable[] bundles) {
                // Each element is cast to Bundle, so an array holding any other Parcelable throws
                // ClassCastException; each element becomes an unnamed entry with its own params.
                for (Parcelable bundle : bundles) {
                    h1_2 entry = new h1_2();
                    entry.name = "";
                    addParams(entry.H(), (Bundle) bundle);
                    param.H().add(entry);
                }
            } else {
                // continue skips out.add, so a param of an unsupported type, such as a Boolean,
                // leaves no field at all.
                continue;
            }
            out.add(param);
        }
    }

    public static Bundle toBundle(List<h1_2> params) {
        Bundle bundle = new Bundle();
        // For each field the first check that holds picks the put call; a field that matches none
        // and has no nested entries adds nothing.
        for (h1_2 field : params) {
            if (field.I()) {
                bundle.putDouble(field.F(), field.q());
            } else if (field.J()) {
                bundle.putFloat(field.F(), field.x());
            } else if (field.K()) {
                bundle.putLong(field.F(), field.C());
            } else if (field.M()) {
                bundle.putString(field.F(), field.G());
            } else if (!field.H().isEmpty()) {
                // Nested entries go through toBundleArray, which calls toBundle again for each of
                // them.
                bundle.putParcelableArray(field.F(), toBundleArray(field.H()));
            }
        }
        return bundle;
    }

    public static Bundle[] toBundleArray(r2_2 entries) {
        // The array is sized from entries, and each slot is filled from that entry's own nested
        // list, so nesting of any depth recurses.
        Bundle[] bundles = new Bundle[entries.size()];
        for (int i = 0; i < bundles.length; i++) {
            bundles[i] = toBundle(entries.get(i).H());
        }
        return bundles;
    }
}
