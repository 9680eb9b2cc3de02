/*
 * Holds three untyped fields (array, source, cache) whose meaning depends on which constructor or
 * caller filled them, and each method casts them to the types its own use needs. Uses include
 * reading styled attributes from a Context and TypedArray, wrapping an OutputSink so that type-3
 * tracks go through one cached TranscodingTrackSink per id, and adding a callback under a string
 * key in a CallbackRegistry. It also finishes an upload-queue batch for an EventService and keeps
 * three parallel lists sorted. A caller must fill the fields to match the method it calls, or the
 * casts throw ClassCastException.
 */
package app.analytics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;

import app.colors.ColorLoader;
import app.drawables.DrawableLoader;
import app.fonts.FontLoader;
import app.media.OutputSink;
import app.media.SeekInfo;
import app.media.TrackSink;
import app.model.Entry;
import app.registry.CallbackRegistry;
import app.subtitles.ParserFactory;
import app.subtitles.TranscodingTrackSink;
import app.widgets.DrawableManager;
import app.widgets.FontCallback;

import com.google.android.gms.internal.measurement.v4_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AttributeHelper implements EventSink, OutputSink {
    /**
     * Depending on use, array holds a TypedArray, a ParserFactory, a callback, an Entry batch or a
     * list of versions; source holds a Context, the delegate sink, a key or appId, or a list of
     * events; cache holds a SparseArray, a TypedValue, a CallbackRegistry, an EventService or a
     * list of timestamps.
     */
    public Object array;
    public Object source;
    public Object cache;

    /**
     * Leaves every field null, so the caller assigns the public fields directly before using the
     * object.
     */
    public AttributeHelper() {
    }

    public AttributeHelper(Context context, TypedArray typedArray) {
        this.source = context;
        this.array = typedArray;
    }

    public AttributeHelper(OutputSink delegate, ParserFactory parserFactory) {
        this.source = delegate;
        this.array = parserFactory;
        // Maps each track id to its wrapping sink, so that repeated openTrack calls for one id
        // share a single wrapper.
        this.cache = new SparseArray();
    }

    /**
     * Passes 0 as defStyleRes, so defaults come only from defStyleAttr; the resulting TypedArray
     * must be released with recycle once reading is done.
     */
    public static AttributeHelper wrap(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr) {
        return new AttributeHelper(context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, 0));
    }

    @Override
    public TrackSink openTrack(int id, int type) {
        OutputSink delegate = (OutputSink) this.source;
        // Only tracks of type 3 get a cached wrapping sink; others go straight to the delegate.
        if (type != 3) {
            return delegate.openTrack(id, type);
        }

        SparseArray sparseArray = (SparseArray) this.cache;
        TranscodingTrackSink cached = (TranscodingTrackSink) sparseArray.get(id);
        if (cached != null) {
            return cached;
        }

        // The delegate track is opened only on the first request for an id; later requests for
        // that id return the cached wrapper without calling the delegate again.
        TranscodingTrackSink sink = new TranscodingTrackSink(delegate.openTrack(id, type), (ParserFactory) this.array);
        sparseArray.put(id, sink);
        return sink;
    }

    public void registerListener() {
        // Does nothing when there is no callback or the key is null or empty.
        if (this.array == null || TextUtils.isEmpty((String) this.source)) {
            return;
        }
        // Locking the map makes the lookup, the creation of a missing set and the add one step for
        // every thread that locks the same map.
        synchronized (((CallbackRegistry) this.cache).callbacks) {
            Set hashSet;
            if (((CallbackRegistry) this.cache).callbacks.containsKey(this.source)) {
                hashSet = (Set) ((CallbackRegistry) this.cache).callbacks.get(this.source);
            } else {
                hashSet = new HashSet();
                ((CallbackRegistry) this.cache).callbacks.put((String) this.source, hashSet);
            }
            if (!hashSet.contains(this.array)) {
                hashSet.add(this.array);
            }
        }
    }

    /**
     * A resource reference is resolved through ColorLoader first; an inline color (resource id 0),
     * a missing attribute or a null loader result falls back to the TypedArray's own lookup.
     */
    public ColorStateList getColorStateList(int i) {
        TypedArray typedArray = (TypedArray) this.array;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ColorLoader.getColorStateList((Context) this.source, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(i);
    }

    /**
     * Unlike getColorStateList, a loader result for a reference is returned as it is, even when
     * null; only an attribute without a resource id reaches the TypedArray lookup.
     */
    public Drawable getDrawable(int i) {
        TypedArray typedArray = (TypedArray) this.array;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                return DrawableLoader.getDrawable((Context) this.source, resourceId);
            }
        }
        return typedArray.getDrawable(i);
    }

    /**
     * Returns null when the attribute is absent or is not a resource reference, so no inline value
     * is ever read; the lookup holds the shared manager's lock.
     */
    public Drawable getCachedDrawable(int i) {
        TypedArray typedArray = (TypedArray) this.array;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                DrawableManager drawableManager = DrawableManager.get();
                Context context = (Context) this.source;
                Drawable drawable;
                synchronized (drawableManager) {
                    drawable = drawableManager.manager.getDrawable(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * Returns null when the attribute has no font resource id or the context is restricted;
     * otherwise FontLoader resolves the font, reporting to the callback.
     */
    public Typeface getTypeface(int index, int style, FontCallback callback) {
        TypedArray typedArray = (TypedArray) this.array;
        int resourceId = typedArray.getResourceId(index, 0);
        Typeface typeface = null;
        if (resourceId == 0) {
            return null;
        }

        // The TypedValue is created on first use and kept in cache, so later calls reuse it as
        // scratch space for the lookup.
        if (this.cache == null) {
            this.cache = new TypedValue();
        }

        TypedValue typedValue = (TypedValue) this.cache;
        Context context = (Context) this.source;
        if (!context.isRestricted()) {
            typeface = FontLoader.load(context, resourceId, typedValue, style, callback, true, false);
        }
        return typeface;
    }

    /**
     * Completes one upload of a queued batch: the batch is removed from upload_queue on success or
     * marked as failed otherwise, and in every case the in-progress flag is cleared.
     */
    @Override
    public void onUploadResult(String url, int status, IOException error, byte[] body, Map headers) {
        EventService service = (EventService) this.cache;
        // Must be called on the scheduler's worker thread.
        service.scheduler().checkOnWorkerThread();
        service.ensureRunning();

        Entry batch = (Entry) this.array;
        String appId = (String) this.source;
        try {
            // Only 200 or 204 with no exception counts as success; a 200 arriving with a non-null
            // error takes the failure path.
            if ((status == 200 || status == 204) && error == null) {
                EventDatabase database = service.database;
                EventService.requireInitialized(database);
                database.checkOnWorkerThread();
                database.verifyInitialized();
                v4_2.a();
                FlagEvaluator evaluator = ((AppContext) database.host).config;
                if (evaluator.isEnabled(null, ConfigFlags.uploadQueueEnabled)) {
                    SQLiteDatabase db = database.getDatabase();
                    // The batch's value is the upload_queue rowid of the row to delete.
                    String[] args = new String[]{String.valueOf(batch.value)};
                    try {
                        int deleted = db.delete("upload_queue", "rowid=?", args);
                        // Deleting zero or several rows only logs a warning; the upload still
                        // counts as successful.
                        if (deleted != 1) {
                            database.log().warn.log("Deleted fewer rows from upload_queue than expected");
                        }
                    } catch (SQLiteException e) {
                        database.log().error.logArg(e, "Failed to delete a MeasurementBatch in a upload_queue table");
                        // The error propagates to the caller, but the finally block below still
                        // resets the upload state first.
                        throw e;
                    }
                }
                service.log().verbose.logArgs(appId, status, "Successfully uploaded batch from upload queue. appId, status");
                // When the queue is enabled, the device is online and the app has more pending
                // batches, the next upload starts at once and no delayed upload is scheduled.
                if (service.flags().isEnabled(null, ConfigFlags.uploadQueueEnabled)) {
                    MeasurementHelper measurement = service.network;
                    EventService.requireInitialized(measurement);
                    if (measurement.isNetworkConnected()) {
                        EventDatabase queueDb = service.database;
                        EventService.requireInitialized(queueDb);
                        if (queueDb.hasPendingUploads(appId)) {
                            service.uploadPending(appId);
                            return;
                        }
                    }
                }
                service.scheduleUpload();
                return;
            }
            // The batch stays in the queue with a failure recorded against its rowid and is
            // retried by the scheduled upload.
            service.log().verbose.logArgs(appId, status, "Network upload failed. Will retry later. appId, status");
            EventDatabase failedDb = service.database;
            EventService.requireInitialized(failedDb);
            failedDb.recordUploadFailure(batch.value);
            service.scheduleUpload();
        } finally {
            // Runs on success, failure and rethrown SQLite errors alike, so a new upload can start
            // afterwards.
            service.uploadInProgress = false;
            service.onUploadComplete();
        }
    }

    /**
     * After this the TypedArray must not be read again, so call it last.
     */
    public void recycle() {
        ((TypedArray) this.array).recycle();
    }

    /**
     * Keeps source (events), cache (timestamps) and array (versions) in step, ordered by timestamp
     * and then version; an entry equal to an existing one goes after it. Example: timestamps [1.0,
     * 2.0] with versions [0, 0] and an insert of (2.0, 0) skips both rows because neither is
     * strictly greater, so the new entry lands at index 2.
     */
    public void insertSorted(String event, double timestamp, double version) {
        int i = 0;
        while (i < ((ArrayList) this.source).size()) {
            double existingTimestamp = (Double) ((ArrayList) this.cache).get(i);
            double existingVersion = (Double) ((ArrayList) this.array).get(i);
            if (timestamp < existingTimestamp || (existingTimestamp == timestamp && version < existingVersion)) {
                break;
            } else {
                i++;
            }
        }

        ((ArrayList) this.source).add(i, event);
        ((ArrayList) this.cache).add(i, timestamp);
        ((ArrayList) this.array).add(i, version);
    }

    /**
     * Only openTrack is intercepted; finishTracks and setSeekInfo pass straight to the delegate.
     */
    @Override
    public void finishTracks() {
        ((OutputSink) this.source).finishTracks();
    }

    @Override
    public void setSeekInfo(SeekInfo seekInfo) {
        ((OutputSink) this.source).setSeekInfo(seekInfo);
    }
}
