/*
 * Runs one of many unrelated background jobs, chosen by the integer kind and fed through four
 * untyped object slots that run() casts to whatever types that kind expects. The jobs include ad
 * loads, stream-close notifications, value delivery to registered listeners, remote service calls
 * and storing a worker's progress. Callers must fill each slot with exactly the type its kind
 * casts to, or run() fails with a ClassCastException. Some kinds build and enqueue further work:
 * kind 8 enqueues a kind 11 BackgroundTask, and kinds 9 and 12 enqueue a ServiceTask. Kind 10
 * synchronizes on its first slot and notifies it, so another thread can wait there for the result.
 */
package app.tasks;

import rpc.CallMetadata;
import rpc.CallStatus;

import internal.ClientStream;
import internal.EventUtils;
import internal.ListenerHolder;
import internal.ListenerRegistry;
import internal.ProgressState;
import internal.Registration;
import internal.RetryingStream;
import internal.ServiceTask;
import internal.StreamListener;
import internal.ValueListener;

import ads.QueueSerializer;

import availability.ApiAvailability;

import checks.Checks;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.internal.ads.Cc;
import com.google.android.gms.internal.ads.Cl;
import com.google.android.gms.internal.ads.Db;
import com.google.android.gms.internal.ads.E9_2;
import com.google.android.gms.internal.ads.Pk;
import com.google.android.gms.internal.ads.xc;
import com.google.android.gms.internal.measurement.S_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayDeque;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import work.ProgressData;
import work.WorkLogger;

import app.analytics.AppContext;
import app.analytics.AppInfo;
import app.analytics.Event;
import app.analytics.EventFactory;
import app.analytics.EventListener;
import app.analytics.EventService;
import app.analytics.RemoteService;
import app.analytics.ServiceClient;
import app.analytics.ServiceHost;

import menu.CascadingPopup;
import menu.MenuItemEntry;
import menu.MenuModel;
import menu.SubmenuCallback;
import menu.SubmenuInfo;

import adload.LoadRequest;

import workmodel.InsertAdapter;
import workmodel.ProgressDao;
import workmodel.ProgressRecord;
import workmodel.WorkSpecRecord;

import workutils.ProgressUpdater;

import workfuture.SettableResult;

import support.Services;

import appopen.AppOpenLoader;

public final class BackgroundTask implements Runnable {
    /**
     * Picks the branch in run(); any value outside 0 to 15 falls through to the progress-update
     * default branch.
     */
    public final int kind;
    /**
     * Untyped inputs whose meaning depends on kind; the fourth slot usually holds the object the
     * job acts on.
     */
    public final Object first, second, third, fourth;

