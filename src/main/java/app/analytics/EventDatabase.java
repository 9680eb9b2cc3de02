/*
 * Table rows live in a SQLite file that is opened and created on first use. App metadata and
 * remote configs live only in the maps and are lost with the instance. Default parameters are
 * stored as a serialized message blob per app, and a later read parses the blob back into a
 * Bundle. User and conditional properties are read through one shared prefix query, which returns
 * one Bundle per row keyed by column name.
 */
package app.analytics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;

import app.events.LoggedEvent;

import com.google.android.gms.internal.measurement.N0_2;
import com.google.android.gms.internal.measurement.e1_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// The measurement store: raw events, the upload queue, default parameters and user and conditional
// properties in SQLite; app metadata and fetched configs by app id in memory.
public final class EventDatabase extends InitializableComponent {
    /**
     * Each statement uses "if not exists", so rerunning the list on an existing file leaves its
     * tables and data as they are.
     */
    private static final String[] TABLES = {
            "create table if not exists raw_events (app_id text, name text, timestamp integer,"
                    + " metadata_fingerprint integer, data blob, realtime integer)",
            "create table if not exists upload_queue (app_id text, data blob, retry_count integer default 0)",
            "create table if not exists default_event_params (app_id text primary key, parameters blob)",
            "create table if not exists user_attributes (app_id text, origin text, name text,"
                    + " set_timestamp integer, value blob, primary key (app_id, name))",
            "create table if not exists conditional_properties (app_id text, origin text, name text,"
                    + " value blob, active integer, creation_timestamp integer, trigger_event_name text,"
                    + " primary key (app_id, name))"};

    /**
     * Filled by code outside this class; this class only reads it.
     */
    public final HashMap<String, AppMetadata> apps = new HashMap<>();
    public final HashMap<String, N0_2> configs = new HashMap<>();
    /**
     * Null until getDatabase first runs.
     */
    private SQLiteDatabase database;

    public EventDatabase(AppContext context) {
        super(context);
    }

    @Override
    public boolean isReady() {
        return false;
    }

