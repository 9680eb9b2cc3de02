/*
 * Shows a category list beside an item grid for a panel account or a saved M3U playlist. onCreate
 * builds the categories off the UI thread, from the panel's get_<type>_categories answer or the
 * playlist's group titles, and hands them with a success flag to a DispatchHolder of the same
 * kind. Choosing a category goes through select, which stores its key and calls
 * loadSelectedCategory; that fetches on a worker thread and swaps the grid's lists on the UI
 * thread.
 */
package yellowbox.playerpro.activity;

import adapter.CategoryAdapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import app.dispatch.DispatchHolder;

import com.google.android.gms.internal.ads.AppSettings;

import dialog.ProtectedCategoryDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

import listeners.LiveTvCategoryListener;

import model.Category;
import model.MovieItem;

import org.json.JSONArray;
import org.json.JSONObject;

import repository.StreamRepository;

import yellowbox.playerpro.R;

/*
 * One category screen: kind is its DispatchHolder kind (13 live, 14 movies, 10 filter, 16/17 playlist
 * live/movies, 11 playlist filter). It loads the categories, then the selected one's items.
 */
public class CategoryScreenActivity extends Activity {
    public final int kind;
    public ProgressDialog progressDialog;
    /**
     * The full list filterCategories matches against; categoryAdapter.items holds only the shown
     * subset, and positions passed to select index that subset.
     */
    public ArrayList categories = new ArrayList();
    /**
     * The key loadSelectedCategory fetches: a panel category_id, or a group title for a playlist,
     * which is how playlistGroups keys its map.
     */
    public String selectedCategoryId;
    public CategoryAdapter categoryAdapter;
    public ListView categoryList;
    public int selectedPosition;
    public GridView itemGrid;
    /**
     * The grid's adapter wraps this very list, so it is changed in place and followed by
     * notifyDataSetChanged; for panel screens itemIds is kept index-aligned with it.
     */
    public final ArrayList<String> itemNames = new ArrayList<>();
    // the panel's stream_id of each shown item (none for a playlist)
    public final ArrayList<String> itemIds = new ArrayList<>();
    /**
     * Only afterTextChanged acts: each edit refilters with the whole current text.
     */
    public final TextWatcher searchWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int a, int b, int c) {
        }

        public void onTextChanged(CharSequence s, int a, int b, int c) {
        }

        public void afterTextChanged(Editable s) {
            filterCategories(s.toString());
        }
    };

    protected CategoryScreenActivity(int kind) {
        this.kind = kind;
    }

    /* "live" or "vod": which panel lists (or playlist entries) this screen shows; the filter screen takes it as extra "type". */
    protected String type() {
        // Kinds 14 and 17 always mean vod; any other kind is vod only when launched with extra
        // type "vod", and live otherwise, including when the extra is absent.
        return kind == 14 || kind == 17 || "vod".equals(getIntent().getStringExtra("type")) ? "vod" : "live";
    }

    protected boolean playlist() {
        // Kinds 11, 16 and 17 read the saved M3U playlist; all other kinds call the panel API.
        return kind == 11 || kind == 16 || kind == 17;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        categoryList = findViewById(R.id.categoryList);
        itemGrid = findViewById(R.id.itemGrid);
        itemGrid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, itemNames));
        // Only kind 14 handles grid taps; position indexes itemIds, filled together with
        // itemNames.
        if (kind == 14) {
            // a tapped movie opens its details
            itemGrid.setOnItemClickListener((parent, view, position, id) -> startActivity(new android.content.Intent(this, DetailsMovieActivity.class).putExtra("stream_id", itemIds.get(position))));
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.sa_loading));
        // The holder shows the loading state now and receives the categories and success flag
        // later.
        final DispatchHolder callback = new DispatchHolder(kind, this);
        callback.showLoading();
        // Network and playlist reads block, so they run on a plain thread and hand results back
        // through runOnUiThread.
        new Thread(() -> {
            ArrayList list = new ArrayList();
            boolean ok = true;
            try {
                // A group title serves as both id and name; entries without a group-title
                // attribute fall under the empty title.
                if (playlist()) {
                    for (String group : playlistGroups(type()).keySet()) {
                        list.add(new Category(group, group));
                    }
                } else {
                    // Expects a JSON array of objects carrying category_id and category_name; a
                    // missing key throws JSONException and fails the load.
                    JSONArray array = new JSONArray(api(this, "get_" + type() + "_categories", null, null));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        list.add(new Category(o.getString("category_id"), o.getString("category_name")));
                    }
                }
            } catch (Exception e) {
                // Any failure, network or parse, reports false along with whatever categories were
                // added before it.
                ok = false;
            }
            // Lambdas need effectively final values, and ok is reassigned in the catch.
            final ArrayList result = list;
            final boolean isOk = ok;
            runOnUiThread(() -> callback.showFilterResults(result, isOk));
        }).start();
    }

    /* The menu of the other screens: movies, series (a panel account's), filter, the guides, radio, search, multi-screen, downloads and the settings. */
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // A playlist login swaps in the playlist movie and filter screens and drops Series, whose
        // null entry the loop skips.
        boolean playlist = "playlist".equals(new AppSettings(this).getString("login_type"));
        // titles and screens are parallel arrays: titles[i] labels screens[i], so both must change
        // together.
        String[] titles = {"Movies", "Series", "Filter", "Guide", "Guide: on now", "Radio", "Search", "Multi-screen", "Downloads", "Player format", "Multi-screen setting", "Time format"};
        Class[] screens = {playlist ? PlaylistMovieActivity.class : MovieActivity.class, playlist ? null : SeriesActivity.class,
                playlist ? FilterPlaylistActivity.class : FilterActivity.class, yellowbox.playerpro.activity.epg.EPGOneActivity.class, yellowbox.playerpro.activity.epg.EPGTwoActivity.class, RadioActivity.class, SearchActivity.class,
                MultipleScreenActivity.class, DownloadActivity.class, yellowbox.playerpro.activity.setting.SettingFormatActivity.class,
                yellowbox.playerpro.activity.setting.SettingMultiScreenActivity.class, yellowbox.playerpro.activity.setting.SettingTimeFormatActivity.class};
        for (int i = 0; i < titles.length; i++) {
            if (screens[i] != null) {
                menu.add(titles[i]).setIntent(new android.content.Intent(this, screens[i]));
            }
        }
        return true;
    }

    /**
     * Shows the empty view and empties the grid's list, notifying the adapter so the rows
     * disappear.
     */
    public void showEmptyState() {
        findViewById(R.id.emptyState).setVisibility(View.VISIBLE);
        itemNames.clear();
        ((ArrayAdapter) itemGrid.getAdapter()).notifyDataSetChanged();
    }

    /* Selects the shown category at position and loads it. */
    public void select(int position) {
        selectedPosition = position;
        MovieItem category = (MovieItem) categoryAdapter.items.get(position);
        // Playlist groups are looked up by name, panel categories by id.
        selectedCategoryId = playlist() ? category.name : category.id;
        categoryAdapter.setSelectedPosition(position);
        loadSelectedCategory();
    }

    /* A tapped category: a protected one asks for the password first. */
    public void onCategoryTapped(int position, LiveTvCategoryListener listener) {
        // A name such as one containing "adult" or "18+" goes to the PIN dialog with position and
        // listener, and select is not called here.
        if (util.HttpHelper.isProtected(((MovieItem) categoryAdapter.items.get(position)).name)) {
            new ProtectedCategoryDialog(this, position, listener);
        } else {
            select(position);
        }
    }

    public void filterCategories(String text) {
        // Nothing to filter before the category adapter exists.
        if (categoryAdapter == null) {
            return;
        }
        categoryAdapter.items.clear();
        for (Object c : categories) {
            // Case-insensitive substring match on the trimmed text; blank text keeps every
            // category, and "  spo" matches "Sports".
            if (((Category) c).name.toLowerCase().contains(text.trim().toLowerCase())) {
                categoryAdapter.add(c);
            }
        }
        // Resets the selection flag, since after refiltering the old position may point to another
        // category.
        categoryAdapter.hasSelection = Boolean.FALSE;
        categoryAdapter.refresh();
    }

    /* Fills the item grid with the selected category's entries, fetched in the background. */
    public void loadSelectedCategory() {
        // Captured before the thread starts, so a later select does not change what this load
        // fetches.
        final String id = selectedCategoryId;
        progressDialog.show();
        new Thread(() -> {
            ArrayList<String> names = new ArrayList<>(), ids = new ArrayList<>();
            try {
                // get(id) returns null for an unknown group; addAll then throws
                // NullPointerException, which the catch swallows, leaving the grid empty.
                if (playlist()) {
                    names.addAll(playlistGroups(type()).get(id));
                } else {
                    names.addAll(streams(id, ids));
                }
            } catch (Exception e) {
            }
            // Errors above are swallowed, so the grid shows whatever names were gathered, often
            // none, with the empty view. Each load replaces the grid whole; with two loads in
            // flight, the last to finish wins.
            runOnUiThread(() -> {
                progressDialog.dismiss();
                findViewById(R.id.emptyState).setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
                itemNames.clear();
                itemNames.addAll(names);
                itemIds.clear();
                itemIds.addAll(ids);
                ((ArrayAdapter) itemGrid.getAdapter()).notifyDataSetChanged();
            });
        }).start();
    }

    /*
     * Names of a panel category's streams. 01 is every stream (stored with its date for the launch
     * refresh), 02 and 03 the streams whose ids the app keeps as favourites and recently watched.
     */
    private ArrayList<String> streams(String id, ArrayList<String> ids) throws Exception {
        // 01, 02 and 03 are pseudo-categories: they fetch the full list without category_id and
        // filter it locally.
        boolean all = id.equals("01") || id.equals("02") || id.equals("03");
        // A null key makes api send the ApiRequests body; otherwise a form adds the category_id
        // field.
        String body = api(this, "get_" + type() + "_streams", all ? null : "category_id", id);
        StreamRepository repository = new StreamRepository(this, 7);
        // The same key names the stored list and the favourites and recent sets.
        String key = type().equals("vod") ? "movie" : "live";
        if (id.equals("01")) {
            // Only the full list is stored, e.g. vod stores json_movie together with date_movies.
            store(this, repository, key, type().equals("vod") ? "date_movies" : "date_tv", body);
        }
        // Read for every id but used only for 02 and 03: 02 picks favorites_<key>, any other id
        // recent_<key>; e.g. vod with 03 reads recent_movie.
        Set<String> kept = repository.preferences.getStringSet((id.equals("02") ? "favorites_" : "recent_") + key, new java.util.HashSet<>());
        ArrayList<String> names = new ArrayList<>();
        JSONArray array = new JSONArray(body);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            // Keeps every stream for a real category or 01, and for 02 and 03 only those whose
            // stream_id is in the set; a missing stream_id reads as the empty string.
            if (!all || id.equals("01") || kept.contains(o.optString("stream_id"))) {
                names.add(o.getString("name"));
                ids.add(o.optString("stream_id"));
            }
        }
        return names;
    }

    /* Stores a full list and its date where the launch refresh reads them. */
    public static void store(Context context, StreamRepository repository, String key, String dateKey, String body) {
        // The body goes under json_<key>, e.g. json_live, and the current time, formatted
        // dd-MM-yyyy HH:mm:ss, under dateKey.
        repository.editor.putString("json_" + key, body).apply();
        new AppSettings(context).putString(dateKey, new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new java.util.Date()));
    }

    /* The panel's answer to an action for the signed-in account. */
    public static String api(Context context, String action, String key, String value) throws Exception {
        AppSettings appSettings = new AppSettings(context);
        // Without a key the body comes from ApiRequests kind 4 with the account's credentials;
        // with one, a form carries username, password, action and the key/value pair.
        if (key == null) {
            return helper.HttpHelper.post(appSettings.getApiUrl(), new api.ApiRequests(context, 4).request(action, appSettings.getUsername(), appSettings.getPassword()));
        }
        form.FormBuilder form = new form.FormBuilder(7);
        form.v(http.RequestParams.g);
        form.d("username", appSettings.getUsername());
        form.d("password", appSettings.getPassword());
        form.d("action", action);
        form.d(key, value);
        return helper.HttpHelper.post(appSettings.getApiUrl(), form.g());
    }

    /*
     * The saved M3U playlist's entry names by group title. type "vod" keeps the movie entries, "live"
     * the others; the playlist filter screen (kind 11) keeps all.
     */
    public LinkedHashMap<String, ArrayList<String>> playlistGroups(String type) throws Exception {
        LinkedHashMap<String, ArrayList<String>> groups = new LinkedHashMap<>();
        // The playlist is downloaded again on each call, so both the category load and every
        // category selection fetch it anew.
        BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(new AppSettings(this).getPlaylistUrl()).openStream()));
        String line;
        String group = null;
        String name = null;
        while ((line = reader.readLine()) != null) {
            // An #EXTINF line sets group and name for the next URL line: #EXTINF:-1
            // group-title="News",Channel A gives group News and name Channel A.
            if (line.startsWith("#EXTINF")) {
                int g = line.indexOf("group-title=\"");
                // 13 is the length of group-title=" so the substring starts just past the opening
                // quote.
                group = g < 0 ? "" : line.substring(g + 13, line.indexOf('"', g + 13));
                name = line.substring(line.lastIndexOf(',') + 1).trim();
            } else if (name != null && !line.trim().isEmpty() && !line.startsWith("#")) {
                // This is the first non-blank, non-# line after an #EXTINF; a URL containing
                // /movie/ counts as a movie, and name is reset below so later URLs without an
                // #EXTINF are skipped.
                boolean movie = line.contains("/movie/");
                if (kind == 11 || movie == type.equals("vod")) {
                    // LinkedHashMap keeps groups in first-seen order, which becomes the category
                    // order in onCreate.
                    groups.computeIfAbsent(group, k -> new ArrayList<>()).add(name);
                }
                name = null;
            }
        }
        reader.close();
        return groups;
    }
}
