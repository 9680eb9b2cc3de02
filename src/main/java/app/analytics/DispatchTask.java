/*
 * Runnable that carries up to three untyped arguments, a timestamp and a target, and interprets
 * them by kind when run. Kind 0 updates the service's active task, either clearing it for a
 * session or replacing it with a new SyntheticTask. Kind 1 writes a property to a PropertyStore.
 * Any other kind logs a screen change through a ScreenTracker, building screen_view parameters
 * from a Bundle.
 */
package app.analytics;

import android.os.Bundle;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final long timestamp;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object target;

    public DispatchTask(Object target, Object first, Object second, Object third, long timestamp, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.timestamp = timestamp;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String sessionId = (String) this.second;
                ServiceOwner owner = (ServiceOwner) this.target;
                String taskName = (String) this.first;
                // A null task name clears the active task, but only when no session is active or
                // the active session is this one; a different active session is left alone.
                if (taskName == null) {
                    EventService service = owner.service;
                    service.scheduler().checkOnWorkerThread();
                    String currentActive = service.activeTaskId;
                    if (currentActive == null || currentActive.equals(sessionId)) {
                        service.activeTaskId = sessionId;
                        service.activeTask = null;
                    }
                } else {
                    // The new task takes its first constructor argument from third and its name
                    // from first, and it replaces any active task regardless of session.
                    SyntheticTask newTask = new SyntheticTask((String) this.third, taskName, this.timestamp);
                    EventService service = owner.service;
                    service.scheduler().checkOnWorkerThread();
                    service.activeTaskId = sessionId;
                    service.activeTask = newTask;
                }
                return;
            }
            // For this kind, first and second are strings, third is the property value and
            // timestamp is the time of the write.
            case 1:
                ((PropertyStore) target).setProperty(timestamp, third, (String) first, (String) second);
                return;
            default: {
                // The screen_name and screen_class keys are removed from the caller's own Bundle
                // before the parameters are built, so the Bundle passed in is modified.
                Bundle bundle = (Bundle) this.first;
                bundle.remove("screen_name");
                bundle.remove("screen_class");

                ScreenTracker screenTracker = (ScreenTracker) this.target;
                Bundle screenParams = screenTracker.utils().buildParams("screen_view", bundle, null, false);

                SyntheticTask previousTask = (SyntheticTask) this.second;
                SyntheticTask currentTask = (SyntheticTask) this.third;
                // For this kind the timestamp field carries the duration passed to
                // logScreenChange.
                long duration = this.timestamp;
                screenTracker.logScreenChange(previousTask, currentTask, duration, true, screenParams);
                break;
            }
        }
    }
}
