package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.DownloadItem;
import prefs.PreferencesManager;

import java.util.ArrayList;

/* The kept downloads: table download_movie in downloads.db (D); F gives the stored form of paths and URLs. */
public final class DownloadDatabase extends SQLiteOpenHelper {
    public final SQLiteDatabase D;
    public final PreferencesManager F;

    public DownloadDatabase(Context context) {
        super(context, "downloads.db", null, 1);
        this.F = new PreferencesManager(context);
        this.D = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE download_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT, name TEXT, stream_icon TEXT, video_url TEXT, container TEXT, temp_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /* Every kept download, oldest first, with the name, icon and URL read back as they were given. */
    public ArrayList a() {
        ArrayList list = new ArrayList();
        Cursor cursor = D.query("download_movie", null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            DownloadItem item = new DownloadItem();
            item.E = cursor.getString(1);
            item.D = item.title = cursor.getString(2).replace("%27", "'");
            item.F = cursor.getString(3).replace("%27", "'");
            item.G = item.url = cursor.getString(4).replace("%27", "'");
            item.H = cursor.getString(5);
            item.I = cursor.getString(6);
            list.add(item);
        }
        cursor.close();
        return list;
    }
}
