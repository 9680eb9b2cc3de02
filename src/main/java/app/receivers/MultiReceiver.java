/*
 * Routes each broadcast by a mode fixed at construction, casting target to whatever type that mode
 * needs, such as a media session holder, a messaging connectivity holder, a connectivity monitor,
 * a network-type listener, an analytics context, a receiver registry or a screen tracker. Modes 0
 * to 15 each have a branch, and any other value parses a result for a ResultDelegate. A target of
 * the wrong type makes onReceive throw ClassCastException. Modes 5 and 11 share one network-type
 * mapping. Mode 1 works once: registerConnectivityReceiver installs it, and its first connected
 * broadcast unregisters it.
 */
package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import com.google.android.gms.internal.ads.Bm;
import com.google.android.gms.internal.ads.Db;
import com.google.android.gms.internal.ads.J4_2;
import com.google.android.gms.internal.ads.WD;
import com.google.android.gms.internal.ads.bE;
import com.google.android.gms.internal.ads.bp;
import com.google.android.gms.internal.ads.in;
import com.google.android.gms.internal.ads.lp;
import com.google.android.gms.internal.ads.n5_2;
import com.google.android.gms.internal.ads.tA;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import audio.ResultParser;
import base.BuildVersion;
import base.NetworkTypeReporter;
import broadcast.ReceiverRegistry;
import capabilities.ResultDelegate;
import checks.IntentValidator;
import dispatch.AirplaneModeHandler;
import messaging.ConnectivityHolder;
import service.ServiceHandler;
import tasks.BatteryEventTask;
import yellowbox.playerpro.activity.RadioActivity;

// One receiver for many broadcasts: mode picks the handling, target holds the object it acts on.
public final class MultiReceiver extends BroadcastReceiver {
    /**
     * Selects the onReceive branch and never changes after construction.
     */
    public final int mode;
    /**
     * Not final because mode 1 sets it to null after unregistering, so any later delivery hits
     * that branch's null check and returns.
     */
    public Object target;

    public MultiReceiver(int mode, Object target, boolean flag) {
        this.mode = mode;
        this.target = target;
    }

    public MultiReceiver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Defaults to mode 1 with no target, so onReceive returns at once until target is assigned.
     */
    public MultiReceiver() {
        this.mode = 1;
    }

