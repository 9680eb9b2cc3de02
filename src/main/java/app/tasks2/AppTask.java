/*
 * Runs one of seven background jobs, chosen by a fixed mode that each constructor sets: saving a
 * download's icon as a JPEG and recording the download, a license check against a remote server, a
 * stream search, a timed refresh of the series, movie and live catalogs, two kinds of EPG fetch,
 * and a panel request. Each constructor puts its inputs into four shared Object fields whose
 * meaning changes with the mode, and the three AsyncTask callbacks switch on that mode to cast
 * them back. onPreExecute shows a loading state, doInBackground does the network or disk work and
 * returns a status string, and onPostExecute reads that string together with whatever the
 * background step left in the fields. The fields are written on the worker thread and read
 * afterwards on the UI thread, so results depend on AsyncTask running onPostExecute only after
 * doInBackground returns.
 */
package app.tasks2;

import api.ApiRequests;

import model.ArchivedEpgEntry;
import model.DownloadItem;
import model.EpgListing;
import model.SeriesCategory;

import http.HttpClient;
import http.HttpClientBuilder;
import http.RequestParams;
import http.ResponseBody;

import network.HttpCall;

import json.JsonRequest;
import json.RequestConfig;
import json.RequestConfigBuilder;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import form.FormBuilder;

import com.google.android.gms.internal.ads.AppSettings;
import com.google.android.gms.internal.measurement.K1_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import prefs.PreferencesManager;

import stream.ListLoadTask;
import stream.StreamListController;

import org.json.JSONArray;
import org.json.JSONObject;

import repository.StreamRepository;

import yellowbox.playerpro.activity.DownloadService;
import yellowbox.playerpro.activity.LauncherActivity;
import yellowbox.playerpro.activity.SearchActivity;
import yellowbox.playerpro.activity.catchup.CatchUpEpgActivity;

import adapter.CatchUpAdapter;
import helper.HttpHelper;
import database.DownloadDatabase;
import ui.ApplicationHolder;
import dialog.ProgressDialog;
import player.PlayerController;
import holder.ActivityHolder;
import builder.AlertDialogBuilder;
import config.AppGlobals;

/**
 * Results are status Strings: "1" for success and "0" for failure, plus "2" from the catalog
 * refresh when no refresh is due.
 */
public final class AppTask extends AsyncTask {
    // selects which job this task runs
    public final int mode;
    /**
     * By mode: 0 holds the K1_2 that leads to the service and the database, 1 the LauncherActivity
     * that receives the UI result, 2, 4 and 5 a new ArrayList that the background step fills, 3
     * the PlayerController, and 6 the ActivityHolder whose screen owns the dialog.
     */
    public final Object target;
    /**
     * By mode: 0 the DownloadItem being saved, 1 the LauncherActivity used for preferences and
     * strings in the background, 2 the StreamListController, 3 AppSettings, 4 the CatchUpAdapter,
     * 5 the ActivityHolder of the catch-up screen, and 6 the RequestParams to post.
     */
    public final Object host;
    /**
     * Non-final because modes 0, 1 and 6 overwrite it in the background: with the saved icon path,
     * the server's MSG text and the server's success flag. Elsewhere it is an input: the search
     * query for 2, a StreamRepository for 3, and AppSettings for 4 and 5.
     */
    public Object message;
    /**
     * Modes 1 and 6 overwrite it with the server's success flag and MSG text. Elsewhere it is an
     * input: the icon file name for 0, a StreamRepository for 2, ApiRequests for 3, and the
     * RequestParams to post for 4 and 5.
     */
    public Object payload;

    /**
     * Catalog refresh (mode 3). The ApiRequests, AppSettings and StreamRepository built here from
     * the activity are the objects refreshCatalogs later casts back from payload, host and
     * message.
     */
    public AppTask(LauncherActivity activity, PlayerController controller) {
        super();
        this.mode = 3;
        this.target = controller;
        this.payload = new ApiRequests(activity, 4);
        this.host = new AppSettings(activity);
        this.message = new StreamRepository(activity, 7);
    }

    /**
     * License check (mode 1). The parameters are swapped: the second activity becomes target,
     * which the UI callbacks use, and the first becomes host, which the background step uses.
     * Because payload starts at "0" and message at "", a reply with no entries leads onPostExecute
     * to call i0 with an empty message.
     */
    public AppTask(final LauncherActivity target, final LauncherActivity host) {
        super();
        this.mode = 1;
        this.message = "";
        this.payload = "0";
        this.target = host;
        this.host = target;
    }

