/*
 * Robolectric tests that drive the analytics EventService against its real SQLite database. Events
 * are logged or tasks posted, and the worker is then waited on. After that, rows are read straight
 * from raw_events, upload_queue and conditional_properties. events turns each stored blob back
 * into a Bundle through e1_2 and MeasurementHelper.toBundle, keeping a null slot for blobs that
 * fail to parse.
 */
package analytics;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import app.analytics.*;
import app.model.Entry;

import com.google.android.gms.internal.measurement.N0_2;
import com.google.android.gms.internal.measurement.X2_2;
import com.google.android.gms.internal.measurement.e1_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    AppContext ctx;
    EventService svc;
    SQLiteDatabase db;

    @Before
    public void setUp() {
        // overrides is static, so it is cleared before each test to keep one test's flag values
        // out of the next.
        X2_2.overrides.clear();
        ctx = AppContext.getInstance(RuntimeEnvironment.getApplication(), null, null);
        svc = ctx.eventService;
        db = svc.database.getDatabase();
    }

    void onWorker(Runnable task) throws Exception {
        // Blocking on the returned future holds the test until the task has run on the worker. The
        // tests post an empty task this way after logging so that the earlier work can be checked.
        svc.scheduler().post(task).get();
    }

    Bundle bundle(String key, Object value) {
        Bundle b = new Bundle();
        // Long values go in as longs; every other value is cast to String, so callers pass only
        // Long or String.
        if (value instanceof Long) b.putLong(key, (Long) value); else b.putString(key, (String) value);
        return b;
    }

    // stored events of appId in rowid order, null for an unreadable one
    List<Bundle> events(String appId) {
        ArrayList<Bundle> out = new ArrayList<>();
        try (Cursor c = db.query("raw_events", new String[]{"data", "name"}, "app_id = ?", new String[]{appId}, null, null, "rowid")) {
            while (c.moveToNext()) {
                e1_2 e = new e1_2();
                try {
                    e.merge(c.getBlob(0));
                    out.add(MeasurementHelper.toBundle(e.F()));
                } catch (java.io.IOException x) {
                    out.add(null);
                }
            }
        }
        return out;
    }

    @Test
    public void logsEventsOnlyWithAppId() throws Exception {
        svc.listener.logEvent("app1", "open", bundle("k", "v"));
        svc.listener.logEvent("app1", "close", new Bundle());
        // The empty app id is refused with an FA log line and stores nothing, which is why app1
        // ends with exactly two rows.
        svc.listener.logEvent("", "lost", new Bundle());
        onWorker(() -> { });
        List<Bundle> stored = events("app1");
        assertEquals(2, stored.size());
        assertEquals("v", stored.get(0).getString("k"));
        assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(l -> l.msg.equals("AppId not known when logging event: lost")));
    }

    @Test
    public void defaultParamsRewriteEvents() throws Exception {
        Bundle many = new Bundle();
        // Keys p10 to p39 give 30 long parameters, more than the parameter limit. Merging a
        // default parameter into this event therefore trims it.
        for (int i = 0; i < 30; i++) many.putLong("p" + (10 + i), i);
        svc.listener.logEvent("app2", "one", many);
        svc.listener.logEvent("app2", "two", new Bundle());
        onWorker(() -> { });
        // This hand-made row holds a single byte that does not parse. It sits third in rowid order
        // after the two logged events.
        ContentValues bad = new ContentValues();
        bad.put("app_id", "app2"); bad.put("name", "bad"); bad.put("timestamp", 1L); bad.put("metadata_fingerprint", 0L);
        bad.put("data", new byte[]{1});
        db.insert("raw_events", null, bad);
        X2_2.overrides.put(ConfigFlags.paramLimit.name, 10); // clamped up to 25
        // EventTask kind 0 with a handler, app id and params sets app2's default parameters. The
        // assertions below show the already stored events were rewritten to include them.
        EventTask set = new EventTask(0);
        set.handler = new ServiceOwner(svc); set.appId = "app2"; set.params = bundle("a", 1L);
        onWorker(set);
        List<Bundle> stored = events("app2");
        assertEquals(1L, stored.get(1).getLong("a"));
        assertEquals("auto", stored.get(1).getString("_o"));
        assertTrue(stored.get(0).containsKey("a"));
        assertEquals(27, stored.get(0).size()); // 25 custom (a first), _err and _o
        assertNull(stored.get(2)); // unreadable row skipped and kept
        // An empty bundle clears the defaults, so getDefaultParams gives null afterwards, yet
        // events rewritten earlier keep a.
        set.params = new Bundle();
        onWorker(set);
        assertNull(svc.database.getDefaultParams("app2"));
        assertTrue(events("app2").get(1).containsKey("a"));
        db.execSQL("alter table raw_events rename to kept"); // the query fails: the task ends
        set.params = bundle("b", 2L);
        // The five-second bound makes the test fail instead of hang if the task never returns.
        // Renaming the table back restores it for anything that runs after.
        svc.scheduler().post(set).get(5, java.util.concurrent.TimeUnit.SECONDS);
        db.execSQL("alter table kept rename to raw_events");
    }

    long queue(String appId) {
        ContentValues row = new ContentValues();
        row.put("app_id", appId); row.put("data", new byte[]{8});
        return db.insert("upload_queue", null, row);
    }

    @Test
    public void uploadResultsDeleteOrRetry() throws Exception {
        // Two rows are queued for app3, and after uploadPending the Entry in svc.upload holds the
        // first row id.
        long first = queue("app3"), second = queue("app3");
        onWorker(() -> svc.uploadPending("app3"));
        assertEquals(first, (long) ((Entry) svc.upload.array).value);
        // A 204 counts as success: the sent row leaves upload_queue, so one row remains.
        onWorker(() -> svc.listener.onUploadResult("u", 204, null, null, null));
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db, "upload_queue"));
        assertEquals(second, (long) ((Entry) svc.upload.array).value); // next batch sent at once
        assertFalse(svc.uploadInProgress);
        // A 500 keeps the row, raises its retry_count to 1 and schedules a later upload instead of
        // sending again at once.
        onWorker(() -> svc.listener.onUploadResult("u", 500, null, null, null));
        assertEquals(1, android.database.DatabaseUtils.longForQuery(db, "select retry_count from upload_queue", null));
        assertNotNull(svc.scheduledUpload);
        assertFalse(svc.uploadInProgress);
    }

    @Test
    public void configUrlsAndUploadTarget() {
        // With an empty app id, the config URL uses fallbackAppId in its path.
        AppMetadata noId = new AppMetadata("");
        noId.fallbackAppId = "fb";
        assertTrue(SgtmUploadConfig.buildConfigUrl(noId).startsWith("https://app-measurement.com/config/app/fb?platform=android"));
        SgtmUploadConfig sgtm = new SgtmUploadConfig(svc);
        N0_2 config = new N0_2();
        config.subdomain = "eu";
        config.sgtm = new N0_2();
        config.sgtm.rolloutPercent = 100;
        svc.database.configs.put("app4", config);
        assertEquals("https://eu.app-measurement.com/a", sgtm.getUploadUrl("app4"));
        N0_2 upload = new N0_2();
        upload.sgtm = new N0_2();
        upload.sgtm.uploadUrl = "https://tags.example/u";
        upload.sgtm.serverInfo = "info";
        svc.database.configs.put("up4", upload);
        AppMetadata meta = new AppMetadata("app4");
        meta.sgtmUploadEnabled = true;
        meta.uploadConfigId = "up4";
        svc.database.apps.put("app4", meta);
        // Type 1 comes back while sgtmFlag is unset, even with sgtmUploadEnabled and an
        // uploadConfigId. Setting the flag switches the target to type 3, with the server info
        // sent as the x-sgtm-server-info header.
        assertEquals(1, sgtm.getUploadTarget("app4").uploadType); // global flag off
        X2_2.overrides.put(ConfigFlags.sgtmFlag.name, true);
        EventParams target = sgtm.getUploadTarget("app4");
        assertEquals(3, target.uploadType);
        assertEquals("info", target.headers.get("x-sgtm-server-info"));
        config.sgtm.rolloutPercent = 10;
        meta.samplingKey = "sample"; // hash -909675094: 94 is past a 10% rollout
        assertEquals(1, sgtm.getUploadTarget("app4").uploadType);
        // Turning off the app's own opt-in gives type 1 again, with the subdomain upload URL as
        // the target.
        meta.sgtmUploadEnabled = false;
        target = sgtm.getUploadTarget("app4");
        assertEquals(1, target.uploadType);
        assertEquals("https://eu.app-measurement.com/a", target.url);
    }

    @Test
    public void screenViewDropsScreenNameAndClass() throws Exception {
        Bundle given = bundle("item", "x");
        given.putString("screen_name", "Home");
        given.putString("screen_class", "HomeActivity");
        SyntheticTask before = new SyntheticTask("List", "ListActivity", 1L), now = new SyntheticTask("Home", "HomeActivity", 2L);
        // DispatchTask kind 2 with the screens handler strips screen_name and screen_class from
        // the bundle it is given. The stored event carries the screen name as _sn instead.
        onWorker(new DispatchTask(ctx.screens, given, before, now, 5L, 2));
        onWorker(() -> { });
        assertFalse(given.containsKey("screen_name") || given.containsKey("screen_class"));
        Bundle view = events(ctx.context.getPackageName()).get(0);
        assertEquals("x", view.getString("item"));
        assertEquals("Home", view.getString("_sn"));
        assertFalse(view.containsKey("screen_name"));
    }

    @Test
    public void propertiesAndActiveTask() throws Exception {
        // Kind 1 on a PropertyStore stores the user property lang with value 7 for app6, as the
        // read-back below shows.
        onWorker(new DispatchTask(new PropertyStore(svc, "app6"), "lang", "app", 7L, 100L, 1));
        ContentValues cond = new ContentValues();
        cond.put("app_id", "app6"); cond.put("origin", "app"); cond.put("name", "tier"); cond.put("value", "gold");
        cond.put("active", 0); cond.put("creation_timestamp", 5L);
        db.insert("conditional_properties", null, cond);
        ServiceOwner owner = new ServiceOwner(svc);
        // With the filter "la", the kind 0 ResultTask still returns lang. The kind 1 call returns
        // the inserted conditional property even though its active column is 0.
        List<Bundle> user = (List<Bundle>) new ResultTask(owner, "app6", "app", "la", 0).call();
        assertEquals(7L, user.get(0).getLong("value"));
        List<Bundle> conditional = (List<Bundle>) new ResultTask(owner, "app6", "", "", 1).call();
        assertEquals("gold", conditional.get(0).getString("value"));
        // DispatchTask kind 0 on the ServiceOwner records s1 as the active task id and
        // MainActivity as the active task's name on the service.
        onWorker(new DispatchTask(owner, "Main", "s1", "MainActivity", 3L, 0));
        assertEquals("s1", svc.activeTaskId);
        assertEquals("MainActivity", svc.activeTask.name);
    }
}
