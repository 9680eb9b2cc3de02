/*
 * Holds the work database and an InsertAdapter built on that same database for writing progress
 * rows.
 */
package workmodel;

import androidx.work.impl.WorkDatabase;

// Access to the progress table.
public final class ProgressDao {
    public final WorkDatabase database;
    public final InsertAdapter insertAdapter;

    public ProgressDao(WorkDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(database);
    }
}
