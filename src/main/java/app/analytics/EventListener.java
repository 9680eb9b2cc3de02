/*
 * Receives analytics events and upload results on behalf of an EventService. Events with an app id
 * are posted to the service's scheduler as background tasks, and upload results are forwarded to
 * the service unchanged.
 */
package app.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import app.tasks.BackgroundTask;

import java.io.IOException;
import java.util.Map;

public final class EventListener implements EventSink, UploadCallback {
    public EventService host;

    @Override
    public void logEvent(String appId, String event, Bundle params) {
        // A null or empty app id drops the event; an error is logged only when the host has an app
        // context.
        if (TextUtils.isEmpty(appId)) {
            AppContext engine = this.host.appContext;
            if (engine == null) {
                return;
            }
            AppContext.requireInitialized(engine.logger);
            engine.logger.error.logArg(event, "AppId not known when logging event");
            return;
        } else {
            EventService service = this.host;
            // Logging is not done on the caller's thread; the BackgroundTask runs it later on the
            // scheduler.
            service.scheduler().post(new BackgroundTask(this, appId, event, params));
        }
    }

    @Override
    public void onUploadResult(String url, int statusCode, IOException exception, byte[] body, Map responseHeaders) {
        this.host.handleUploadResult(url, statusCode, exception, body, responseHeaders);
    }
}
