/*
 * Robolectric tests of the measurement frontend and its helpers against a fake RemoteService
 * connected in setUp. They cover conditional user properties, default event parameters, consent
 * code strings, TCF preference changes, log levels, the dynamite service calls, the trigger
 * broadcast and ServiceClient initialisation. Behaviour that depends on the installed
 * com.google.android.gms version is steered through installServices, and flags through the static
 * X2_2 overrides. flush waits on an empty scheduler task.
 */
package analytics2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.*;
import android.preference.PreferenceManager;
import android.util.Log;

import app.analytics.*;
import app.dispatch.DispatchHolder;
import app.receivers.MultiReceiver;

import com.google.android.gms.internal.measurement.X2_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.time.Duration;
import java.util.*;
import java.util.concurrent.ExecutionException;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FrontendTest {
    AppContext ctx;
    MeasurementFrontend front;
    RemoteService service = new RemoteService("id-1");

    @Before
    public void setUp() {
        X2_2.overrides.clear();
        ctx = AppContext.getInstance(RuntimeEnvironment.getApplication(), null, null);
        front = ctx.frontend;
        // Setting enabled to null gives each test the same starting value; tests that depend on it
        // set it explicitly.
        ctx.enabled = null;
        ctx.serviceClient.connect(service);
        installServices(1L); // Play services out of date
    }

    void installServices(long version) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.setLongVersionCode(version);
        shadowOf(ctx.context.getPackageManager()).installPackage(info);
    }

    static Bundle bundle(String... pairs) {
        Bundle b = new Bundle();
        // Arguments are read as key, value pairs, so an odd count throws on the missing value.
        for (int i = 0; i < pairs.length; i += 2) b.putString(pairs[i], pairs[i + 1]);
        return b;
    }

    static List<String> logs() {
        List<String> out = new ArrayList<>();
        // Each FA line is rendered as its priority number and message; for example, Log.ERROR (6)
        // with "saved" gives "6 saved".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) out.add(item.type + " " + item.msg);
        return out;
    }

    void flush() throws Exception {
        ctx.scheduler.post(() -> { }).get();
    }

    @Test
    public void conditionalPropertySetAndClear() throws Exception {
        Bundle b = bundle("name", "level", "origin", "app", "triggered_event_name", "won",
                "timed_out_event_name", "late", "expired_event_name", "gone");
        // The copy is taken before value is added, so noValue has every field except the value.
        Bundle noValue = new Bundle(b);
        b.putString("value", "gold");
        front.setConditionalUserProperty(b).get();
        ConditionalPropertyParcel sent = service.received.get(0);
        assertEquals("gold false won late gone", sent.property.value + " " + sent.active + " "
                + sent.triggeredEvent.name + " " + sent.timedOutEvent.name + " " + sent.expiredEvent.name);
        // With collection disabled, a missing value still fails with NullPointerException. A
        // complete call sends nothing, so received stays at one.
        ctx.enabled = false;
        try {
            front.setConditionalUserProperty(noValue).get();
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof NullPointerException);
        }
        front.setConditionalUserProperty(b).get();
        assertEquals(1, service.received.size());
        ctx.enabled = true;
        // Clearing sends the name, creation timestamp, active flag and expired event, while the
        // property value arrives as null.
        Bundle clear = bundle("name", "level", "expired_event_name", "gone");
        clear.putLong("creation_timestamp", 123L);
        clear.putBoolean("active", true);
        front.clearConditionalUserProperty(clear).get();
        sent = service.received.get(1);
        assertEquals("null 123 true gone", sent.property.value + " " + sent.creationTimestamp + " "
                + sent.active + " " + sent.expiredEvent.name);
    }

    @Test
    public void defaultParametersForwarding() throws Exception {
        // Without forwarding flags, empty defaults are stored locally and nothing reaches the
        // service.
        front.setDefaultEventParameters(new Bundle(), false).get();
        assertTrue(front.getStorage().parameters.get().isEmpty());
        assertNull(service.defaultParameters);
        X2_2.overrides.put(ConfigFlags.FORWARD_EMPTY_PARAMETERS.name, true);
        front.setDefaultEventParameters(new Bundle(), false).get();
        assertTrue(service.defaultParameters.isEmpty());
        service.defaultParameters = null;
        X2_2.overrides.put(ConfigFlags.FORWARD_PARAMETERS.name, true);
        // With FORWARD_PARAMETERS and version 243000000 installed, non-empty defaults stay in
        // local storage and the service's copy stays null.
        installServices(243000000L);
        front.setDefaultEventParameters(bundle("shop", "north"), true).get();
        assertEquals("north", front.getStorage().parameters.get().getString("shop"));
        assertNull(service.defaultParameters);
    }

    @Test
    public void consentCodes() {
        // A five-character code round-trips. Both "05374" and the four-character "1537" fall back
        // to "10000".
        assertEquals("15374", DispatchHolder.fromCodeString("15374").toString());
        assertEquals("10000", DispatchHolder.fromCodeString("05374").toString());
        assertEquals("10000", DispatchHolder.fromCodeString("1537").toString());
        DispatchHolder holder = new DispatchHolder(2);
        StringBuilder seen = new StringBuilder();
        // Each code is applied to AD_STORAGE and the second character is read back. The codes 0,
        // -10, 30, -20, -30 and 5 give 5, 3, 4, 5, 7 and 0.
        for (int code : new int[]{0, -10, 30, -20, -30, 5}) {
            holder.setStatusFromCode(ConsentType.AD_STORAGE, code);
            seen.append(holder.toString().charAt(1));
        }
        assertEquals("534570", seen.toString());
    }

    @Test
    public void tcfChangeRefreshesConsent() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx.context);
        prefs.edit().putString("IABTCF_TCString", "CPX").commit();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofSeconds(1));
        // All types are reset to UNSET after the startup idle, so only the listener's refresh can
        // change them.
        for (ConsentType type : ConsentType.values()) front.consent.setStatus(type, ConsentSource.UNSET);
        TcfPreferenceListener listener = new TcfPreferenceListener();
        listener.owner = front;
        // Neither the gdprApplies change nor the first 499 ms after the TCString change alters
        // consent. The refresh lands exactly at 500 ms.
        listener.onSharedPreferenceChanged(prefs, "IABTCF_gdprApplies");
        looper.idleFor(Duration.ofSeconds(1));
        listener.onSharedPreferenceChanged(prefs, "IABTCF_TCString");
        looper.idleFor(Duration.ofMillis(499));
        assertEquals("10000", front.consent.toString());
        looper.idleFor(Duration.ofMillis(1));
        assertEquals("17777", front.consent.toString());
    }

    @Test
    public void logEventsByLevel() {
        ShadowLog.clear();
        DispatchHolder log = new DispatchHolder(0, front);
        // Flags (false, true) log at 6 and (true, false) log nothing. WARN logs as 5 with the
        // arguments after a colon, and level 99 is written as 4 with its arguments joined by ", ".
        log.reportEvent(Log.ERROR, "saved", List.of(), false, true);
        log.reportEvent(Log.ERROR, "quiet", List.of(), true, false);
        log.reportEvent(Log.WARN, "local", List.of("x"), false, false);
        log.reportEvent(99, "other", List.of(1, 2, 3), false, false);
        assertEquals(List.of("6 saved", "5 local: x", "4 other: 1, 2, 3"), logs());
    }

    @Test
    public void dynamiteServiceCalls() throws Exception {
        AppMeasurementDynamiteService dynamite = new AppMeasurementDynamiteService();
        dynamite.D = ctx;
        List<Bundle> answers = new ArrayList<>();
        dynamite.isDataCollectionEnabled(answers::add);
        dynamite.getAppInstanceId(answers::add);
        Runnable bundleEvent = () -> dynamite.logEventAndBundle("app.id", "won", bundle("a", "1"), answers::add, 5L);
        // The same call runs three times. With version 1 it answers an empty byte array, with
        // 13000000 the encoded event, and with no connected service null.
        bundleEvent.run();
        flush();
        installServices(13000000L);
        bundleEvent.run();
        flush();
        ctx.serviceClient.service = null;
        bundleEvent.run();
        flush();
        // Answers arrive in call order: collection enabled false, the app instance id, then the
        // three event replies.
        assertFalse(answers.get(0).getBoolean("r", true));
        assertEquals("id-1", answers.get(1).getString("r"));
        assertEquals(0, answers.get(2).getByteArray("r").length);
        e1_2 event = new e1_2();
        event.merge(answers.get(3).getByteArray("r"));
        assertEquals("won 5", event.C() + " " + event.E());
        assertNull(answers.get(4).getByteArray("r"));
    }

    @Test
    public void triggersBroadcast() throws Exception {
        service.triggerUris.add("https://t.example/1");
        MultiReceiver receiver = new MultiReceiver(9, ctx);
        ShadowLog.clear();
        // A null intent, an intent without an action and an unknown action each log a warning. The
        // direct TRIGGERS_AVAILABLE call before the TRIGGERS flag is set logs nothing, as the
        // expected list shows.
        receiver.onReceive(ctx.context, null);
        receiver.onReceive(ctx.context, new Intent());
        receiver.onReceive(ctx.context, new Intent("other"));
        Intent triggers = new Intent("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
        receiver.onReceive(ctx.context, triggers);
        flush();
        X2_2.overrides.put(ConfigFlags.TRIGGERS.name, true);
        ctx.context.sendBroadcast(triggers); // reaches the receiver the AppContext registered
        // Idling the main looper delivers the broadcast, and flush then waits for the trigger
        // fetch on the scheduler.
        ShadowLooper.idleMainLooper();
        flush();
        String r = "5 App receiver called with ";
        assertEquals(List.of(r + "null intent", r + "null action", r + "unknown action",
                "2 App receiver notified triggers are available", "2 Trigger URI available: https://t.example/1",
                "3 Trigger URIs fetched: 1"), logs());
    }

    @Test
    public void initializeOnceParcelAndFlags() {
        ServiceClient c = new ServiceClient((MeasurementRuntime) ctx);
        // checkInitialized throws before initialize, and a second initialize throws too.
        assertThrows(IllegalStateException.class, c::checkInitialized);
        c.initialize();
        assertThrows(IllegalStateException.class, c::initialize);
        Parcel parcel = Parcel.obtain();
        new ParcelableBundle(bundle("k", "v")).writeToParcel(parcel, 0);
        // Rewinding to position 0 lets CREATOR read back what writeToParcel wrote.
        parcel.setDataPosition(0);
        assertEquals("v", ParcelableBundle.CREATOR.createFromParcel(parcel).extras.getString("k"));
        // With no override the value is 40, and a 64L override of
        // measurement.max_event_name_length makes it 64.
        assertEquals(40, new SubtitleDecoderFactory(0).getFlagValue());
        X2_2.overrides.put("measurement.max_event_name_length", 64L);
        assertEquals(64, new SubtitleDecoderFactory(0).getFlagValue());
    }
}