    // Constructor for regular tasks
    public BackgroundTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        // Each case reads only the slots its kind needs and returns straight away, so no case
        // falls through into the next.
        switch (this.kind) {
            case 0:
                Context interstitialContext = (Context) this.first;
                String interstitialUnitId = (String) this.second;
                LoadRequest interstitialRequest = (LoadRequest) this.third;
                LoadCallback interstitialCallback = (LoadCallback) this.fourth;
                // If loading throws IllegalStateException, it is handed with a label to
                // Db.a(context).b and does not leave run(); other exceptions still propagate.
                try {
                    new E9_2(interstitialContext, interstitialUnitId).c(interstitialRequest.request, interstitialCallback);
                } catch (IllegalStateException e) {
                    Db.a(interstitialContext).b("InterstitialAd.load", e);
                }
                return;
            case 1:
                ((ClientStream) this.fourth).notifyClosed((CallStatus) this.first, (ProgressState) this.second, (CallMetadata) this.third);
                return;
            case 2:
                ((StreamListener) ((ListenerHolder) this.fourth).listener).closed((CallStatus) this.first, (ProgressState) this.second, (CallMetadata) this.third);
                return;
            case 3:
                RetryingStream retryingStream = (RetryingStream) this.fourth;
                // The flag is set before the listener is called, so it is already true while the
                // callback runs and stays true even if the callback throws.
                retryingStream.closedNotified = true;
                retryingStream.listener.closed((CallStatus) this.first, (ProgressState) this.second, (CallMetadata) this.third);
                return;
            case 4:
                // Delivers the value only while the registration is active, then drops the listener
                synchronized (((ListenerRegistry) this.fourth)) {
                    // When the state is not 0, nothing happens: the value is not delivered and the
                    // listener stays registered.
                    if (((Registration) this.first).state == 0) {
                        try {
                            ((ValueListener) this.second).onValue(this.third);
                        } finally {
                            ((ListenerRegistry) this.fourth).listeners.remove((ValueListener) this.second);
                            // Once the last listener is gone, the executor is shut down and
                            // cleared, so code that adds a listener later finds it null.
                            if (((ListenerRegistry) this.fourth).listeners.isEmpty()) {
                                ((ListenerRegistry) this.fourth).executor.shutdown();
                                ((ListenerRegistry) this.fourth).executor = null;
                            }
                        }
                    }
                }
                return;
            case 5:
                QueueSerializer serializer = (QueueSerializer) this.first;
                Pk pk = (Pk) this.second;
                // The third slot's queue is written under "to" before the fourth slot's queue
                // under "of".
                serializer.writeQueue(pk, (ArrayDeque) this.third, "to");
                serializer.writeQueue(pk, (ArrayDeque) this.fourth, "of");
                return;
            case 6:
                Context rewardedContext = (Context) this.first;
                String rewardedUnitId = (String) this.second;
                LoadRequest rewardedRequest = (LoadRequest) this.third;
                LoadCallback rewardedCallback = (LoadCallback) this.fourth;
                try {
                    new xc(rewardedContext, rewardedUnitId).c(rewardedRequest.request, rewardedCallback);
                } catch (IllegalStateException e) {
                    Db.a(rewardedContext).b("RewardedAd.load", e);
                }
                return;
            case 7:
                Context rewardedInterstitialContext = (Context) this.first;
                String rewardedInterstitialUnitId = (String) this.second;
                LoadRequest rewardedInterstitialRequest = (LoadRequest) this.third;
                Cl cl = (Cl) this.fourth;
                try {
                    new Cc(rewardedInterstitialContext, rewardedInterstitialUnitId).b(rewardedInterstitialRequest.request, cl);
                } catch (IllegalStateException e) {
                    Db.a(rewardedInterstitialContext).b("RewardedInterstitialAd.load", e);
                }
                return;
            case 8:
                AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) this.fourth;
                ServiceClient client = Services.clientFor(appMeasurementDynamiteService.D);
                EventUtils utils = client.utils();
                // Any nonzero status sends the receiver an empty byte array and enqueues nothing.
                int status = ApiAvailability.INSTANCE.checkAvailability(((AppContext) utils.appContext).context, 12451000);
                S_2 receiver = (S_2) this.first;
                if (status != 0) {
                    client.log().warning.log("Not bundling data. Service unavailable or out of date");
                    client.utils().sendBytes(receiver, new byte[0]);
                    return;
                } else {
                    // The reordering constructor builds a kind 11 task with fourth = client, first
                    // = event, second = name and third = receiver, which is exactly the layout
                    // case 11 reads.
                    client.enqueue(new BackgroundTask(client, (Event) this.third, (String) this.second, receiver, 11, false));
                    return;
                }
            case 9:
                // Slots: first is an AtomicReference, second and third are strings, fourth is the
                // host; the app info is built with false.
                client = Services.clientFor((AppContext) ((ServiceHost) this.fourth).appContext);
                AppInfo appInfo = client.buildAppInfo(false);
                client.enqueue(new ServiceTask(client, (AtomicReference) this.first, (String) this.second, (String) this.third, appInfo, 5));
                return;
            case 10:
                fetchTriggerUris();
                return;
            case 11:
                S_2 bundleReceiver = (S_2) this.third;
                client = (ServiceClient) this.fourth;
                // Stays null when there is no service or the remote call throws, and the finally
                // block sends that null to the receiver.
                byte[] bundled = null;
                // The receiver always gets an answer, null when nothing was bundled
                try {
                    RemoteService service = client.service;
                    if (service != null) {
                        bundled = service.bundleEvent((Event) this.first, (String) this.second);
                        // Runs only after bundleEvent has returned, so a RemoteException skips it.
                        client.onRemoteCallSucceeded();
                    } else {
                        client.log().error.log("Discarding data. Failed to send event to service to bundle");
                    }
                } catch (RemoteException e) {
                    client.log().error.logWithArg(e, "Failed to send event to the service to bundle");
                } finally {
                    client.utils().sendBytes(bundleReceiver, bundled);
                }
                return;
            case 12:
                appMeasurementDynamiteService = (AppMeasurementDynamiteService) this.fourth;
                client = Services.clientFor(appMeasurementDynamiteService.D);
                appInfo = client.buildAppInfo(false);
                // Same pattern as kind 9, except the receiver from the first slot goes to a kind 4
                // ServiceTask.
                client.enqueue(new ServiceTask(client, (String) this.second, (String) this.third, appInfo, (S_2) this.first, 4));
                return;
            case 13:
                EventListener eventListener = (EventListener) this.fourth;
                EventFactory eventFactory = eventListener.host.eventFactory();
                EventService eventService = eventListener.host;
                eventService.clock().getClass();
                // Slots as set by the EventListener constructor: first is the event name, third
                // the bundle, and the origin passed to logEvent is in the second slot; the origin
                // given to createEvent is always "auto".
                Event event = eventFactory.createEvent((String) this.first, (Bundle) this.third, "auto", System.currentTimeMillis(), false);
                Checks.requireNonNull(event);
                eventService.logEvent(event, (String) this.second);
                return;
            case 14:
                SubmenuInfo submenuInfo = (SubmenuInfo) this.first;
                if (submenuInfo != null) {
                    SubmenuCallback callback = (SubmenuCallback) this.fourth;
                    ((CascadingPopup) callback.popup).ignoreClose = true;
                    submenuInfo.menu.close(false);
                    ((CascadingPopup) callback.popup).ignoreClose = false;
                }
                MenuItemEntry item = (MenuItemEntry) this.second;
                // The item action, with flag 4, runs only for an item that is enabled and has a
                // submenu; otherwise only the optional close above happens.
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((MenuModel) this.third).performItemAction(item, null, 4);
                }
                return;
            case 15:
                Context appOpenContext = (Context) this.first;
                String appOpenUnitId = (String) this.second;
                LoadRequest appOpenRequest = (LoadRequest) this.third;
                Cl appOpenCallback = (Cl) this.fourth;
                try {
                    new AppOpenLoader(appOpenContext, appOpenUnitId, appOpenRequest.request, appOpenCallback).load();
                } catch (IllegalStateException e) {
                    Db.a(appOpenContext).b("AppOpenAd.load", e);
                }
                return;
            default:
                // Slots: first is the work spec's UUID, second the ProgressData, third the result
                // to complete, fourth the ProgressUpdater.
                SettableResult result = (SettableResult) this.third;
                UUID uuid = (UUID) this.first;
                String workSpecId = uuid.toString();
                WorkLogger logger = WorkLogger.get();
                String tag = ProgressUpdater.TAG;
                String uuidText = String.valueOf(uuid);
                ProgressData progressData = (ProgressData) this.second;
                logger.debug(tag, "Updating progress for " + uuidText + " (" + String.valueOf(progressData) + ")");
                ProgressUpdater updater = (ProgressUpdater) this.fourth;
                WorkDatabase database = updater.database;
                // c() is called before the try, and k() runs once on every way out: after o() on
                // success, after the catch, or just before an error thrown inside the catch is
                // rethrown.
                database.c();
                try {
                    WorkSpecRecord workSpec = updater.database.t().getWorkSpec(workSpecId);
                    // A missing work spec throws here; the catch below then completes the result
                    // exceptionally.
                    if (workSpec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    // Progress is stored only for state 2; any other state logs a warning, and the
                    // result is still set to null.
                    if (workSpec.state == 2) {
                        ProgressRecord progress = new ProgressRecord(workSpecId, progressData);
                        ProgressDao progressDao = updater.database.s();
                        WorkDatabase progressDatabase = (WorkDatabase_Impl) progressDao.database;
                        // The progress database gets b() then c(), and k() runs in the finally
                        // block whether or not the insert succeeds; o() runs only after a
                        // successful insert.
                        progressDatabase.b();
                        progressDatabase.c();
                        try {
                            ((InsertAdapter) progressDao.insertAdapter).insert(progress);
                            progressDatabase.o();
                        } finally {
                            progressDatabase.k();
                        }
                    } else {
                        WorkLogger.get().warning(tag, "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId + ") is not in a RUNNING state.");
                    }
                    // The result is completed before o() is called on the updater's database.
                    result.set(null);
                    updater.database.o();
                } catch (Throwable e) {
                    try {
                        // The failure is logged and then given to the result, so the caller of the
                        // result sees the exception instead of run() throwing it.
                        WorkLogger.get().error(ProgressUpdater.TAG, "Error updating Worker progress", e);
                        result.setException(e);
                    } catch (Throwable inner) {
                        updater.database.k();
                        throw inner;
                    }
                }
                updater.database.k();
                return;
        }
    }

    // Constructor for AppMeasurementDynamiteService
    public BackgroundTask(AppMeasurementDynamiteService appMeasurementDynamiteService, S_2 receiver, Event event, String name) {
        // Fixes kind 8 with first = receiver, second = name, third = event and fourth = the
        // service, matching what case 8 reads.
        this.kind = 8;
        this.first = receiver;
        this.third = event;
        this.second = name;
        this.fourth = appMeasurementDynamiteService;
    }

    // Constructor for EventListener
    public BackgroundTask(EventListener eventListener, String origin, String name, Bundle bundle) {
        // Fixes kind 13; the name goes into first and the origin into second.
        this.kind = 13;
        this.second = origin;
        this.first = name;
        this.third = bundle;
        this.fourth = eventListener;
    }

    // Same values as the main constructor, with the fourth one passed first
    public BackgroundTask(Object fourth, Object first, Object second, Object third, int kind, boolean unused) {
        // The boolean is never read; it only gives this constructor a signature distinct from the
        // main one.
        this.kind = kind;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    private void fetchTriggerUris() {
        // Holds the first slot's monitor for the whole call; notify in finally wakes one waiter in
        // every outcome, and on failure the reference is left unchanged.
        synchronized (this.first) {
            try {
                ServiceClient client = (ServiceClient) this.fourth;
                RemoteService service = client.service;
                if (service != null) {
                    ((AtomicReference) this.first).set(service.getTriggerUris((Bundle) this.third, (AppInfo) this.second));
                    ((ServiceClient) this.fourth).onRemoteCallSucceeded();
                    return;
                }
                // Reached only when there is no service; the finally block still notifies.
                client.log().error.log("Failed to get trigger URIs; not connected to service");
            } catch (RemoteException e) {
                ((ServiceClient) this.fourth).log().error.logWithArg(e, "Failed to get trigger URIs; remote exception");
            } finally {
                // Wakes up whoever waits for the result
                this.first.notify();
            }
        }
    }
}
