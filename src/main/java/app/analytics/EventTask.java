/*
 * Runnable that applies a new set of default event parameters for one app. Kind 0 clears the
 * stored defaults when the bundle is empty; otherwise it saves them and rewrites every stored raw
 * event of the app with the defaults merged in, reading and decoding a page of rows, closing the
 * cursor, then updating those rows and moving past them. Any other kind saves or clears the
 * defaults only, choosing by two config flags, and touches no raw events. The caller sets handler,
 * params and appId before run.
 */
package app.analytics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import app.checks.Checks;
import app.core.Component;
import app.events.LoggedEvent;
import app.model.Entry;

import com.google.android.gms.internal.measurement.r2_2;

import java.io.IOException;
import java.util.ArrayList;

public final class EventTask implements Runnable {
    public ServiceOwner handler;
    public Bundle params;
    public String appId;
    public final int kind;

    public EventTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ServiceOwner owner = handler;
                EventService service = owner.service;
                String appId = this.appId;
                Bundle payload = params;
                // An empty bundle clears the stored defaults, and the raw events are left
                // unchanged.
                if (payload.isEmpty()) {
                    EventDatabase database = service.database;
                    EventService.requireInitialized(database);
                    database.clearDefaultParams(appId);
                    return;
                }

                EventDatabase database = service.database;
                EventService.requireInitialized(database);
                // The defaults are stored before any raw event is rewritten.
                database.saveDefaultParams(appId, payload);
                database.checkOnWorkerThread();
                database.verifyInitialized();

