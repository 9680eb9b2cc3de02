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

import app.callbacks.Callback;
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

/**
 * array, source and cache hold different types depending on the constructor used. Each method
 * casts them to its own types, so only call methods that match how the object was built.
 */
public final class AttributeHelper implements EventSink, OutputSink {
    public Object array;
    public Object source;
    public Object cache;

    public AttributeHelper() {
    }

    public AttributeHelper(Context context, TypedArray shader) {
        this.source = context;
        this.array = shader;
    }

    /**
     * The sparse array caches one wrapping sink per track id.
     */
    public AttributeHelper(OutputSink t2, ParserFactory i2) {
        this.source = t2;
        this.array = i2;
        this.cache = new SparseArray();
    }

    public static AttributeHelper wrap(Context context, AttributeSet attributeSet, int[] iArr, int i) {
        TypedArray shader = context.obtainStyledAttributes(attributeSet, iArr, i, 0);
        return new AttributeHelper(context, shader);
    }

    @Override
    public TrackSink openTrack(int i, int i2) {
        OutputSink t2 = (OutputSink) this.source;
        // Only tracks of type 3 get a cached wrapping sink; others go straight to the delegate.
        if (i2 != 3) {
            return t2.openTrack(i, i2);
        }

        SparseArray sparseArray = (SparseArray) this.cache;
        // Repeated opens of the same track id return the same cached wrapper.
        TranscodingTrackSink l2 = (TranscodingTrackSink) sparseArray.get(i);
        if (l2 != null) {
            return l2;
        }

        TranscodingTrackSink l22 = new TranscodingTrackSink(t2.openTrack(i, i2), (ParserFactory) this.array);
        sparseArray.put(i, l22);
        return l22;
    }

    public void registerListener() {
        // Needs both a callback and a non-empty key; otherwise nothing is registered.
        if ((Callback) this.array == null || TextUtils.isEmpty((String) this.source)) {
            return;
        }
        // The lookup and insert run under the map's lock, so two callers cannot create separate
        // sets for one key.
        synchronized (((CallbackRegistry) this.cache).callbacks) {
            Set hashSet;
            if (((CallbackRegistry) this.cache).callbacks.containsKey((String) this.source)) {
                hashSet = (Set) ((CallbackRegistry) this.cache).callbacks.get((String) this.source);
            } else {
                hashSet = new HashSet();
                ((CallbackRegistry) this.cache).callbacks.put((String) this.source, hashSet);
            }
            if (!hashSet.contains((Callback) this.array)) {
                hashSet.add((Callback) this.array);
            }
        }
    }

