package app.analytics;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.dispatch.DispatchHolder;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The public calls of the measurement library: conditional properties, default event
 * parameters, consent. Each call's work runs on the worker thread.
 */
public final class MeasurementFrontend extends AnalyticsComponent {
    public static final class Storage {
        public final AtomicReference<Bundle> parameters = new AtomicReference<>(new Bundle());
    }

    private final Storage storage = new Storage();
    // where each consent setting came from
    public final DispatchHolder consent = new DispatchHolder(2);
    public DelayedTask consentRefreshTask;
    private final TcfPreferenceListener tcfListener = new TcfPreferenceListener();

    public MeasurementFrontend(MeasurementRuntime runtime) {
        super(runtime);
    }

    // Creates the consent refresh before the TCF listener is registered
    @Override
    public boolean performInitialization() {
        consentRefreshTask = new DelayedTask() {
            @Override
            public void run() {
                refreshTcfConsent();
            }
        };
        tcfListener.owner = this;
        prefs().registerOnSharedPreferenceChangeListener(tcfListener);
        return false;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(host.context);
    }

    // A TC string on the device makes TCF the source of every consent setting
    public void refreshTcfConsent() {
        if (prefs().getString("IABTCF_TCString", "").isEmpty()) {
            return;
        }
        for (ConsentType type : ConsentType.values()) {
            consent.setStatusFromCode(type, -30);
        }
        logger().debug.log("Consent set from TCF: " + consent);
    }

    public Storage getStorage() {
        return storage;
    }

    public ConfigLogger logger() {
        return log();
    }

    public internal.EventUtils utils() {
        return host.utils;
    }

    public void checkThread() {
        host.scheduler.checkOnWorkerThread();
    }

    /**
     * The stored defaults with params applied: a null value removes its name; invalid or
     * reserved names and values other than String, Long and Double are dropped.
     */
    public Bundle filterParameters(Bundle params) {
        Bundle merged = new Bundle(storage.parameters.get());
        Bundle valid = utils().buildParams("default_event_parameters", params, null, false);
        for (String key : params.keySet()) {
            Object value = valid.get(key);
            if (value == null) {
                merged.remove(key);
                valid.remove(key);
            } else if (!(value instanceof String || value instanceof Long || value instanceof Double)) {
                logger().warn.logArg(key, "Invalid default event parameter type. Name");
                valid.remove(key);
            }
        }
        merged.putAll(valid);
        return merged;
    }

    public Future<?> setConditionalUserProperty(Bundle property) {
        Bundle args = new Bundle(property);
        args.putLong("creation_timestamp", System.currentTimeMillis());
        return host.scheduler.post(new ConditionalPropertyTask(this, args, 3));
    }

    public Future<?> clearConditionalUserProperty(Bundle property) {
        return host.scheduler.post(new ConditionalPropertyTask(this, new Bundle(property), 2));
    }

    // backfill also asks the service to rewrite the events it holds
    public Future<?> setDefaultEventParameters(Bundle params, boolean backfill) {
        return host.scheduler.post(new ConditionalPropertyTask(this, new Bundle(params), backfill ? 1 : 0));
    }

    // The service's trigger URIs (empty when it gives none)
    public List fetchTriggerUris() {
        AtomicReference<List> uris = new AtomicReference<>(List.of());
        host.service().fetchTriggerUris(uris, new Bundle());
        return uris.get();
    }
}
