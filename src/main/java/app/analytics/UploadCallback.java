package app.analytics;

import android.os.Bundle;

// Takes events logged for an app.
public interface UploadCallback {
    void logEvent(String appId, String event, Bundle params);
}