    /**
     * Synchronized so that two threads calling first cannot both open the file and run the table
     * setup.
     */
    public synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = SQLiteDatabase.openOrCreateDatabase(host.context.getDatabasePath("google_app_measurement.db"), null);
            for (String sql : TABLES) {
                database.execSQL(sql);
            }
        }
        return database;
    }

    public void checkOnWorkerThread() {
        host.scheduler.checkOnWorkerThread();
    }

    public void verifyInitialized() {
        checkInitialized();
    }

    public MeasurementHelper parser() {
        return host.eventService.network;
    }

    public MeasurementUtils utils() {
        return host.utils;
    }

    public void saveDefaultParams(String appId, Bundle params) {
        ContentValues row = new ContentValues();
        row.put("app_id", appId);
        // The parameters are serialized as a message named "dep" with zero timestamps.
        // Replace-on-conflict keeps one row per app, since app_id is the primary key.
        row.put("parameters", MeasurementHelper.toMessage("dep", params, 0L, 0L).c());
        getDatabase().insertWithOnConflict("default_event_params", null, row, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void clearDefaultParams(String appId) {
        getDatabase().delete("default_event_params", "app_id = ?", new String[]{appId});
    }

    // The app's default parameters, or null when none are stored or they cannot be read.
    public Bundle getDefaultParams(String appId) {
        Cursor cursor = getDatabase().query("default_event_params", new String[]{"parameters"}, "app_id = ?",
                new String[]{appId}, null, null, null);
        try {
            // With no stored row, the result is null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // The blob is merged into a fresh message builder, then built before being turned back
            // into a Bundle.
            e1_2 message = (e1_2) ((com.google.android.gms.internal.measurement.d1_2)
                    MeasurementHelper.mergeFrom(e1_2.D(), cursor.getBlob(0))).b();
            return MeasurementHelper.toBundle(message.F());
        } catch (IOException e) {
            // A blob that fails to parse is logged with the app id and treated as absent.
            log().error.logArgs(ConfigLogger.tagAppId(appId), e, "Failed to retrieve default event parameters. appId");
            return null;
        } finally {
            cursor.close();
        }
    }

    public long insertRawEvent(LoggedEvent event) {
        ContentValues row = new ContentValues();
        row.put("app_id", event.appId);
        row.put("name", event.name);
        row.put("timestamp", event.timestamp);
        // The fingerprint and realtime columns are always written as 0 here.
        row.put("metadata_fingerprint", 0L);
        row.put("data", parser().serialize(event).c());
        row.put("realtime", 0);
        return getDatabase().insert("raw_events", null, row);
    }

    public boolean hasPendingUploads(String appId) {
        // True when at least one queued row exists for the app.
        return DatabaseUtils.queryNumEntries(getDatabase(), "upload_queue", "app_id = ?", new String[]{appId}) > 0;
    }

    public void recordUploadFailure(Long rowId) {
        // Raises the retry count of one queued row by 1, so 0 becomes 1. A row id with no match
        // changes nothing.
        getDatabase().execSQL("update upload_queue set retry_count = retry_count + 1 where rowid = ?", new Object[]{rowId});
    }

    // Writes a user property of appId; a null value removes it.
    public void putUserProperty(String appId, String origin, String name, Object value, long timestamp) {
        // A null value deletes the stored row and stores nothing.
        if (value == null) {
            getDatabase().delete("user_attributes", "app_id = ? and name = ?", new String[]{appId, name});
            return;
        }
        ContentValues row = new ContentValues();
        row.put("app_id", appId);
        row.put("origin", origin);
        row.put("name", name);
        row.put("set_timestamp", timestamp);
        // Floating values are stored as double and other numbers as long. For example, 2.5f is
        // stored as 2.5, Integer 7 as 7 and true as the text "true".
        if (value instanceof Double || value instanceof Float) {
            row.put("value", ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            row.put("value", ((Number) value).longValue());
        } else {
            row.put("value", String.valueOf(value));
        }
        // The primary key is (app_id, name), so setting a name again replaces the earlier row.
        getDatabase().insertWithOnConflict("user_attributes", null, row, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<Bundle> queryUserProperties(String appId, String origin, String namePrefix) {
        return query("user_attributes", appId, origin, namePrefix);
    }

    public List<Bundle> queryConditionalProperties(String appId, String origin, String namePrefix) {
        return query("conditional_properties", appId, origin, namePrefix);
    }

    // Rows of appId whose name starts with namePrefix, of origin unless it is empty, one bundle per
    // row keyed by column.
    private List<Bundle> query(String table, String appId, String origin, String namePrefix) {
        // A null prefix becomes "%", which matches every name. The prefix goes into a LIKE
        // pattern, where "%" and "_" inside it act as wildcards.
        ArrayList<String> args = new ArrayList<>(List.of(appId, (namePrefix == null ? "" : namePrefix) + "%"));
        String where = "app_id = ? and name like ?";
        // A null or empty origin leaves origin out of the filter.
        if (!TextUtils.isEmpty(origin)) {
            where += " and origin = ?";
            args.add(origin);
        }
        ArrayList<Bundle> rows = new ArrayList<>();
        // Rows come back in rowid order, so older rows come first.
        Cursor cursor = getDatabase().query(table, null, where, args.toArray(new String[0]), null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                Bundle row = new Bundle();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    int type = cursor.getType(i);
                    String column = cursor.getColumnName(i);
                    // Only integer, float and string cells are copied. Null and blob cells are
                    // left out of the Bundle.
                    if (type == Cursor.FIELD_TYPE_INTEGER) {
                        row.putLong(column, cursor.getLong(i));
                    } else if (type == Cursor.FIELD_TYPE_FLOAT) {
                        row.putDouble(column, cursor.getDouble(i));
                    } else if (type == Cursor.FIELD_TYPE_STRING) {
                        row.putString(column, cursor.getString(i));
                    }
                }
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    public String getUploadSubdomain(String appId) {
        N0_2 config = configs.get(appId);
        // Returns null when no config is held for the app.
        return config == null ? null : config.subdomain;
    }

    public N0_2 getRemoteConfig(String appId) {
        return configs.get(appId);
    }

    /**
     * Returns null for an app with no entry in the map.
     */
    public AppMetadata getAppMetadata(String appId) {
        return apps.get(appId);
    }
}
