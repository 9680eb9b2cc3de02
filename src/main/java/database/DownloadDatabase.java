/*
 * Keeps a single version-1 SQLite table of downloads, opened for writing once in the constructor
 * and held in database for the helper's life; getAll turns each row into a DownloadItem.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.DownloadItem;
import prefs.PreferencesManager;

import java.util.ArrayList;

/* The kept downloads: table download_movie in downloads.db; preferencesManager gives the stored form of paths and URLs. */
public final class DownloadDatabase extends SQLiteOpenHelper {
    public final SQLiteDatabase database;
    public final PreferencesManager preferencesManager;

    public DownloadDatabase(Context context) {
        // Version 1 with an empty onUpgrade, so raising the version would leave the existing table
        // as it is.
        super(context, "downloads.db", null, 1);
        this.preferencesManager = new PreferencesManager(context);
        // Opening here runs onCreate on first use, so the table exists before any query.
        this.database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE download_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, name TEXT, stream_icon TEXT, video_url TEXT, container TEXT, temp_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /* Every kept download, oldest first, with the name, icon and URL read back as they were given. */
    public ArrayList getAll() {
        ArrayList list = new ArrayList();
        // Ordered by the autoincrement id, so in insertion order; columns are then read by index
        // in CREATE TABLE order: 1 stream_id, 2 name, 3 stream_icon, 4 video_url, 5 container, 6
        // temp_name.
        Cursor cursor = database.query("download_movie", null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            DownloadItem item = new DownloadItem();
            item.streamId = cursor.getString(1);
            // Name, icon and URL columns must be non-null because replace is called on them; e.g.
            // a stored Bob%27s Film reads back as Bob's Film.
            item.name = item.title = cursor.getString(2).replace("%27", "'");
            item.icon = cursor.getString(3).replace("%27", "'");
            item.videoUrl = item.url = cursor.getString(4).replace("%27", "'");
            item.container = cursor.getString(5);
            item.tempName = cursor.getString(6);
            list.add(item);
        }
        cursor.close();
        return list;
    }
}
