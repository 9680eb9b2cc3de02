/*
 * Reads cached JSON arrays of series, movies and live streams from the yellowbox_streams
 * preferences and matches their names against a query.
 */
package repository;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Locale;

import model.SeriesCategory;

import org.json.JSONArray;
import org.json.JSONObject;

/* The cached series, movie and live lists (json_series, json_movie, json_live) and their stamps. */
public final class StreamRepository {
    public final int kind;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public StreamRepository(Context context, int kind) {
        this.kind = kind;
        preferences = context.getSharedPreferences("yellowbox_streams", 0);
        editor = preferences.edit();
    }

    /** Every cached series, movie and live stream whose name holds the query, in list order. */
    public ArrayList<SeriesCategory> search(String query) throws Exception {
        ArrayList<SeriesCategory> found = new ArrayList<>();
        // Matching is case-insensitive through root-locale lowercasing; an empty query matches
        // every entry.
        String q = query.toLowerCase(Locale.ROOT);
        // Each row gives the preference key, the type label given to hits, the id field and the
        // icon field; series use series_id and cover, the others stream_id and stream_icon.
        String[][] lists = {{"json_series", "series", "series_id", "cover"}, {"json_movie", "movie", "stream_id", "stream_icon"}, {"json_live", "live", "stream_id", "stream_icon"}};
        for (String[] l : lists) {
            // A missing key reads as an empty array; stored text that is not a JSON array throws
            // out of search.
            JSONArray array = new JSONArray(preferences.getString(l[0], "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // A missing name becomes an empty string, which contains only an empty query.
                String name = o.optString("name");
                if (name.toLowerCase(Locale.ROOT).contains(q)) {
                    found.add(new SeriesCategory(o.optString(l[2]), name, o.optString(l[3]), l[1]));
                }
            }
        }
        return found;
    }
}
