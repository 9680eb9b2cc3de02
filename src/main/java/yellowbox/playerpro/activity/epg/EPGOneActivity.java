/*
 * Drives a three-list guide: categories in list1, the selected category's channels in list2 and
 * one channel's programmes in list3. loadChannels filters streams by the selected category's id
 * into the parallel channels and channelNames lists. loadPrograms sends a get_short_epg request
 * for one channel. showPrograms turns a list of EpgListing into text rows. EPGTwoActivity reuses
 * this code, and instanceof checks give it different ActivityRef and DispatchHolder kinds.
 */
package yellowbox.playerpro.activity.epg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import adapter.CatchUpAdapter;
import adapter.ChannelAdapter;
import api.ApiRequests;
import app.dispatch.DispatchHolder;
import app.tasks2.AppTask;
import com.google.android.gms.internal.ads.AppSettings;
import http.RequestParams;
import model.EpgListing;
import model.MovieItem;
import org.json.JSONObject;
import ref.ActivityRef;
import stream.ListLoadTask;
import ui.ApplicationHolder;
import util.HttpHelper;
import yellowbox.playerpro.R;
import yellowbox.playerpro.activity.catchup.CatchUpEpgActivity;

import java.util.ArrayList;

/* The guide by category: a category's channels, and the programmes of the tapped (first) channel. */
public class EPGOneActivity extends Activity {
    /**
     * This must be a valid index into categories before loadChannels runs, because loadChannels
     * calls categories.get with it.
     */
    public int selectedCategory;
    public ChannelAdapter categoryAdapter;
    public View loadingView;
    public AppSettings settings;
    public final ArrayList categories = new ArrayList();
    // every live stream (JSONObject) and those of the selected category
    public final ArrayList streams = new ArrayList();
    /**
     * channels and channelNames are filled together, so a row position in list2 is also an index
     * into channels.
     */
    public final ArrayList channels = new ArrayList();
    public final ArrayList channelNames = new ArrayList();
    public ArrayAdapter channelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_lists);
        settings = new AppSettings(this);
        loadingView = findViewById(R.id.loading);
        // The ActivityRef kind is 11 on EPGTwoActivity and 10 otherwise. The adapter itself always
        // gets 21 and 0.
        categoryAdapter = new ChannelAdapter(this, categories, 21, new ActivityRef(this, this instanceof EPGTwoActivity ? 11 : 10), 0);
        ((ListView) findViewById(R.id.list1)).setAdapter(categoryAdapter);
        channelAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, channelNames);
        ListView channelList = findViewById(R.id.list2);
        channelList.setAdapter(channelAdapter);
        channelList.setOnItemClickListener((parent, view, position, id) -> loadPrograms(position));
        // a long press opens the channel's catch-up
        channelList.setOnItemLongClickListener((parent, view, position, id) -> {
            startActivity(new Intent(this, CatchUpEpgActivity.class).putExtra("stream_id", ((JSONObject) channels.get(position)).optString("stream_id")));
            return true;
        });
        new ListLoadTask(10, this).execute(new String[0]);
    }

    /* Lists the channels of the selected category and fetches the first one's programmes. */
    public void loadChannels() {
        String categoryId = ((MovieItem) categories.get(selectedCategory)).id;
        channels.clear();
        channelNames.clear();
        for (Object stream : streams) {
            // For a selected id "5", a stream with category_id "5" is kept and one with "7" is
            // dropped, and the order of streams is kept. Because categoryId is the receiver of
            // equals, a stream without category_id is only skipped.
            if (categoryId.equals(((JSONObject) stream).optString("category_id"))) {
                channels.add(stream);
                channelNames.add(((JSONObject) stream).optString("name"));
            }
        }
        // The adapter wraps channelNames itself, so the list shows the rebuilt names only after
        // this notification.
        channelAdapter.notifyDataSetChanged();
        // An empty category sends no request, so list3 keeps whatever it showed before.
        if (!channels.isEmpty()) {
            loadPrograms(0);
        }
    }

    /* The short guide of a channel, shown through DispatchHolder's showEpgData (kind 24 here, the default kind on EPGTwoActivity). */
    public void loadPrograms(int position) {
        RequestParams params = new ApiRequests(this, 4).request("get_short_epg", settings.getUsername(), settings.getPassword());
        params.a("stream_id", ((JSONObject) channels.get(position)).optString("stream_id"));
        // The kind follows the runtime class: 24 on this activity and 25 on EPGTwoActivity.
        DispatchHolder sink = new DispatchHolder(this instanceof EPGTwoActivity ? 25 : 24, this);
        // Each call builds a new AppTask with a fresh CatchUpAdapter over an empty list and the
        // sink, so repeated taps start separate requests.
        new AppTask(new ApplicationHolder(this), new CatchUpAdapter(this, new ArrayList(), sink), params).execute(new String[0]);
    }

    /* Shows the programmes as "start - end title"; null shows the no-EPG text. */
    public static void showPrograms(EPGOneActivity activity, ArrayList list) {
        ArrayList rows = new ArrayList();
        if (list == null) {
            rows.add(activity.getString(R.string.no_epg));
        } else {
            for (Object item : list) {
                EpgListing listing = (EpgListing) item;
                // Each title is Base64-decoded with default flags, and the bytes become a String
                // in the platform charset. Start and end are formatted with the saved time format,
                // giving rows of the form "start - end  title" with two spaces before the title. A
                // new ArrayAdapter then replaces list3's adapter on every call.
                rows.add(HttpHelper.formatTime(listing.start, activity.settings.getTimeFormat()) + " - " + HttpHelper.formatTime(listing.end, activity.settings.getTimeFormat()) + "  " + new String(Base64.decode(listing.title, 0)));
            }
        }
        ((ListView) activity.findViewById(R.id.list3)).setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, rows));
    }
}
