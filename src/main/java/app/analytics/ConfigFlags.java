/*
 * Each flag pairs a setting name with its default value. The type of the default, such as int,
 * boolean, long or String, is the type the flag carries.
 */
package app.analytics;

// The measurement store's flags and their defaults.
public final class ConfigFlags {
    /**
     * The default limit is 25 parameters per event.
     */
    public static final FlagKey paramLimit = new FlagKey("measurement.upload.max_event_parameters", 25);
    public static final FlagKey defaultParamsCleanup = new FlagKey("measurement.default_params.cleanup", true);
    public static final FlagKey emptyDefaultParamsCleanup = new FlagKey("measurement.default_params.empty_cleanup", true);
    public static final FlagKey uploadQueueEnabled = new FlagKey("measurement.upload_queue.enabled", true);
    /**
     * 1800000 milliseconds is 30 minutes.
     */
    public static final FlagKey uploadDelay = new FlagKey("measurement.upload.retry_time", 1800000L);
    public static final FlagKey schemeFlag = new FlagKey("measurement.config.url_scheme", "https");
    public static final FlagKey authorityFlag = new FlagKey("measurement.config.url_authority", "app-measurement.com");
    /**
     * Full default upload URL, beside the scheme and authority flags that hold its parts
     * separately.
     */
    public static final FlagKey defaultUrlFlag = new FlagKey("measurement.upload.url", "https://app-measurement.com/a");
    public static final FlagKey sgtmFlag = new FlagKey("measurement.sgtm.service", false);
    /**
     * Defaults to "*".
     */
    public static final FlagKey sgtmApps = new FlagKey("measurement.sgtm.app_allowlist", "*");
    public static final FlagKey sgtmPreview = new FlagKey("measurement.sgtm.preview_mode_enabled", true);
    // whether empty default parameters (a clear) and backfilled ones reach the service
    public static final FlagKey FORWARD_EMPTY_PARAMETERS = new FlagKey("measurement.default_params.forward_empty", false);
    public static final FlagKey FORWARD_PARAMETERS = new FlagKey("measurement.default_params.backfill", false);
    /**
     * Off by default, like the two default-parameter flags above.
     */
    public static final FlagKey TRIGGERS = new FlagKey("measurement.rb.attribution.client2", false);
}
