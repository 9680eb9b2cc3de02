package workutils;

import androidx.work.impl.WorkDatabase;

// Stores workers' progress in the work database (BackgroundTask's default kind does the update).
public final class ProgressUpdater {
    public static final String TAG = "WM-WorkProgressUpdater";
    public final WorkDatabase database;

    public ProgressUpdater(WorkDatabase database) {
        this.database = database;
    }
}
