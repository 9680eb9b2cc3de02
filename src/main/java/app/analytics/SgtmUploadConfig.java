/*
 * Chooses where an app's measurement data is uploaded and builds the related URLs. getUploadTarget
 * runs a chain of checks: a global flag, a per-app feature check, stored app metadata, a
 * remote-config rollout or preview, the manifest opt-in and a separate upload config. Only when
 * every check passes does it return upload type 3 with the configured upload_url and, if present,
 * server-info headers. Any failed check returns type 1 with getUploadUrl. buildConfigUrl builds
 * the config-fetch URL from flag-supplied scheme and authority.
 */
package app.analytics;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.v4_2;

import java.util.HashMap;

public final class SgtmUploadConfig extends BaseConfigService {

    public static String buildConfigUrl(AppMetadata appMetadata) {
        Uri.Builder builder = new Uri.Builder();
        String appId = appMetadata.getAppId();
        // A null or empty app id is replaced by the fallback id, so the path segment is never the
        // empty primary id.
        if (TextUtils.isEmpty(appId)) {
            appId = appMetadata.getFallbackAppId();
        }
        
        builder.scheme((String) ConfigFlags.schemeFlag.get(null))
              .encodedAuthority((String) ConfigFlags.authorityFlag.get(null))
              .path("config/app/" + appId)
              .appendQueryParameter("platform", "android")
              .appendQueryParameter("gmp_version", "102001")
              .appendQueryParameter("runtime_version", "0");
        return builder.build().toString();
    }

    public final String getUploadUrl(String appId) {
        String subdomain = getConfigStore().getUploadSubdomain(appId);
        if (!TextUtils.isEmpty(subdomain)) {
            Uri defaultUrl = Uri.parse((String) ConfigFlags.defaultUrlFlag.get(null));
            Uri.Builder builder = defaultUrl.buildUpon();
            // Only the host is changed; path and query of the default URL are kept. For example,
            // subdomain "eu" over authority "a.b" gives "eu.a.b".
            builder.authority(subdomain + "." + defaultUrl.getAuthority());
            return builder.build().toString();
        }
        // A null or empty stored subdomain leaves the default URL unchanged.
        return (String) ConfigFlags.defaultUrlFlag.get(null);
    }

    public SgtmUploadConfig(EventService eventService) {
        super(eventService);
    }

    public final EventParams getUploadTarget(String appId) {
        v4_2.a();
        if (((AppContext) context).flagEvaluator.isEnabled(null, ConfigFlags.sgtmFlag)) {
            getUtils();
            if (MeasurementUtils.isSgtmFeatureEnabled(appId)) {
                getLogger().debug.log("sgtm feature flag enabled.");
                AppMetadata appMetadata = getAppStore().getAppMetadata(appId);
                if (appMetadata == null) {
                    // Without stored metadata, the default route (type 1) is used.
                    return new EventParams(getUploadUrl(appId), 1);
                }
                String samplingKey = appMetadata.getSamplingKey();
                com.google.android.gms.internal.measurement.N0_2 remoteConfig = getConfigStore().getRemoteConfig(appId);
                if (remoteConfig != null) {
                    // Metadata is read again and must be non-null. In the sampling test,
                    // abs(hashCode % 100) falls in 0..99: a key hashing to -257 gives 57 and is
                    // sampled in only when z().q() exceeds 57.
                    AppMetadata currentMetadata = getAppStore().getAppMetadata(appId);
                    // Use sGTM when fully rolled out, previewing, or sampled into the rollout percentage.
                    if (currentMetadata != null && (((remoteConfig.J() && remoteConfig.z().q() == 100) || getUtils().isPreviewEnabled(appId, currentMetadata.getServerPreview())) || (!TextUtils.isEmpty(samplingKey) && Math.abs(samplingKey.hashCode() % 100) < remoteConfig.z().q()))) {
                        if (appMetadata.isSgtmUploadEnabled()) {
                            getLogger().debug.log("sgtm upload enabled in manifest.");
                            // The upload config is looked up by the metadata's upload config id,
                            // not by appId, and must exist with J() true.
                            com.google.android.gms.internal.measurement.N0_2 uploadConfig = getConfigStore().getRemoteConfig(appMetadata.getUploadConfigId());
                            if (uploadConfig != null && uploadConfig.J()) {
                                HashMap headers = new HashMap();
                                String uploadUrl = uploadConfig.z().t();
                                if (!TextUtils.isEmpty(uploadUrl)) {
                                    String serverInfo = uploadConfig.z().s();
                                    getLogger().debug.logFormatted(uploadUrl, TextUtils.isEmpty(serverInfo) ? "Y" : "N", "sgtm configured with upload_url, server_info");
                                    if (TextUtils.isEmpty(serverInfo)) {
                                        // Without server info, the upload_url is used with type 3
                                        // and no headers.
                                        return new EventParams(uploadUrl, 3);
                                    }
                                    headers.put("x-sgtm-server-info", serverInfo);
                                    // The preview header is sent only when the metadata carries a
                                    // non-empty server preview.
                                    if (!TextUtils.isEmpty(appMetadata.getServerPreview())) {
                                        headers.put("x-gtm-server-preview", appMetadata.getServerPreview());
                                    }
                                    EventParams eventParams = new EventParams();
                                    eventParams.url = uploadUrl;
                                    eventParams.headers = headers;
                                    eventParams.uploadType = 3;
                                    return eventParams;
                                }
                            }
                        }
                        // Reached when the manifest opt-in, the upload config or its upload_url is
                        // missing, so upload falls back to type 1.
                        return new EventParams(getUploadUrl(appId), 1);
                    }
                    return new EventParams(getUploadUrl(appId), 1);
                }
                return new EventParams(getUploadUrl(appId), 1);
            }
        }
        // The global flag being off or the per-app feature check failing also leads to the default
        // type 1 route.
        return new EventParams(getUploadUrl(appId), 1);
    }
}
