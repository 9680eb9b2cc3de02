package app.analytics;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;

import app.events.LoggedEvent;
import app.model.Entry;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Future;

// The measurement service: keeps events in its database and hands upload batches to the network. No
// back end is reached: a batch handed out waits in upload until the network hands in its result.
public final class EventService {
    public final AppContext appContext;
    public final EventDatabase database;
    public final MeasurementHelper network;
    public final EventListener listener = new EventListener();
    public String activeTaskId;
    public SyntheticTask activeTask;
    public boolean uploadInProgress;
    // the last batch handed to the network, its target and its result callback
    public EventParams uploadTarget;
    public AttributeHelper upload;
    public Future<?> scheduledUpload;
    private boolean started;

    EventService(AppContext appContext) {
        this.appContext = appContext;
        this.database = new EventDatabase(appContext);
        this.network = new MeasurementHelper(appContext);
        this.listener.host = this;
    }

    public Scheduler scheduler() {
        return appContext.scheduler;
    }

    public Clock clock() {
        return appContext.clock;
    }

    public FlagEvaluator flags() {
        return appContext.config;
    }

    public ConfigLogger log() {
        return appContext.logger;
    }

    public MeasurementUtils utils() {
        return appContext.utils;
    }

    public EventFactory eventFactory() {
        return appContext.utils;
    }

    public static void requireInitialized(Object component) {
        AppContext.checkInitialized(component);
    }

    // initializes the database and network parts on first use
    public synchronized void ensureReady() {
        if (!started) {
            database.initialize();
            network.initialize();
            started = true;
        }
    }

    public void ensureRunning() {
        if (!started) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    // Stores the event as a raw event of appId, with the app's default parameters added and the
    // time of the previous event of the same name.
    public void logEvent(Event event, String appId) {
        scheduler().checkOnWorkerThread();
        ensureReady();
        Bundle params = new Bundle(event.params);
        utils().addDefaultParams(params, database.getDefaultParams(appId));
        long previous = DatabaseUtils.longForQuery(database.getDatabase(),
                "select ifnull(max(timestamp), 0) from raw_events where app_id = ? and name = ?",
                new String[]{appId, event.name});
        database.insertRawEvent(new LoggedEvent(appContext, event.origin, appId, event.name, event.timestamp, previous, params));
    }

    // the network hands every result here; it goes to the batch in flight
    public void handleUploadResult(String url, int status, IOException error, byte[] body, Map headers) {
        upload.onUploadResult(url, status, error, body, headers);
    }

    // Hands the oldest queued batch of appId (of any app when null) to the network, with its
    // target.
    public void uploadPending(String appId) {
        ensureReady();
        Cursor cursor = database.getDatabase().query("upload_queue", new String[]{"rowid", "app_id", "data"},
                appId == null ? null : "app_id = ?", appId == null ? null : new String[]{appId}, null, null, "rowid", "1");
        try {
            if (!cursor.moveToFirst()) {
                return;
            }
            String batchAppId = cursor.getString(1);
            AttributeHelper callback = new AttributeHelper();
            callback.array = new Entry(batchAppId, cursor.getBlob(2), cursor.getLong(0), "");
            callback.source = batchAppId;
            callback.cache = this;
            uploadInProgress = true;
            uploadTarget = new SgtmUploadConfig(this).getUploadTarget(batchAppId);
            upload = callback;
            log().verbose.logArgs(batchAppId, uploadTarget.url, "Uploading batch. appId, url");
        } finally {
            cursor.close();
        }
    }

    // replaces any scheduled upload with one after the retry delay
    public void scheduleUpload() {
        if (scheduledUpload != null) {
            scheduledUpload.cancel(false);
        }
        scheduledUpload = scheduler().schedule(() -> {
            if (!uploadInProgress) {
                uploadPending(null);
            }
        }, ((Number) ConfigFlags.uploadDelay.get(null)).longValue());
    }

    public void onUploadComplete() {
        if (!uploadInProgress) {
            log().verbose.log("Stopping uploading service(s)");
        }
    }
}
