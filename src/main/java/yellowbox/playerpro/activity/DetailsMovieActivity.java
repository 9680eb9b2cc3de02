/*
 * Loads the movie named by the stream_id extra on a background thread, then fills the screen on
 * the UI thread. The thread calls CategoryScreenActivity.api for get_vod_info, then for
 * get_vod_streams of that movie's category_id, and collects every other stream of the category as
 * a related item. The UI step sets title and plot, wires the title's tap and long press, and only
 * then adds the related items. Any failure in a request or in parsing skips the UI step entirely.
 */
package yellowbox.playerpro.activity;

import adapter.ListAdapter;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.internal.ads.AppSettings;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import listref.MovieListRef;

import model.DetailItem;

import org.json.JSONArray;
import org.json.JSONObject;

import yellowbox.playerpro.R;

/* A movie: its info, and the other movies of its category as related items. */
public class DetailsMovieActivity extends Activity {
    /**
     * Backs relatedAdapter; it is filled once, on the UI thread, after both requests have
     * succeeded.
     */
    public final ArrayList related = new ArrayList();
    public ListAdapter relatedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_movie);
        relatedAdapter = new ListAdapter(this, related, 7, new MovieListRef(this, related));
        ((ListView) findViewById(R.id.relatedList)).setAdapter(relatedAdapter);
        final String id = getIntent().getStringExtra("stream_id");
        new Thread(() -> {
            try {
                JSONObject info = new JSONObject(CategoryScreenActivity.api(this, "get_vod_info", "vod_id", id));
                JSONObject data = info.getJSONObject("movie_data");
                JSONObject about = info.optJSONObject("info");
                // This request depends on the first one, because category_id is read from
                // movie_data; a movie without one asks with an empty id.
                JSONArray list = new JSONArray(CategoryScreenActivity.api(this, "get_vod_streams", "category_id", data.optString("category_id")));
                ArrayList items = new ArrayList();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject o = list.getJSONObject(i);
                    // Streams are compared by their stream_id string, so the open movie is left
                    // out: ids 7, 9 and 12 with id 9 give two related items.
                    if (!o.optString("stream_id").equals(id)) {
                        items.add(new DetailItem(o.optString("name")));
                    }
                }
                runOnUiThread(() -> {
                    ((TextView) findViewById(R.id.title)).setText(data.optString("name"));
                    ((TextView) findViewById(R.id.plot)).setText(about == null ? "" : about.optString("plot"));
                    // the title opens the trailer; a long press keeps the movie as a download
                    findViewById(R.id.title).setOnClickListener(v -> startActivity(new Intent(this, TrailerActivity.class).putExtra("trailer", about == null ? "" : about.optString("youtube_trailer"))));
                    AppSettings appSettings = new AppSettings(this);
                    String ext = data.optString("container_extension");
                    // The lambda returns true when startService finds the service, which marks the
                    // long press as handled. The URL joins server, movie/, user, password, id and
                    // extension: id 42 with mkv ends in /42.mkv.
                    findViewById(R.id.title).setOnLongClickListener(v -> startService(new Intent(this, DownloadService.class).putExtra("stream_id", id).putExtra("name", data.optString("name"))
                            .putExtra("stream_icon", about == null ? "" : about.optString("movie_image")).putExtra("container", ext)
                            .putExtra("video_url", appSettings.getServerUrl() + "movie/" + appSettings.getUsername() + "/" + appSettings.getPassword() + "/" + id + "." + ext)) != null);
                    // Items are built in a local list on the worker thread and added to related
                    // here, so the adapter's list is only changed on the UI thread.
                    related.addAll(items);
                    relatedAdapter.refresh();
                });
            } catch (Exception e) {
            }
        }).start();
    }
}