                // Rewrites the stored raw events with the new default parameters, 1000 rows at a time,
                // until no rows after the last seen rowid are left.
                long cursor = -1L;
                while (true) {
                    // Each page is decoded into this list while the cursor is open; the updates
                    // run only after the cursor is closed.
                    ArrayList<RawEventRecord> batch = new ArrayList<>();
                    Cursor resultSet = null;
                    try {
                        resultSet = database.getDatabase().query(
                                "raw_events",
                                new String[]{"rowid", "name", "timestamp", "metadata_fingerprint", "data", "realtime"},
                                "app_id = ? and rowid > ?",
                                new String[]{appId, String.valueOf(cursor)},
                                null,
                                null,
                                "rowid",
                                "1000");
                        // An empty page ends the whole task. This is the loop's only normal exit; a failed
                        // query below is the other.
                        if (!resultSet.moveToFirst()) {
                            return;
                        }

                        do {
                            long rowId = resultSet.getLong(0);
                            long fingerprint = resultSet.getLong(3);
                            // The realtime column is read as true only for the value 1 and is
                            // written back as 1 or 0 below.
                            boolean realtime = resultSet.getLong(5) == 1L;
                            byte[] blob = resultSet.getBlob(4);

                            com.google.android.gms.internal.measurement.d1_2 eventBuilder;
                            try {
                                eventBuilder =
                                        (com.google.android.gms.internal.measurement.d1_2)
                                                MeasurementHelper.mergeFrom(com.google.android.gms.internal.measurement.e1_2.D(), blob);
                            } catch (IOException error) {
                                database.log().error.logArgs(ConfigLogger.tagAppId(appId), error,
                                        "Data loss. Failed to merge raw event. appId");
                                // Inside the do-while, continue jumps to moveToNext. An unreadable
                                // row is skipped and left as it is in the table; the next page starts
                                // past it.
                                cursor = rowId;
                                continue;
                            }

                            String eventName = resultSet.getString(1);
                            // A null name is stored into the rebuilt event as an empty string.
                            if (eventName == null) {
                                eventName = "";
                            }
                            eventBuilder.d();
                            com.google.android.gms.internal.measurement.e1_2.y(
                                    (com.google.android.gms.internal.measurement.e1_2) eventBuilder.E,
                                    eventName);

                            long timestamp = resultSet.getLong(2);
                            eventBuilder.d();
                            com.google.android.gms.internal.measurement.e1_2.A(
                                    timestamp,
                                    (com.google.android.gms.internal.measurement.e1_2) eventBuilder.E);

                            Component parser = database.parser();
                            com.google.android.gms.internal.measurement.e1_2 builtEvent =
                                    (com.google.android.gms.internal.measurement.e1_2) eventBuilder.b();

                            Bundle extras = new Bundle();
                            // Each stored parameter is copied into the Bundle by its type (double,
                            // float, long, string, or a nested array of bundles); a parameter of
                            // any other type is logged and left out.
                            for (com.google.android.gms.internal.measurement.h1_2 field : builtEvent.F()) {
                                if (field.I()) {
                                    extras.putDouble(field.F(), field.q());
                                } else if (field.J()) {
                                    extras.putFloat(field.F(), field.x());
                                } else if (field.K()) {
                                    extras.putLong(field.F(), field.C());
                                } else if (field.M()) {
                                    extras.putString(field.F(), field.G());
                                } else if (!field.H().isEmpty()) {
                                    extras.putParcelableArray(
                                            field.F(),
                                            MeasurementHelper.toBundleArray((r2_2) field.H()));
                                } else {
                                    parser.log().error.logArg(field, "Unexpected parameter type for parameter");
                                }
                            }

                            // The "_o" parameter becomes the entry's origin and is removed from
                            // the rebuilt parameters; a missing origin becomes an empty string.
                            String origin = extras.getString("_o");
                            extras.remove("_o");
                            Entry payloadEntry = new Entry(
                                    builtEvent.C(),
                                    extras,
                                    builtEvent.E(),
                                    origin == null ? "" : origin);

                            database.utils().addDefaultParams((Bundle) payloadEntry.params, payload);

                            MeasurementUtils utils = database.utils();
                            AppContext appContext = (AppContext) database.host;
                            FlagEvaluator evaluator = appContext.config;
                            // Clamps the configured limit to 25..100: a flag of 150 gives 100, 10
                            // gives 25 and 40 stays 40.
                            int threshold = Math.max(
                                    Math.min(evaluator.getInt(appId, ConfigFlags.paramLimit), 100),
                                    25);
                            utils.limitParams(payloadEntry, threshold);

                            // The timestamp already in the built event is kept in the record and
                            // passed as the previous timestamp when the event is rebuilt.
                            long previousTimestamp = ((com.google.android.gms.internal.measurement.e1_2)
                                    eventBuilder.E).B();
                            batch.add(new RawEventRecord(rowId, fingerprint, realtime, previousTimestamp, payloadEntry));
                        } while (resultSet.moveToNext());
                    } catch (SQLiteException error) {
                        ConfigLogger log = database.log();
                        AppIdTag tag = ConfigLogger.tagAppId(appId);
                        log.error.logArgs(tag, error, "Data loss. Error querying raw events. appId");
                        // A failed query ends the task: the same page would fail again.
                        return;
                    } finally {
                        if (resultSet != null) {
                            resultSet.close();
                        }
                    }

                    // Each decoded row is serialized again and written back to the same rowid with
                    // its fingerprint and realtime flag kept.
                    for (RawEventRecord entry : batch) {
                        Entry payloadEntry = entry.event;
                        LoggedEvent eventDesc = new LoggedEvent(
                                (AppContext) database.host,
                                (String) payloadEntry.origin,
                                appId,
                                (String) payloadEntry.name,
                                payloadEntry.value,
                                entry.previousTimestamp,
                                (Bundle) payloadEntry.params);

                        database.checkOnWorkerThread();
                        database.verifyInitialized();

                        String sqlAppId = (String) eventDesc.appId;
                        Checks.requireNotEmpty(sqlAppId);

                        byte[] wireBytes = database.parser().serialize(eventDesc).c();
                        ContentValues row = new ContentValues();
                        row.put("app_id", sqlAppId);
                        row.put("name", (String) eventDesc.name);
                        row.put("timestamp", Long.valueOf(eventDesc.timestamp));
                        row.put("metadata_fingerprint", Long.valueOf(entry.metadataFingerprint));
                        row.put("data", wireBytes);
                        row.put("realtime", Integer.valueOf(entry.realtime ? 1 : 0));

                        try {
                            long updated = database.getDatabase().update(
                                    "raw_events",
                                    row,
                                    "rowid = ?",
                                    new String[]{String.valueOf(entry.rowId)});
                            // A count other than 1 is logged, and the loop goes on with the next
                            // row.
                            if (updated != 1L) {
                                database.log().error.logArgs(ConfigLogger.tagAppId(sqlAppId), updated,
                                        "Failed to update raw event. appId, updatedRows");
                            }
                        } catch (SQLiteException error) {
                            ConfigLogger log = database.log();
                            AppIdTag tag = ConfigLogger.tagAppId(sqlAppId);
                            log.error.logArgs(tag, error, "Error updating raw event. appId");
                        }

                        // The cursor moves to the highest rowid written, so the next query starts
                        // after this page; rows whose update failed are not tried again.
                        if (entry.rowId > cursor) {
                            cursor = entry.rowId;
                        }
                    }
                }
            }

            // Clears the stored defaults only when the bundle is empty and both cleanup flags are
            // on; with either flag off, even an empty bundle is saved as the defaults.
            default: {
                EventService service = handler.service;
                boolean cleanupEnabled = service.flags().isEnabled(null, ConfigFlags.defaultParamsCleanup);
                boolean emptyCleanupEnabled = service.flags().isEnabled(null, ConfigFlags.emptyDefaultParamsCleanup);

                if (params.isEmpty() && cleanupEnabled && emptyCleanupEnabled) {
                    EventDatabase database = service.database;
                    EventService.requireInitialized(database);
                    database.clearDefaultParams(appId);
                } else {
                    EventDatabase database = service.database;
                    EventService.requireInitialized(database);
                    database.saveDefaultParams(appId, params);
                }
                return;
            }
        }
    }
}
