// Stand-in for WorkManager's Room database: its transaction calls and work spec query over plain SQLite.
package androidx.work.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import workmodel.ProgressDao;
import workmodel.WorkSpecRecord;

public abstract class WorkDatabase {
    public final SQLiteOpenHelper helper;

    protected WorkDatabase(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    // Opens the database if it is not open yet.
    public SQLiteDatabase b() {
        return helper.getWritableDatabase();
    }

    public void c() {
        b().beginTransaction();
    }

    public void o() {
        b().setTransactionSuccessful();
    }

    public void k() {
        b().endTransaction();
    }

    // The database answers the work spec queries itself.
    public WorkDatabase t() {
        return this;
    }

    public WorkSpecRecord getWorkSpec(String id) {
        try (Cursor cursor = b().rawQuery("SELECT state FROM WorkSpec WHERE id = ?", new String[]{id})) {
            return cursor.moveToFirst() ? new WorkSpecRecord(id, cursor.getInt(0)) : null;
        }
    }

    public abstract ProgressDao s();
}