    /**
     * Archived EPG fetch (mode 5). target is a fresh list that loadArchivedListings fills and
     * onPostExecute copies into the activity's archive.
     */
    public AppTask(final CatchUpEpgActivity target, final ActivityHolder host, final RequestParams payload) {
        super();
        this.mode = 5;
        this.target = new ArrayList();
        this.host = host;
        this.payload = payload;
        this.message = new AppSettings(target);
    }

    /**
     * Panel request (mode 6). message starts at "0", so if the reply array is empty no server text
     * is shown.
     */
    public AppTask(final ActivityHolder host, final RequestParams requestParams) {
        super();
        this.mode = 6;
        this.message = "0";
        this.payload = "";
        this.target = host;
        this.host = requestParams;
    }

    /**
     * EPG fetch (mode 4). The AppSettings goes into message because loadEpgListings reads the API
     * URL from there.
     */
    public AppTask(final ApplicationHolder applicationHolder, final CatchUpAdapter target, final RequestParams payload) {
        super();
        this.mode = 4;
        this.target = new ArrayList();
        this.host = target;
        this.payload = payload;
        this.message = new AppSettings(applicationHolder);
    }

    /**
     * Search (mode 2). The query goes into message and the repository it is run against goes into
     * payload.
     */
    public AppTask(final SearchActivity searchActivity, final String message, final StreamListController host) {
        super();
        this.mode = 2;
        this.target = new ArrayList();
        this.host = host;
        this.message = message;
        this.payload = new StreamRepository(searchActivity, 7);
    }

    /**
     * Icon save (mode 0). payload is the file name without extension; it names the JPEG and is
     * stored as temp_name.
     */
    public AppTask(final K1_2 target, final DownloadItem host, final String payload) {
        super();
        this.mode = 0;
        this.target = target;
        this.host = host;
        this.payload = payload;
    }

