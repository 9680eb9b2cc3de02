// Stand-in for the Room-generated WorkManager database: the work spec and progress tables.
package androidx.work.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import workmodel.ProgressDao;

public final class WorkDatabase_Impl extends WorkDatabase {
    ProgressDao progressDao;

    public WorkDatabase_Impl(Context context) {
        super(new SQLiteOpenHelper(context, "androidx.work.workdb", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Only id and state here; WorkManager's real WorkSpec table also stores worker
                // class, input, output and scheduling columns.
                db.execSQL("CREATE TABLE WorkSpec (id TEXT PRIMARY KEY NOT NULL, state INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE WorkProgress (work_spec_id TEXT PRIMARY KEY NOT NULL, progress BLOB NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });
    }

    @Override
    public synchronized ProgressDao s() {
        if (progressDao == null) {
            progressDao = new ProgressDao(this);
        }
        return progressDao;
    }
}