    public ColorStateList getColorStateList(int i) {
        TypedArray shader = (TypedArray) this.array;
        if (shader.hasValue(i)) {
            int resourceId = shader.getResourceId(i, 0);
            // Resource id 0 means the attribute is not a resource reference. In that case, or when
            // the loader returns null, the typed array resolves the value itself.
            if (resourceId != 0) {
                ColorStateList colorStateList = ColorLoader.getColorStateList((Context) this.source, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return shader.getColorStateList(i);
    }

    public Drawable getDrawable(int i) {
        TypedArray shader = (TypedArray) this.array;
        if (shader.hasValue(i)) {
            int resourceId = shader.getResourceId(i, 0);
            // A referenced resource is loaded through DrawableLoader; any other value comes from
            // the typed array.
            if (resourceId != 0) {
                return DrawableLoader.getDrawable((Context) this.source, resourceId);
            }
        }
        return shader.getDrawable(i);
    }

    public Drawable getCachedDrawable(int i) {
        TypedArray shader = (TypedArray) this.array;
        // Returns null when the attribute is missing or is not a resource reference.
        if (shader.hasValue(i)) {
            int resourceId = shader.getResourceId(i, 0);
            if (resourceId != 0) {
                DrawableManager s2 = DrawableManager.get();
                Context context = (Context) this.source;
                Drawable drawable;
                synchronized (s2) {
                    drawable = s2.manager.getDrawable(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    public Typeface getTypeface(int i, int i2, FontCallback callback) {
        TypedArray shader = (TypedArray) this.array;
        int resourceId = shader.getResourceId(i, 0);
        Typeface typeface = null;
        if (resourceId == 0) {
            return null;
        }

        // The TypedValue is created on first use and reused by later calls.
        if ((TypedValue) this.cache == null) {
            this.cache = new TypedValue();
        }

        TypedValue typedValue = (TypedValue) this.cache;
        ThreadLocal threadLocal = FontLoader.cache;
        Context context = (Context) this.source;
        // A restricted context always yields null.
        if (!context.isRestricted()) {
            typeface = FontLoader.load(context, resourceId, typedValue, i2, callback, true, false);
        }
        return typeface;
    }

    @Override
    public void onUploadResult(String url, int status, IOException error, byte[] body, Map headers) {
        EventService service = (EventService) this.cache;
        service.scheduler().checkOnWorkerThread();
        service.ensureRunning();

        Entry batch = (Entry) this.array;
        String str = (String) this.source;
        try {
            // Only status 200 or 204 with no exception counts as success. Any other result records
            // a failure and schedules another upload.
            if ((status == 200 || status == 204) && error == null) {
                EventDatabase database = service.database;
                EventService.requireInitialized(database);
                Long l = batch.value;
                database.checkOnWorkerThread();
                database.verifyInitialized();
                v4_2.a();
                FlagEvaluator evaluator = ((AppContext) database.host).config;
                FlagKey config = ConfigFlags.uploadQueueEnabled;
                FlagEvaluator evaluator2 = (FlagEvaluator) evaluator;
                if (evaluator2.isEnabled(null, config)) {
                    SQLiteDatabase db = database.getDatabase();
                    String[] args = new String[]{String.valueOf(l)};
                    try {
                        // The batch's queue row is deleted by its rowid. A delete error is logged
                        // and rethrown, and the finally block still runs.
                        int i = db.delete("upload_queue", "rowid=?", args);
                        if (i != 1) {
                            database.log().warn.log("Deleted fewer rows from upload_queue than expected");
                        }
                    } catch (SQLiteException e) {
                        database.log().error.logArg(e, "Failed to delete a MeasurementBatch in a upload_queue table");
                        throw e;
                    }
                }
                service.log().verbose.logArgs(str, status, "Successfully uploaded batch from upload queue. appId, status");
                if (service.flags().isEnabled(null, ConfigFlags.uploadQueueEnabled)) {
                    MeasurementHelper measurement = service.network;
                    EventService.requireInitialized(measurement);
                    // When the network is connected and more batches are pending for this app, the
                    // next one is sent at once instead of being scheduled.
                    if (measurement.isNetworkConnected()) {
                        EventDatabase queueDb = service.database;
                        EventService.requireInitialized(queueDb);
                        if (queueDb.hasPendingUploads(str)) {
                            service.uploadPending(str);
                            return;
                        }
                    }
                }
                service.scheduleUpload();
                return;
            }
            service.log().verbose.logArgs(str, status, "Network upload failed. Will retry later. appId, status");
            EventDatabase failedDb = service.database;
            EventService.requireInitialized(failedDb);
            failedDb.recordUploadFailure(batch.value);
            service.scheduleUpload();
        } finally {
            // This runs on every path, including a rethrown delete error, so the in-progress flag
            // is always cleared.
            service.uploadInProgress = false;
            service.onUploadComplete();
        }
    }

    /**
     * The typed array must not be used after this call.
     */
    public void recycle() {
        ((TypedArray) this.array).recycle();
    }

    /**
     * source, cache and array are parallel lists of event, timestamp and version, ordered by
     * timestamp and then version. A new entry equal to an existing one goes after it. With
     * timestamps [1, 3], inserting 2 lands at index 1.
     */
    public void insertSorted(String event, double timestamp, double version) {
        int i = 0;
        while (i < ((ArrayList) this.source).size()) {
            double d = (Double) ((ArrayList) this.cache).get(i);
            double d2 = (Double) ((ArrayList) this.array).get(i);
            if (timestamp < d || (d == timestamp && version < d2)) {
                break;
            } else {
                i++;
            }
        }

        ((ArrayList) this.source).add(i, event);
        ((ArrayList) this.cache).add(i, timestamp);
        ((ArrayList) this.array).add(i, version);
    }

    @Override
    public void finishTracks() {
        ((OutputSink) this.source).finishTracks();
    }

    @Override
    public void setSeekInfo(SeekInfo l) {
        ((OutputSink) this.source).setSeekInfo(l);
    }
}
