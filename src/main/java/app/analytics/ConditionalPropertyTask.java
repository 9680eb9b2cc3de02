/*
 * Runs one of four actions against a measurement frontend, chosen by the type code fixed at
 * construction. Codes 0 and 1 filter a parameter bundle, store it in the frontend's storage and
 * may forward it to the service client. Code 2 clears a conditional user property and any other
 * code sets one, each by reading a descriptor bundle into a ConditionalPropertyParcel for the
 * runtime's service. Before run is called, args and target must be set, either by the
 * three-argument constructor or directly.
 */
package app.analytics;

import android.os.Bundle;

public final class ConditionalPropertyTask implements Runnable {
    public Bundle args;
    public MeasurementFrontend target;
    public final int type;

    /**
     * Leaves args and target null, so the caller must assign both fields before this task runs.
     */
    public ConditionalPropertyTask(int type) {
        this.type = type;
    }

    public ConditionalPropertyTask(MeasurementFrontend target, Bundle bundle, int type) {
        this.type = type;
        this.args = bundle;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                MeasurementFrontend frontend = this.target;
                Bundle parameters;
                // An empty bundle is stored as is and is not filtered; any other bundle is
                // replaced by the filtered copy.
                if (this.args.isEmpty()) {
                    parameters = this.args;
                } else {
                    parameters = frontend.filterParameters(this.args);
                }
                frontend.getStorage().parameters.set(parameters);
                Bundle original = this.args;
                MeasurementRuntime runtime = (MeasurementRuntime) frontend.host;
                // The test looks at the unfiltered args, not at the filtered bundle. If every key
                // is removed by filtering, the now-empty bundle is still forwarded. An empty input
                // is forwarded only when the FORWARD_EMPTY_PARAMETERS flag is on.
                if (!original.isEmpty() || runtime.config.isFlagEnabled((String) null, ConfigFlags.FORWARD_EMPTY_PARAMETERS)) {
                    ServiceClient client = helpers.Components.serviceClient(runtime);
                    // The trailing 0 tags the service task with this action's code; case 1 passes
                    // 1.
                    client.enqueue(new ServiceBundleTask(client, client.buildAppInfo(false), parameters, 0));
                    return;
                }
                return;
            }
            case 1: {
                MeasurementFrontend frontend = this.target;
                Bundle parameters;
                if (this.args.isEmpty()) {
                    parameters = this.args;
                } else {
                    parameters = frontend.filterParameters(this.args);
                }
                frontend.getStorage().parameters.set(parameters);
                MeasurementRuntime runtime = (MeasurementRuntime) frontend.host;
                ServiceClient client = helpers.Components.serviceClient(runtime);
                // The forward is dropped only when the client uses a remote service whose version
                // is below 243100. A local service always goes on to the flag check. The
                // parameters were already stored above in either case.
                if (client.usesRemoteService() && client.utils().getServiceVersion() < 243100) {
                    return;
                }
                ServiceClient gatedClient = helpers.Components.serviceClient(runtime);
                // Even past the version gate, nothing is sent unless FORWARD_PARAMETERS is
                // enabled.
                if (((MeasurementRuntime) gatedClient.host).config.isFlagEnabled((String) null, ConfigFlags.FORWARD_PARAMETERS)) {
                    gatedClient.enqueue(new ServiceBundleTask(gatedClient, gatedClient.buildAppInfo(false), parameters, 1));
                    return;
                }
                return;
            }
            case 2: {
                MeasurementFrontend frontend = this.target;
                frontend.checkThread();
                frontend.checkInitialized();
                Bundle bundle = this.args;
                String name = bundle.getString("name");
                // A clear request needs only a non-empty name. Origin, value and the triggered or
                // timed-out events are not read.
                util.Checks.checkNotEmpty(name);
                MeasurementRuntime runtime = (MeasurementRuntime) frontend.host;
                if (!runtime.isMeasurementEnabled()) {
                    frontend.logger().debug.log("Conditional property not cleared since app measurement is disabled");
                    return;
                }
                // The clearing property has timestamp 0, a null value and an empty origin.
                UserPropertyParcel property = new UserPropertyParcel(0L, (Object) null, name, "");
                EventParcel expiredEvent;
                try {
                    MeasurementUtils utils = frontend.utils();
                    bundle.getString("app_id");
                    // The expired event takes the bundle's creation_timestamp, which is 0 when the
                    // key is absent.
                    expiredEvent = utils.buildEventParcel(bundle.getString("expired_event_name"),
                            bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true);
                } catch (IllegalArgumentException e) {
                    // A bundle that buildEventParcel rejects ends the task without writing
                    // anything or logging.
                    return;
                }
                // The parcel has no trigger or timeout events, and its active flag comes straight
                // from the bundle (false if absent).
                ConditionalPropertyParcel parcel = new ConditionalPropertyParcel(bundle.getString("app_id"), "", property,
                        bundle.getLong("creation_timestamp"), bundle.getBoolean("active"),
                        bundle.getString("trigger_event_name"), (EventParcel) null, bundle.getLong("trigger_timeout"),
                        (EventParcel) null, bundle.getLong("time_to_live"), expiredEvent);
                runtime.service().putConditionalProperty(parcel);
                return;
            }
            default: {
                MeasurementFrontend frontend = this.target;
                frontend.checkThread();
                frontend.checkInitialized();
                Bundle bundle = this.args;
                String name = bundle.getString("name");
                String origin = bundle.getString("origin");
                util.Checks.checkNotEmpty(name);
                util.Checks.checkNotEmpty(origin);
                // Unlike a clear, setting a property requires a non-empty name and origin and a
                // non-null value.
                util.Checks.checkNotNull(bundle.get("value"));
                MeasurementRuntime runtime = (MeasurementRuntime) frontend.host;
                if (!runtime.isMeasurementEnabled()) {
                    frontend.logger().debug.log("Conditional property not set since app measurement is disabled");
                    return;
                }
                UserPropertyParcel property = new UserPropertyParcel(bundle.getLong("triggered_timestamp"), bundle.get("value"), name, origin);
                EventParcel triggeredEvent;
                EventParcel timedOutEvent;
                EventParcel expiredEvent;
                try {
                    MeasurementUtils utils = frontend.utils();
                    bundle.getString("app_id");
                    // All three events are built with the property's origin and timestamp 0. If
                    // any one throws IllegalArgumentException, the whole set is abandoned.
                    triggeredEvent = utils.buildEventParcel(bundle.getString("triggered_event_name"),
                            bundle.getBundle("triggered_event_params"), origin, 0L, true);
                    utils = frontend.utils();
                    bundle.getString("app_id");
                    timedOutEvent = utils.buildEventParcel(bundle.getString("timed_out_event_name"),
                            bundle.getBundle("timed_out_event_params"), origin, 0L, true);
                    utils = frontend.utils();
                    bundle.getString("app_id");
                    expiredEvent = utils.buildEventParcel(bundle.getString("expired_event_name"),
                            bundle.getBundle("expired_event_params"), origin, 0L, true);
                } catch (IllegalArgumentException e) {
                    return;
                }
                // A newly set property always starts with active false, whatever the bundle says.
                ConditionalPropertyParcel parcel = new ConditionalPropertyParcel(bundle.getString("app_id"), origin, property,
                        bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent,
                        bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);
                runtime.service().putConditionalProperty(parcel);
                return;
            }
        }
    }
}
