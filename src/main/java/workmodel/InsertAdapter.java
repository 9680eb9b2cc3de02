/*
 * Turns a ProgressRecord into a WorkProgress row, with its progress serialized to bytes, and
 * inserts it with CONFLICT_REPLACE, so a row that clashes on a unique key is replaced instead of
 * failing.
 */
package workmodel;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.impl.WorkDatabase;

// Writes progress rows, replacing a spec's earlier progress.
public final class InsertAdapter {
    final WorkDatabase database;

    public InsertAdapter(WorkDatabase database) {
        this.database = database;
    }

    public void insert(ProgressRecord record) {
        ContentValues values = new ContentValues();
        values.put("work_spec_id", record.workSpecId);
        values.put("progress", record.progress.toByteArray());
        database.b().insertWithOnConflict("WorkProgress", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
