/*
 * Exercises standalone library pieces: Reed–Solomon block correction, close and value delivery run
 * through BackgroundTask, and work-progress storage. It also covers connectivity, airplane-mode,
 * local-broadcast and screen receivers, ad-load callbacks and the image disk-cache size. Most
 * cases build a helper with a number that selects its behaviour, then assert on fields the helper
 * exposes. Broadcasts go through Robolectric's application and main looper, which must be idled
 * before results are read.
 */
package library;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adload.LoadRequest;
import android.app.Application;
import android.content.*;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.*;
import androidx.work.impl.WorkDatabase_Impl;
import app.dispatch.DispatchHolder;
import app.receivers.MultiReceiver;
import app.tasks.BackgroundTask;
import barcode.ChecksumError;
import broadcast.ReceiverRegistry;
import com.google.android.gms.internal.ads.*;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.zxing.common.reedsolomon.*;
import dispatch.AirplaneModeHandler;
import internal.*;
import java.io.File;
import java.util.*;
import java.util.concurrent.*;
import listener.RequestTracker;
import messaging.ConnectivityHolder;
import monitor.ConnectivityMonitor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import rpc.*;
import screen.ScreenStateTracker;
import tracking.RequestSet;
import work.ProgressData;
import workfuture.SettableResult;
import workutils.ProgressUpdater;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    Application app = RuntimeEnvironment.getApplication();
    ConnectivityManager cm = (ConnectivityManager) app.getSystemService("connectivity");

    /**
     * Each seed yields 10 data codewords (i·7 + seed) mod 64 over the 64-element MaxiCode field,
     * followed by 10 error-correction codewords, and codeword i of block s lands at i·n + s. With
     * seeds (1, 2), index 4 is codeword 2 of the first block and index 7 is codeword 3 of the
     * second.
     */
    static byte[] blocks(int... seeds) { // interleaved blocks of 10 data and 10 ec codewords
        byte[] out = new byte[20 * seeds.length];
        for (int s = 0; s < seeds.length; s++) {
            int[] b = new int[20];
            for (int i = 0; i < 10; i++) b[i] = (i * 7 + seeds[s]) % 64;
            new ReedSolomonEncoder(GenericGF.MAXICODE_FIELD_64).encode(b, 10);
            for (int i = 0; i < 20; i++) out[i * seeds.length + s] = (byte) b[i];
        }
        return out;
    }

    @Test
    public void barcodeBlocksAreCorrected() throws Exception {
        byte[] good = blocks(3), bytes = good.clone();
        // Puts two symbol errors into a block with 10 correction codewords, within the five that
        // such a block can repair.
        bytes[2] ^= 5; bytes[6] ^= 9;
        DispatchHolder holder = new DispatchHolder(7);
        holder.correctErrors(bytes, 0, 10, 10, 0);
        assertArrayEquals(Arrays.copyOf(good, 10), Arrays.copyOf(bytes, 10));
        byte[] two = blocks(1, 2), mixed = two.clone();
        mixed[4] ^= 3; mixed[7] ^= 3;
        // With last argument 1, index 4 in the first block is repaired but index 7 in the second
        // is not; argument 2 then repairs index 7.
        holder.correctErrors(mixed, 0, 20, 20, 1);
        assertEquals(two[4], mixed[4]);
        assertNotEquals(two[7], mixed[7]);
        holder.correctErrors(mixed, 0, 20, 20, 2);
        assertEquals(two[7], mixed[7]);
        // Eight corrupted codewords exceed the five that 10 correction codewords can fix, so
        // correction must fail with ChecksumError.
        for (int i = 0; i < 8; i++) bytes[i] ^= 21;
        assertThrows(ChecksumError.class, () -> holder.correctErrors(bytes, 0, 10, 10, 0));
    }

    @Test
    public void closedCallsAndOneShotValues() {
        List<Object> seen = new ArrayList<>();
        StreamListener l = (status, state, md) -> Collections.addAll(seen, status, state, md);
        CallStatus st = new CallStatus(1, "cancelled");
        CallMetadata md = new CallMetadata();
        // Selectors 1 and 2 deliver the close through the stream and through the holder to the
        // same listener, which records status, state and metadata in call order.
        new BackgroundTask(st, ProgressState.PROCESSED, md, new ClientStream(l), 1).run();
        new BackgroundTask(st, ProgressState.REFUSED, md, new ListenerHolder(l), 2).run();
        assertEquals(List.of(st, ProgressState.PROCESSED, md, st, ProgressState.REFUSED, md), seen);
        RetryingStream[] rs = {null};
        // The listener records the stream's own flag at call time, so seen.get(6), the seventh
        // entry, shows closedNotified was already set when the listener ran.
        rs[0] = new RetryingStream((s, p, m) -> seen.add(rs[0].closedNotified));
        new BackgroundTask(st, ProgressState.DROPPED, md, rs[0], 3).run();
        assertEquals(true, seen.get(6));

        ListenerRegistry reg = new ListenerRegistry();
        ExecutorService ex = reg.executor = Executors.newSingleThreadExecutor();
        List<Object> got = new ArrayList<>();
        ValueListener a = got::add, b = got::add;
        reg.listeners.addAll(List.of(a, b));
        Registration on = new Registration(), off = new Registration();
        off.state = 1;
        // Selector 4 hands a value to one listener through the registry. The registration with
        // state 1 drops "2", and the executor is still running after that call but is shut down
        // and set to null once "3" reaches the second listener.
        new BackgroundTask(on, a, "1", reg, 4).run();
        new BackgroundTask(off, b, "2", reg, 4).run();
        assertFalse(ex.isShutdown());
        new BackgroundTask(on, b, "3", reg, 4).run();
        assertEquals(List.of("1", "3"), got);
        assertTrue(ex.isShutdown());
        assertNull(reg.executor);
    }

    @Test
    public void progressIsStoredForRunningSpecsOnly() throws Exception {
        WorkDatabase_Impl db = new WorkDatabase_Impl(app);
        SQLiteDatabase sql = db.b();
        UUID[] ids = {UUID.randomUUID(), UUID.randomUUID(), UUID.randomUUID()};
        // Two WorkSpec rows are inserted with states 2 and 0, and the third id has no row at all.
        sql.execSQL("INSERT INTO WorkSpec VALUES (?, 2), (?, 0)", new Object[]{ids[0].toString(), ids[1].toString()});
        SettableResult[] res = {new SettableResult(), new SettableResult(), new SettableResult()};
        for (int i = 0; i < 3; i++)
            new BackgroundTask(ids[i], new ProgressData(Map.of("percent", 40)), res[i], new ProgressUpdater(db), 99).run();
        // The state-2 spec's progress is stored and the state-0 spec's is not, though both futures
        // complete with null. The spec with no row fails its future, and a "not in a RUNNING"
        // warning is logged.
        assertNull(res[0].get());
        assertNull(res[1].get());
        ExecutionException e = assertThrows(ExecutionException.class, res[2]::get);
        assertTrue(e.getCause().getMessage().startsWith("Calls to setProgressAsync() must complete"));
        assertEquals(ids[0].toString(), android.database.DatabaseUtils.stringForQuery(sql, "SELECT group_concat(work_spec_id) FROM WorkProgress", null));
        assertTrue(ShadowLog.getLogsForTag(ProgressUpdater.TAG).stream().anyMatch(x -> x.msg.contains("not in a RUNNING")));
    }

    @Test
    public void connectivityStartsSyncOnceAndRestartsImages() {
        var online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        FirebaseMessaging messaging = new FirebaseMessaging(app);
        MultiReceiver receiver = new MultiReceiver(1, new ConnectivityHolder(messaging));
        receiver.registerConnectivityReceiver();
        Intent change = new Intent("android.net.conn.CONNECTIVITY_CHANGE");
        // With no active network, the change broadcast starts no sync.
        app.sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(messaging.syncs.isEmpty());
        shadowOf(cm).setActiveNetworkInfo(online);
        app.sendBroadcast(change);
        app.sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
        // Two online broadcasts start a single sync, recorded as 0.
        assertEquals(List.of(0L), messaging.syncs);

        int[] begun = {0};
        RequestSet requests = new RequestSet();
        requests.requests.add(new RequestSet.Request() {
            public boolean isDone() { return false; }
            public void clear() { begun[0] += 10; }
            public void begin() { begun[0]++; }
        });
        MultiReceiver images = new MultiReceiver(2, new ConnectivityMonitor(new RequestTracker(new com.bumptech.glide.h_2(), requests)));
        shadowOf(cm).setActiveNetworkInfo(null);
        images.onReceive(app, change);
        assertEquals(0, begun[0]);
        shadowOf(cm).setActiveNetworkInfo(online);
        images.onReceive(app, change);
        images.onReceive(app, change);
        // The fake request adds 10 on clear and 1 on begin, so 11 means one clear and one begin
        // across the two online broadcasts, and nothing while offline.
        assertEquals(11, begun[0]);
    }

    @Test
    public void airplaneLocalBroadcastsAndScreenLock() {
        AirplaneModeHandler dispatcher = new AirplaneModeHandler(Looper.getMainLooper());
        MultiReceiver airplane = new MultiReceiver(13, dispatcher);
        for (boolean on : new boolean[]{true, false}) {
            airplane.onReceive(app, new Intent("android.intent.action.AIRPLANE_MODE").putExtra("state", on));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(on, dispatcher.airplaneMode);
        }
        airplane.onReceive(app, new Intent("android.intent.action.AIRPLANE_MODE"));
        // An airplane-mode intent without the state extra leaves no message with what 10 pending.
        assertFalse(dispatcher.handler.hasMessages(10));

        List<String> got = new ArrayList<>();
        ReceiverRegistry registry = new ReceiverRegistry();
        for (String action : new String[]{"a", "b"})
            registry.receiverFilters.put(new BroadcastReceiver() {
                public void onReceive(Context c, Intent i) { got.add(action); }
            }, new IntentFilter(action));
        // Only the receiver whose filter matches action "b" is called.
        new MultiReceiver(14, registry).onReceive(app, new Intent("b"));
        assertEquals(List.of("b"), got);

        ScreenStateTracker screen = new ScreenStateTracker();
        for (String a : new String[]{"SCREEN_OFF", "USER_PRESENT"}) {
            new MultiReceiver(15, screen).onReceive(app, new Intent("android.intent.action." + a));
            // SCREEN_OFF leaves unlocked false, and USER_PRESENT sets it true.
            assertEquals(a.startsWith("U"), screen.unlocked);
        }
    }

    @Test
    public void adsReportNoFillAndCacheIsSized() throws Exception {
        List<String> answers = new ArrayList<>();
        Cl callback = (code, message) -> answers.add(code + " " + message);
        LoadRequest request = new LoadRequest(new Bundle());
        // Selectors 0, 6, 7 and 15 each answer the callback with code 3 and "No fill." when run on
        // the test's main thread.
        for (int kind : new int[]{0, 6, 7, 15}) new BackgroundTask(app, "unit", request, callback, kind).run();
        assertEquals(Collections.nCopies(4, "3 No fill."), answers);
        Thread t = new Thread(new BackgroundTask(app, "unit", request, callback, 0)); // loads belong on the main thread
        t.start();
        t.join();
        // Run from another thread, the load is reported under InterstitialAd.load.
        assertTrue(Db.a(app).reported.contains("InterstitialAd.load"));

        File dir = new File(app.getCacheDir(), "picasso-cache");
        // At 4096 bytes per block, 262144 blocks is 1 GiB and 2% of it is 21474836. 1024 blocks is
        // 4 MiB, whose 2% falls under the 5 MiB floor, and 4194304 blocks is 16 GiB, whose 2%
        // exceeds the 50 MiB ceiling.
        long[][] cases = {{262144, 21474836}, {1024, 5242880}, {4194304, 52428800}}; // blocks of 4096 bytes
        for (long[] c : cases) {
            ShadowStatFs.registerStats(dir, (int) c[0], 0, 0);
            assertEquals(c[1], ((http.HttpClient) new DispatchHolder(app).target).client.cache().maxSize());
        }
    }
}