    /**
     * Mode 14 delivers the intent to every registered receiver whose IntentFilter lists the
     * intent's action. Matches are first copied into a list and then called, all under the
     * registry's lock. Because the calls happen after the iteration ends, receivers added or
     * removed during an onReceive cannot disturb iteration over the WeakHashMap.
     */
    private final void dispatchToReceivers(Context context, Intent intent) {
        ReceiverRegistry receiverRegistry = (ReceiverRegistry) this.target;
        synchronized (receiverRegistry) {
            ArrayList arrayList = new ArrayList();
            for (Map.Entry entry : (Set<Map.Entry>) ((WeakHashMap) receiverRegistry.receiverFilters).entrySet()) {
                // Only the action is matched; the filter's data, type and categories are not
                // consulted.
                if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                    arrayList.add((BroadcastReceiver) entry.getKey());
                }
            }
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ((BroadcastReceiver) arrayList.get(i)).onReceive(context, intent);
            }
        }
    }

    /**
     * Registers this receiver for CONNECTIVITY_CHANGE through firebaseMessaging.b, so target must
     * already be a ConnectivityHolder. The matching unregister happens in mode 1.
     */
    public void registerConnectivityReceiver() {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered");
        }
        final IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        final FirebaseMessaging firebaseMessaging = (FirebaseMessaging) ((ConnectivityHolder) this.target).messaging;
        firebaseMessaging.b.registerReceiver(this, intentFilter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.mode) {
            case 0:
                // Mode 0 forwards only MEDIA_BUTTON broadcasts that carry a KEY_EVENT extra,
                // dispatching that KeyEvent to the session reached through the target's legacy
                // stub. Other actions and a missing extra are dropped.
                if (BuildVersion.areEqual(intent.getAction(), "android.intent.action.MEDIA_BUTTON")) {
                    Uri data = intent.getData();
                    if (BuildVersion.areEqual(data, data)) {
                        KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
                        if (keyEvent != null) {
                            android.support.v4.media.session.f_2 mediaController = (android.support.v4.media.session.f_2) ((MediaSessionHolder) this.target).legacyStub.session.impl;
                            mediaController.a.dispatchMediaButtonEvent(keyEvent);
                        }
                    }
                }
                return;
            case 1:
                ConnectivityHolder connectivityHolder = (ConnectivityHolder) this.target;
                // A null target means the receiver has already fired or was never given a holder.
                // A disconnected state simply waits for the next broadcast.
                if (connectivityHolder == null || !connectivityHolder.isConnected()) {
                    return;
                }
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                }
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) connectivityHolder.messaging;
                firebaseMessaging.getClass();
                // After handing the holder to FirebaseMessaging.b with 0L, the receiver
                // unregisters itself and drops target, so this runs once per registration.
                FirebaseMessaging.b(connectivityHolder, 0L);
                firebaseMessaging.b.unregisterReceiver(this);
                this.target = null;
                return;
            case 2:
                monitor.ConnectivityMonitor connectivityMonitor = (monitor.ConnectivityMonitor) this.target;
                // Mode 2 re-reads connectivity from context and compares it with the stored flag,
                // so repeated broadcasts with no real change do nothing.
                boolean wasConnected = connectivityMonitor.isConnected;
                connectivityMonitor.isConnected = monitor.ConnectivityMonitor.checkConnected(context);
                if (wasConnected != connectivityMonitor.isConnected) {
                    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
                        Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + connectivityMonitor.isConnected);
                    }
                    listener.RequestTracker requestTracker = connectivityMonitor.requestTracker;
                    // Losing connectivity only records the new state. Regaining it restarts the
                    // tracked requests while holding the request manager's lock.
                    if (!connectivityMonitor.isConnected) {
                        requestTracker.getClass();
                        return;
                    }
                    synchronized ((com.bumptech.glide.h_2) requestTracker.requestManager) {
                        ((tracking.RequestSet) requestTracker.requests).restartRequests();
                    }
                    return;
                }
                return;
            case 3:
                ((J4_2) this.target).c();
                return;
            case 4:
                ((n5_2) this.target).c(3);
                return;
            case 5:
                // Maps the active network to a network type code.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // Stays 0 when no ConnectivityManager exists or reading the network throws
                // SecurityException. A missing or disconnected network gives 1.
                int networkType = 0;
                if (connectivityManager != null) {
                    try {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            int type = activeNetworkInfo.getType();
                            // Types 0, 4 and 5 map by subtype. Subtypes 1 and 2 give 3, 13 gives
                            // 5, and 18 gives 2. Subtype 20 gives 9 from API 29 and otherwise
                            // stays 0. The other listed subtypes give 4, and any unlisted subtype
                            // gives 6. Outside that group, type 1 gives 2, type 6 gives 5, type 9
                            // gives 7, and any other type gives 8.
                            if (type == 0 || type == 4 || type == 5) {
                                int subtype = activeNetworkInfo.getSubtype();
                                switch (subtype) {
                                    case 1:
                                    case 2:
                                        networkType = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        networkType = 4;
                                        break;
                                    case 13:
                                        networkType = 5;
                                        break;
                                    default:
                                        switch (subtype) {
                                            case 18:
                                                networkType = 2;
                                                break;
                                            case 20:
                                                if (bp.a >= 29) {
                                                    networkType = 9;
                                                    break;
                                                }
                                                break;
                                            default:
                                                networkType = 6;
                                                break;
                                        }
                                }
                            } else if (type != 1) {
                                if (type != 6) {
                                    if (type != 9) {
                                        networkType = 8;
                                    } else {
                                        networkType = 7;
                                    }
                                } else {
                                    networkType = 5;
                                }
                            } else {
                                networkType = 2;
                            }
                        } else {
                            networkType = 1;
                        }
                    } catch (SecurityException ignored) {
                    }
                }
                int sdkInt = bp.a;
                in networkListener = (in) this.target;
                // From API 31 a result of 5 is not reported directly: a telephony callback is
                // registered on the main executor and unregistered straight away. Any
                // RuntimeException there falls back to reporting 5, including the
                // NullPointerException from throw null when no TelephonyManager exists. For
                // example, type 0 with subtype 13 takes this path on API 33 but reports 5 at once
                // on API 30.
                if (sdkInt >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        if (telephonyManager == null) {
                            throw null;
                        }
                        Bm bm = new Bm(0, networkListener);
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), bm);
                        telephonyManager.unregisterTelephonyCallback(bm);
                        return;
                    } catch (RuntimeException ignored) {
                        in.f(networkListener, 5);
                        return;
                    }
                }
                in.f(networkListener, networkType);
                return;
            case 6:
                // Mode 6 skips the sticky value replayed at registration and reacts only to
                // broadcasts sent afterwards.
                if (isInitialStickyBroadcast()) {
                    return;
                }
                Db db = (Db) this.target;
                db.i(WD.c(context, intent, (tA) db.L, (bE) db.E));
                return;
            case 7:
                // Mode 7 sets the task flag to true when the plugged extra is 0 or missing, since
                // a missing extra reads as -1; plugged 2 gives false. The task is posted to the
                // target's handler rather than run on the receiving thread.
                if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
                    ((Handler) ((lp) this.target).H).post(new BatteryEventTask(2, this, intent.getIntExtra("plugged", -1) <= 0));
                    return;
                }
                return;
            case 8:
                ((ServiceHandler) this.target).refresh();
                return;
            case 9:
                app.analytics.AppContext appContext = (app.analytics.AppContext) this.target;
                // Mode 9 only logs a warning for a null intent, a null action, or any action other
                // than TRIGGERS_AVAILABLE. checkInitialized runs before each use of the logger or
                // executor.
                if (intent == null) {
                    app.analytics.ConfigLogger logger = appContext.logger;
                    app.analytics.AppContext.checkInitialized(logger);
                    logger.warn.log("App receiver called with null intent");
                    return;
                }
                String action = intent.getAction();
                if (action == null) {
                    app.analytics.ConfigLogger logger = appContext.logger;
                    app.analytics.AppContext.checkInitialized(logger);
                    logger.warn.log("App receiver called with null action");
                    return;
                } else if (!action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                    app.analytics.ConfigLogger logger = appContext.logger;
                    app.analytics.AppContext.checkInitialized(logger);
                    logger.warn.log("App receiver called with unknown action");
                    return;
                } else {
                    k4_2.a();
                    // With the TRIGGERS flag enabled, a MeasurementTask built with 22 and
                    // targeting the app context is queued; otherwise the broadcast is dropped
                    // silently.
                    if (appContext.config.isFlagEnabled(null, app.analytics.ConfigFlags.TRIGGERS)) {
                        app.analytics.ConfigLogger logger = appContext.logger;
                        app.analytics.AppContext.checkInitialized(logger);
                        logger.verbose.log("App receiver notified triggers are available");
                        app.analytics.MeasurementExecutor executor = appContext.executor;
                        app.analytics.AppContext.checkInitialized(executor);
                        work.MeasurementTask task = new work.MeasurementTask(22);
                        task.target = appContext;
                        executor.enqueue(task);
                        return;
                    }
                    return;
                }
            case 10:
                try {
                    // Mode 10 refreshes the activity only while the static player state is active.
                    // Any exception is printed and swallowed so it never leaves onReceive.
                    if (RadioActivity.playerState.isActive()) {
                        ((RadioActivity) this.target).refreshState();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 11:
                // Mode 11 repeats mode 5's mapping step for step, but reads the SDK level from
                // BuildVersion.sdkInt and reports to a NetworkTypeReporter.
                ConnectivityManager connectivityManager2 = (ConnectivityManager) context.getSystemService("connectivity");
                int networkType2 = 0;
                if (connectivityManager2 != null) {
                    try {
                        NetworkInfo activeNetworkInfo2 = connectivityManager2.getActiveNetworkInfo();
                        if (activeNetworkInfo2 != null && activeNetworkInfo2.isConnected()) {
                            int type2 = activeNetworkInfo2.getType();
                            if (type2 == 0 || type2 == 4 || type2 == 5) {
                                int subtype2 = activeNetworkInfo2.getSubtype();
                                switch (subtype2) {
                                    case 1:
                                    case 2:
                                        networkType2 = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        networkType2 = 4;
                                        break;
                                    case 13:
                                        networkType2 = 5;
                                        break;
                                    default:
                                        switch (subtype2) {
                                            case 18:
                                                networkType2 = 2;
                                                break;
                                            case 20:
                                                if (BuildVersion.sdkInt >= 29) {
                                                    networkType2 = 9;
                                                    break;
                                                }
                                                break;
                                            default:
                                                networkType2 = 6;
                                                break;
                                        }
                                }
                            } else if (type2 != 1) {
                                if (type2 != 6) {
                                    if (type2 != 9) {
                                        networkType2 = 8;
                                    } else {
                                        networkType2 = 7;
                                    }
                                } else {
                                    networkType2 = 5;
                                }
                            } else {
                                networkType2 = 2;
                            }
                        } else {
                            networkType2 = 1;
                        }
                    } catch (SecurityException ignored) {
                    }
                }
                int sdkInt2 = BuildVersion.sdkInt;
                NetworkTypeReporter networkTypeReporter = (NetworkTypeReporter) this.target;
                if (sdkInt2 >= 31 && networkType2 == 5) {
                    try {
                        TelephonyManager telephonyManager2 = (TelephonyManager) context.getSystemService("phone");
                        // getClass throws NullPointerException when no TelephonyManager exists,
                        // which the catch below turns into a direct report of 5, as in mode 5.
                        telephonyManager2.getClass();
                        Bm bm2 = new Bm(1, networkTypeReporter);
                        telephonyManager2.registerTelephonyCallback(context.getMainExecutor(), bm2);
                        telephonyManager2.unregisterTelephonyCallback(bm2);
                        return;
                    } catch (RuntimeException ignored) {
                        NetworkTypeReporter.report(networkTypeReporter, 5);
                        return;
                    }
                }
                NetworkTypeReporter.report(networkTypeReporter, networkType2);
                return;
            case 12:
                // Mode 12 rejects a null context or intent through IntentValidator before the
                // handler sees the intent.
                IntentValidator.checkNotNull(context, "context");
                IntentValidator.checkNotNull(intent, "intent");
                ((handlers.IntentHandler) this.target).handle(intent);
                return;
            case 13:
                if (intent != null) {
                    String action2 = intent.getAction();
                    if ("android.intent.action.AIRPLANE_MODE".equals(action2)) {
                        // Mode 13 ignores an AIRPLANE_MODE broadcast without a state extra. With
                        // one, it sends message 10 carrying the state as arg1, 1 for true and 0
                        // for false.
                        if (intent.hasExtra("state")) {
                            boolean booleanExtra = intent.getBooleanExtra("state", false);
                            Handler handler = ((AirplaneModeHandler) this.target).handler;
                            handler.sendMessage(handler.obtainMessage(10, booleanExtra ? 1 : 0, 0));
                            return;
                        }
                        return;
                    } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action2)) {
                        // CONNECTIVITY_CHANGE sends message 9 with the active NetworkInfo as obj,
                        // which is null when no network is active. Other actions and a null intent
                        // are ignored.
                        NetworkInfo activeNetworkInfo3 = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                        Handler handler2 = ((AirplaneModeHandler) this.target).handler;
                        handler2.sendMessage(handler2.obtainMessage(9, activeNetworkInfo3));
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 14:
                dispatchToReceivers(context, intent);
                return;
            case 15:
                // Mode 15 sets unlocked on USER_PRESENT and clears it on SCREEN_OFF; any other
                // action leaves it unchanged.
                if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                    ((screen.ScreenStateTracker) this.target).unlocked = true;
                    return;
                } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    ((screen.ScreenStateTracker) this.target).unlocked = false;
                    return;
                } else {
                    return;
                }
            default:
                // Any mode outside 0 to 15 lands here. Like mode 6, it ignores the sticky replay,
                // then passes the result parsed with the delegate's options and dependency to
                // update.
                if (isInitialStickyBroadcast()) {
                    return;
                }
                ResultDelegate resultDelegate = (ResultDelegate) this.target;
                resultDelegate.update(ResultParser.parse(context, intent, (media.ResultOptions) resultDelegate.options, (audio.ResultDependency) resultDelegate.dependency));
                return;
        }
    }
}