    /**
     * Returns "1" on the first run or after a due refresh, "2" when the interval has not passed
     * yet, and "0" if reading preferences throws.
     */
    private String refreshCatalogs(final String[] array) {
        final ApiRequests apiRequests = (ApiRequests) this.payload;
        final StreamRepository streamRepository = (StreamRepository) this.message;
        final AppSettings appSettings = (AppSettings) this.host;
        try {
            final SharedPreferences preferences = streamRepository.preferences;
            // The first call only records the current time and returns "1" without fetching, so
            // the first real refresh waits a full interval.
            final boolean firstRun = preferences.getString("update_date", "").isEmpty();
            final SharedPreferences.Editor editor = streamRepository.editor;
            if (firstRun) {
                editor.putString("update_date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Calendar.getInstance().getTime()));
                editor.apply();
                return "1";
            }
            final String updateDate = preferences.getString("update_date", "");
            final SharedPreferences settings = appSettings.preferences;
            // Interval in hours, 5 when not set.
            final int intervalHours = settings.getInt("add_data", 5);
            boolean refreshDue;
            try {
                if (!updateDate.isEmpty()) {
                    // Integer division truncates: a stamp 5 h 59 min old counts as 5 hours.
                    final int hoursPassed = (int) ((new Date().getTime() - new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(updateDate).getTime()) / 1000L / 3600L);
                    // Strictly greater, so with the default of 5 a refresh needs 6 full hours; an
                    // age of exactly 5 is not due.
                    refreshDue = hoursPassed > intervalHours;
                } else {
                    refreshDue = false;
                }
            } catch (Exception ex) {
                // An unparseable stamp counts as not due, so the method returns "2" until the
                // stamp is rewritten.
                ex.printStackTrace();
                refreshDue = false;
            }
            if (refreshDue) {
                // The stamp is written before any fetch, so the interval restarts even when every
                // fetch below fails.
                editor.putString("update_date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Calendar.getInstance().getTime()));
                editor.apply();
                try {
                    final String seriesDate = appSettings.getString("date_series");
                    // Fetched only when auto update is on (default true) and a series date has
                    // been stored before.
                    if (settings.getBoolean("auto_update_series", true) && !seriesDate.isEmpty()) {
                        final String response = HttpHelper.post(appSettings.getApiUrl(), apiRequests.request("get_series", appSettings.getUsername(), appSettings.getPassword()));
                        if (!response.isEmpty()) {
                            final JSONArray jsonArray = new JSONArray(response);
                            // Change is detected by array length alone: with 120 stored and 120
                            // received, nothing is saved. An empty array is never saved.
                            if (jsonArray.length() != 0 && jsonArray.length() != preferences.getInt("series_size_all", 0)) {
                                editor.putInt("series_size_all", jsonArray.length());
                                editor.apply();
                                editor.putString("json_series", response);
                                editor.apply();
                                AppGlobals.N = "1";
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Each catalog has its own try, so a failed series fetch still lets the movie
                    // and live fetches run.
                    ex.printStackTrace();
                }
                try {
                    final String moviesDate = appSettings.getString("date_movies");
                    if (settings.getBoolean("auto_update_movies", true) && !moviesDate.isEmpty()) {
                        final String response = HttpHelper.post(appSettings.getApiUrl(), apiRequests.request("get_vod_streams", appSettings.getUsername(), appSettings.getPassword()));
                        if (!response.isEmpty()) {
                            final JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() != 0 && jsonArray.length() != preferences.getInt("movie_size_all", 0)) {
                                editor.putInt("movie_size_all", jsonArray.length());
                                editor.apply();
                                editor.putString("json_movie", response);
                                editor.apply();
                                AppGlobals.O = "1";
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    final String liveDate = appSettings.getString("date_tv");
                    if (settings.getBoolean("auto_update_live", true) && !liveDate.isEmpty()) {
                        final String response = HttpHelper.post(appSettings.getApiUrl(), apiRequests.request("get_live_streams", appSettings.getUsername(), appSettings.getPassword()));
                        if (!response.isEmpty()) {
                            final JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() != 0 && jsonArray.length() != preferences.getInt("live_size_all", 0)) {
                                editor.putInt("live_size_all", jsonArray.length());
                                editor.apply();
                                editor.putString("json_live", response);
                                editor.apply();
                                AppGlobals.M = "1";
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Returns "1" after a due refresh whether or not any catalog was saved.
                return "1";
            }
            return "2";
        } catch (Exception ex) {
            ex.printStackTrace();
            return "0";
        }
    }

    private String loadSearchResults(final String[] array) {
        String result = "0";
        try {
            // Reversed copy of the repository's search result, cast to SeriesCategory when added
            // to target.
            final ArrayList list = new ArrayList(((StreamRepository) this.payload).search((String) this.message));
            Collections.reverse(list);
            // Keeps at most 20: of 50 results, items 49 down to 30 are added, in that order.
            final int min = Math.min(20, list.size());
            for (int n = 0; n < min; ++n) {
                ((ArrayList) this.target).add((SeriesCategory) list.get(n));
            }
            // A search with no hits still returns "1" with an empty list.
            result = "1";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Posts the stored RequestParams to the API URL and turns each entry into an EpgListing
     * holding title and start and stop timestamps.
     */
    private String loadEpgListings(final String[] array) {
        String result = "0";
        try {
            final JSONObject jsonObject = new JSONObject(HttpHelper.post(((AppSettings) this.message).getApiUrl(), (RequestParams) this.payload));
            // A reply without "epg_listings" gives "1" with an empty list.
            if (jsonObject.has("epg_listings")) {
                final JSONArray jsonArray = jsonObject.getJSONArray("epg_listings");
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    // start and end are read only so that an entry missing either throws; entries
                    // added before that stay in target and the method returns "0".
                    jsonObject2.getString("start");
                    jsonObject2.getString("end");
                    ((ArrayList) this.target).add(new EpgListing(jsonObject2.getString("title"), jsonObject2.getString("start_timestamp"), jsonObject2.getString("stop_timestamp")));
                }
            }
            result = "1";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Posts the same kind of request as loadEpgListings but keeps only entries that have an
     * archive.
     */
    private String loadArchivedListings(final String[] array) {
        String result = "0";
        try {
            final JSONObject jsonObject = new JSONObject(HttpHelper.post(((AppSettings) this.message).getApiUrl(), (RequestParams) this.payload));
            if (jsonObject.has("epg_listings")) {
                final JSONArray jsonArray = jsonObject.getJSONArray("epg_listings");
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    // id, description and now_playing are read only to require their presence; a
                    // missing one aborts the loop with "0", leaving earlier entries in target.
                    jsonObject2.getString("id");
                    final String start = jsonObject2.getString("start");
                    final String end = jsonObject2.getString("end");
                    final String title = jsonObject2.getString("title");
                    jsonObject2.getString("description");
                    final String startTimestamp = jsonObject2.getString("start_timestamp");
                    final String stopTimestamp = jsonObject2.getString("stop_timestamp");
                    jsonObject2.getInt("now_playing");
                    final int hasArchive = jsonObject2.getInt("has_archive");
                    // Only has_archive equal to 1 is kept, so every ArchivedEpgEntry is built with
                    // hasArchive 1.
                    if (jsonObject2.getInt("has_archive") == 1) {
                        ((ArrayList) this.target).add(new ArchivedEpgEntry(start, end, title, startTimestamp, stopTimestamp, hasArchive));
                    }
                }
            }
            result = "1";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    private String sendPanelRequest(final String[] array) {
        String result = "0";
        try {
            // Posts the RequestParams held in host to a fixed endpoint and reads one array from
            // the reply.
            final JSONArray jsonArray = new JSONObject(HttpHelper.post("https://panel.example/api.php", (RequestParams) this.host)).getJSONArray("NEMOSOFTS_APP");
            // When the array has several entries, the last entry's success and MSG win.
            for (int n = 0; n < jsonArray.length(); ++n) {
                final JSONObject jsonObject = jsonArray.getJSONObject(n);
                this.message = jsonObject.getString("success");
                this.payload = jsonObject.getString("MSG");
            }
            // "1" only means the reply parsed; whether the server accepted is in message.
            result = "1";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    @Override
    public final void onPostExecute(final Object o) {
        switch (this.mode) {
            case 6: {
                final String status = (String) o;
                final String success = (String) this.message;
                final String serverText = (String) this.payload;
                final ActivityHolder activityHolder = (ActivityHolder) this.target;
                // Status "1" with success "1" shows the server text; status "1" with any other
                // success value shows nothing.
                if (status.equals("1")) {
                    if (success.equals("1")) {
                        Toast.makeText((Activity) ((AlertDialogBuilder) activityHolder.screen).H, serverText, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Background failure shows a fixed error string from resources.
                    final Context context = (Activity) ((AlertDialogBuilder) activityHolder.screen).H;
                    Toast.makeText(context, context.getString(2131951796), Toast.LENGTH_SHORT).show();
                }
                ((AlertDialogBuilder) activityHolder.screen).u();
                super.onPostExecute(status);
                return;
            }
            case 5: {
                final String status = (String) o;
                final ArrayList list = (ArrayList) this.target;
                final CatchUpEpgActivity catchUpEpgActivity = (CatchUpEpgActivity) ((ActivityHolder) this.host).screen;
                // A finishing activity gets no UI update, and its dialog is left alone.
                if (catchUpEpgActivity.isFinishing()) {
                    super.onPostExecute(status);
                } else {
                    // Dismissed before the list is checked, so the dialog also closes when there
                    // is no EPG.
                    catchUpEpgActivity.progressDialog.dismiss();
                    // The result status is not read: an empty list, whether from failure or from
                    // no archived entries, shows the no-EPG state.
                    if (!list.isEmpty()) {
                        if (!catchUpEpgActivity.archive.isEmpty()) {
                            catchUpEpgActivity.archive.clear();
                        }
                        // The archive is replaced rather than appended, so repeated fetches do not
                        // duplicate entries.
                        catchUpEpgActivity.archive.addAll(list);
                        // A second task, mode 5 of ListLoadTask, continues from the filled
                        // archive.
                        new ListLoadTask(5, catchUpEpgActivity).execute(new String[0]);
                    } else {
                        catchUpEpgActivity.showNoEpg();
                    }
                    super.onPostExecute(status);
                }
                return;
            }
            case 4: {
                // The status is not checked; after a failed fetch the adapter gets whatever
                // entries were added before the failure.
                final String status = (String) o;
                final ArrayList list = (ArrayList) this.target;
                ((CatchUpAdapter) this.host).showEpgData(list);
                super.onPostExecute(status);
                return;
            }
            case 3: {
                final String status = (String) o;
                final PlayerController playerController = (PlayerController) this.target;
                final LauncherActivity launcherActivity = (LauncherActivity) playerController.launcher;
                // Nothing is shown on a finishing activity.
                if (launcherActivity.isFinishing()) {
                    super.onPostExecute(status);
                } else {
                    // Undoes what onPreExecute set. The result string is not consulted here.
                    launcherActivity.c0.setVisibility(View.GONE);
                    if (Boolean.TRUE.equals(launcherActivity.appSettings.isSignedIn())) {
                        launcherActivity.showWelcome();
                        // The next step runs after homeDelay milliseconds on the UI thread's
                        // Handler.
                        new Handler().postDelayed(new com.google.android.material.timepicker.DelayedStep(11, playerController), launcherActivity.homeDelay);
                    } else {
                        HttpHelper.openChooser(launcherActivity);
                    }
                    super.onPostExecute(status);
                }
                return;
            }
            case 2: {
                // Unlike modes 4 and 5, the status is passed on so the controller can tell failure
                // from no results.
                final String status = (String) o;
                final ArrayList list = (ArrayList) this.target;
                ((StreamListController) this.host).showResults(status, list);
                super.onPostExecute(status);
                return;
            }
            case 1: {
                final String s8 = (String) o;
                final LauncherActivity launcherActivity2 = (LauncherActivity) this.target;
                // "1" means the license call completed; payload then holds the outcome. Example:
                // success "1" with matching ids leaves payload "1" and j0 runs, while a product id
                // mismatch sets payload "0" and i0 shows the stored reason.
                if (s8.equals("1")) {
                    if (!((String) this.payload).equals("0")) {
                        // 8 is View.GONE.
                        launcherActivity2.c0.setVisibility(8);
                        launcherActivity2.j0();
                    } else {
                        final String s9 = (String) this.message;
                        launcherActivity2.c0.setVisibility(8);
                        launcherActivity2.i0(launcherActivity2.getString(2131951797), s9);
                    }
                } else {
                    launcherActivity2.c0.setVisibility(8);
                    // Network or parse failure shows two fixed resource strings.
                    launcherActivity2.i0(launcherActivity2.getString(2131951795), launcherActivity2.getString(2131951796));
                }
                super.onPostExecute(s8);
                return;
            }
            case 0: {
                final String status = (String) o;
                // Runs first, before the database insert.
                super.onPostExecute(status);
                if (!status.equals("1")) {
                    // A failed save stores the literal "null" as the icon.
                    this.message = "null";
                }
                final DownloadItem downloadItem = (DownloadItem) this.host;
                downloadItem.icon = (String) this.message;
                downloadItem.tempName = (String) this.payload;
                final DownloadDatabase downloadDatabase = (DownloadDatabase) ((K1_2) this.target).E;
                final PreferencesManager preferencesManager = downloadDatabase.preferencesManager;
                try {
                    // Apostrophes in the name are stored as %27.
                    final String replace = downloadItem.name.replace("'", "%27");
                    // Icon path and video URL are stored after passing through
                    // preferencesManager.encode.
                    final String v = preferencesManager.encode(downloadItem.icon);
                    final String v2 = preferencesManager.encode(downloadItem.videoUrl);
                    final ContentValues values = new ContentValues();
                    values.put("stream_id", downloadItem.streamId);
                    values.put("name", replace);
                    values.put("stream_icon", v);
                    values.put("video_url", v2);
                    values.put("container", downloadItem.container);
                    values.put("temp_name", downloadItem.tempName);
                    // The insert runs on the UI thread; a failure is only printed and the download
                    // stays unrecorded.
                    downloadDatabase.database.insert("download_movie", null, values);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
        }
    }

    @Override
    public void onPreExecute() {
        switch (this.mode) {
            case 6: {
                ((ProgressDialog) ((AlertDialogBuilder) ((ActivityHolder) this.target).screen).I).show();
                super.onPreExecute();
                return;
            }
            case 5: {
                ((CatchUpEpgActivity) ((ActivityHolder) this.host).screen).progressDialog.show();
                super.onPreExecute();
                return;
            }
            case 4: {
                ((CatchUpAdapter) this.host).showLoading();
                super.onPreExecute();
                return;
            }
            case 3: {
                ((LauncherActivity) ((PlayerController) this.target).launcher).c0.setVisibility(View.VISIBLE);
                super.onPreExecute();
                return;
            }
            case 2: {
                ((StreamListController) this.host).showLoading();
                super.onPreExecute();
                return;
            }
            default: {
                super.onPreExecute();
                return;
            }
            case 1: {
                ((LauncherActivity) this.target).c0.setVisibility(0);
                super.onPreExecute();
                return;
            }
        }
    }

    @Override
    public final Object doInBackground(final Object[] array) {
        switch (this.mode) {
            case 0: {
                String iconUrl = ((DownloadItem) this.host).icon;
                final String fileName = (String) this.payload;
                final K1_2 serviceHolder = (K1_2) this.target;
                String savedPath = "0";
                try {
                    // An empty icon URL becomes "null", which has no protocol, so new URL throws
                    // MalformedURLException, an IOException, and the result is "0".
                    if (iconUrl != null && iconUrl.equals("")) {
                        iconUrl = "null";
                    }
                    final URL url = new URL(iconUrl);
                    InputStream inputStream;
                    if (iconUrl.contains("https://")) {
                        final HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
                        httpsURLConnection.setDoInput(true);
                        httpsURLConnection.connect();
                        inputStream = httpsURLConnection.getInputStream();
                    } else {
                        final HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                        httpURLConnection.setDoInput(true);
                        httpURLConnection.connect();
                        inputStream = httpURLConnection.getInputStream();
                    }
                    final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    // The stream is closed after decoding and before the null check.
                    inputStream.close();
                    // Content that is not an image decodes to null and fails like a broken link.
                    if (bitmap == null) {
                        throw new IOException("not an image: " + iconUrl);
                    }
                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Re-encoded as JPEG at quality 80 whatever the source format.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                    final String imageDir = ((DownloadService) serviceHolder.F).getExternalFilesDir("").getAbsolutePath() + File.separator + "/tempim/";
                    // Creates the folder and any missing parents on first use.
                    if (!new File(imageDir).exists()) {
                        new File(imageDir).mkdirs();
                    }
                    final File file = new File(new File(imageDir), fileName + ".jpg");
                    // If the file already exists this does nothing and the stream below overwrites
                    // it.
                    file.createNewFile();
                    try (final FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        fileOutputStream.write(byteArrayOutputStream.toByteArray());
                    }
                    savedPath = file.getAbsolutePath();
                } catch (IOException ex) {
                }
                // Set on both paths, so onPostExecute sees "0" on failure and turns it into
                // "null".
                this.message = savedPath;
                return !savedPath.equals("0") ? "1" : "0";
            }
            case 1: {
                final String[] array4 = (String[]) array;
                final LauncherActivity launcherActivity = (LauncherActivity) this.host;
                try {
                    // Both branches read and write this same preferences file.
                    final SharedPreferences sharedPreferences = ((Context) launcherActivity).getSharedPreferences(((Context) launcherActivity).getString(2131951781), 0);
                    final SharedPreferences.Editor edit = sharedPreferences.edit();
                    String s4 = "";
                    // This flag, true when absent, selects the full check; a successful check sets
                    // it to false so later runs use the re-check branch.
                    if (Boolean.TRUE.equals(sharedPreferences.getBoolean("EDYMDWUL6M6PV6HTRLPPBQTUQ", true))) {
                        try {
                            final RequestConfigBuilder configBuilder = new RequestConfigBuilder();
                            configBuilder.b();
                            final RequestConfig config = configBuilder.a();
                            final JsonRequest jsonRequest = (JsonRequest) new RequestConfig().e(config);
                            jsonRequest.b("api_request", "android_app");
                            // The request carries a fixed api_request value and the key stored in
                            // preferences.
                            jsonRequest.b("key_request", sharedPreferences.getString(((Context) launcherActivity).getString(2131951754), ""));
                            final HttpClientBuilder httpClientBuilder = new HttpClientBuilder();
                            final TimeUnit seconds = TimeUnit.SECONDS;
                            // The three durations are given in seconds.
                            httpClientBuilder.a(5L, seconds);
                            httpClientBuilder.c(10L, seconds);
                            httpClientBuilder.b(30L, seconds);
                            httpClientBuilder.k = null;
                            final HttpClient httpClient = new HttpClient(httpClientBuilder);
                            final AlertDialogBuilder requestBuilder = new AlertDialogBuilder();
                            requestBuilder.E("https://api.licensing.example/android/v1/api.php");
                            final FormBuilder formBuilder = new FormBuilder(7);
                            formBuilder.v(RequestParams.g);
                            // The JSON is Base64-encoded with flag 0 (DEFAULT, which wraps long
                            // output) and sent as the form field "data".
                            formBuilder.d("data", new String(Base64.encode(jsonRequest.toString().getBytes(), 0)));
                            requestBuilder.w("POST", formBuilder.g());
                            final ResponseBody body = new HttpCall(httpClient, requestBuilder.s()).e().J;
                            // A null body leaves s4 empty, which is treated as failure just below.
                            if (body != null) {
                                s4 = body.n();
                            }
                            if (s4.isEmpty()) {
                                return "0";
                            }
                            // The reply must hold an array under "API_NAME"; otherwise the catch
                            // returns "0".
                            final JSONArray jsonArray = new JSONObject(s4).getJSONArray("API_NAME");
                            for (int n = 0; n < jsonArray.length(); ++n) {
                                final JSONObject jsonObject = jsonArray.getJSONObject(n);
                                this.payload = jsonObject.getString("success");
                                this.message = jsonObject.getString("MSG");
                                // The ids are compared only when the server reports success;
                                // otherwise payload keeps the server's flag and message its text.
                                if (((String) this.payload).equals("1")) {
                                    final String string = jsonObject.getString("PRODUCT_ID");
                                    final String string2 = jsonObject.getString("APPLICATION_ID");
                                    final String string3 = jsonObject.getString("API_ID");
                                    jsonObject.getString("API_KEY");
                                    jsonObject.getString("API_TYPE");
                                    // Only the exact string "Extended License" counts; any other
                                    // type stores false.
                                    final boolean equals = jsonObject.getString("LICENSE_TYPE").equals("Extended License");
                                    final String string4 = sharedPreferences.getString(((Context) launcherActivity).getString(2131951757), "00000000");
                                    final String string5 = sharedPreferences.getString(((Context) launcherActivity).getString(2131951755), "com.example.vendor");
                                    // The product id must match the stored one, otherwise the
                                    // outcome becomes "0" with a resource message.
                                    if (!string4.equals(string)) {
                                        this.payload = "0";
                                        this.message = ((Context) launcherActivity).getString(2131952020);
                                    } else if (!string5.equals(string2)) {
                                        this.payload = "0";
                                        this.message = ((Context) launcherActivity).getString(2131952019);
                                    } else {
                                        // On a full match the stored flags and the returned ids
                                        // are written in one batch and saved with a single apply.
                                        edit.putBoolean("EDYMDWUL6M6PV6HTRLPPBQTUQ", false);
                                        edit.putBoolean("YMTB43YPZ1OIUCVS06RY", true);
                                        edit.putBoolean("EG3J9WGZ3GWP96XT07MT", true);
                                        edit.putBoolean("8CX5RSIA755BWSKOJYA0", true);
                                        edit.putBoolean("IJV8XQQFR8NVH6UBNREQ", true);
                                        edit.putBoolean("BIMCQPWABGZFKE03H16A", true);
                                        edit.putBoolean("38V10MG0G9QBA0I9HC3M", true);
                                        edit.putBoolean("04XG1MDGSVU14EW3JZW8", true);
                                        edit.putBoolean(((Context) launcherActivity).getString(2131951898), equals);
                                        edit.putString(((Context) launcherActivity).getString(2131952180), string);
                                        edit.putString(((Context) launcherActivity).getString(2131952178), string2);
                                        edit.putString(((Context) launcherActivity).getString(2131952177), string3);
                                        edit.apply();
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // Any exception in the request or parsing gives "0", and onPostExecute
                            // shows the fixed error strings.
                            return "0";
                        }
                    } else {
                        // verify again when the stored key no longer matches the stored API id
                        boolean keyChanged;
                        try {
                            final SharedPreferences sharedPreferences1 = ((Context) launcherActivity).getSharedPreferences(((Context) launcherActivity).getString(2131951781), 0);
                            final String savedKey = sharedPreferences1.getString(((Context) launcherActivity).getString(2131951754), "");
                            final String savedApiId = sharedPreferences1.getString(((Context) launcherActivity).getString(2131952177), "");
                            // Missing key or missing API id also forces a new check.
                            if (!savedKey.isEmpty() && !savedApiId.isEmpty()) {
                                keyChanged = !savedKey.equals(savedApiId);
                            } else {
                                keyChanged = true;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // A preferences error also forces a new check.
                            keyChanged = true;
                        }
                        try {
                            if (Boolean.TRUE.equals(keyChanged)) {
                                // Same request, reply handling and id checks as the full-check
                                // branch.
                                final RequestConfigBuilder configBuilder2 = new RequestConfigBuilder();
                                configBuilder2.b();
                                final RequestConfig config2 = configBuilder2.a();
                                final JsonRequest jsonRequest2 = (JsonRequest) new RequestConfig().e(config2);
                                jsonRequest2.b("api_request", "android_app");
                                jsonRequest2.b("key_request", sharedPreferences.getString(((Context) launcherActivity).getString(2131951754), ""));
                                final HttpClientBuilder httpClientBuilder2 = new HttpClientBuilder();
                                final TimeUnit seconds2 = TimeUnit.SECONDS;
                                httpClientBuilder2.a(5L, seconds2);
                                httpClientBuilder2.c(10L, seconds2);
                                httpClientBuilder2.b(30L, seconds2);
                                httpClientBuilder2.k = null;
                                final HttpClient httpClient2 = new HttpClient(httpClientBuilder2);
                                final AlertDialogBuilder requestBuilder2 = new AlertDialogBuilder();
                                requestBuilder2.E("https://api.licensing.example/android/v1/api.php");
                                final FormBuilder formBuilder2 = new FormBuilder(7);
                                formBuilder2.v(RequestParams.g);
                                formBuilder2.d("data", new String(Base64.encode(jsonRequest2.toString().getBytes(), 0)));
                                requestBuilder2.w("POST", formBuilder2.g());
                                final ResponseBody body2 = new HttpCall(httpClient2, requestBuilder2.s()).e().J;
                                if (body2 != null) {
                                    s4 = body2.n();
                                }
                                if (s4.isEmpty()) {
                                    return "0";
                                }
                                final JSONArray jsonArray3 = new JSONObject(s4).getJSONArray("API_NAME");
                                for (int n3 = 0; n3 < jsonArray3.length(); ++n3) {
                                    final JSONObject jsonObject3 = jsonArray3.getJSONObject(n3);
                                    this.payload = jsonObject3.getString("success");
                                    this.message = jsonObject3.getString("MSG");
                                    if (((String) this.payload).equals("1")) {
                                        final String string11 = jsonObject3.getString("PRODUCT_ID");
                                        final String string12 = jsonObject3.getString("APPLICATION_ID");
                                        final String string13 = jsonObject3.getString("API_ID");
                                        jsonObject3.getString("API_KEY");
                                        jsonObject3.getString("API_TYPE");
                                        final boolean equals3 = jsonObject3.getString("LICENSE_TYPE").equals("Extended License");
                                        final String string14 = sharedPreferences.getString(((Context) launcherActivity).getString(2131951757), "00000000");
                                        final String string15 = sharedPreferences.getString(((Context) launcherActivity).getString(2131951755), "com.example.vendor");
                                        if (!string14.equals(string11)) {
                                            this.payload = "0";
                                            this.message = ((Context) launcherActivity).getString(2131952020);
                                        } else if (!string15.equals(string12)) {
                                            this.payload = "0";
                                            this.message = ((Context) launcherActivity).getString(2131952019);
                                        } else {
                                            edit.putBoolean("EDYMDWUL6M6PV6HTRLPPBQTUQ", false);
                                            edit.putBoolean("YMTB43YPZ1OIUCVS06RY", true);
                                            edit.putBoolean("EG3J9WGZ3GWP96XT07MT", true);
                                            edit.putBoolean("8CX5RSIA755BWSKOJYA0", true);
                                            edit.putBoolean("IJV8XQQFR8NVH6UBNREQ", true);
                                            edit.putBoolean("BIMCQPWABGZFKE03H16A", true);
                                            edit.putBoolean("38V10MG0G9QBA0I9HC3M", true);
                                            edit.putBoolean("04XG1MDGSVU14EW3JZW8", true);
                                            edit.putBoolean(((Context) launcherActivity).getString(2131951898), equals3);
                                            edit.putString(((Context) launcherActivity).getString(2131952180), string11);
                                            edit.putString(((Context) launcherActivity).getString(2131952178), string12);
                                            edit.putString(((Context) launcherActivity).getString(2131952177), string13);
                                            edit.apply();
                                        }
                                    }
                                }
                            } else {
                                // No new check: payload "1" makes onPostExecute call j0 directly.
                                this.payload = "1";
                            }
                        } catch (Exception ex) {
                            return "0";
                        }
                    }
                } catch (Exception ex) {
                    return "0";
                }
                // Reached when the call completed, even when the license was rejected; the outcome
                // is in payload.
                return "1";
            }
            case 2: {
                return this.loadSearchResults((String[]) array);
            }
            case 3: {
                return this.refreshCatalogs((String[]) array);
            }
            case 4: {
                return this.loadEpgListings((String[]) array);
            }
            case 5: {
                return this.loadArchivedListings((String[]) array);
            }
            // Covers mode 6 and any mode not listed.
            default: {
                return this.sendPanelRequest((String[]) array);
            }
        }
    }

}
