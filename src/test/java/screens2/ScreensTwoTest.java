/*
 * Robolectric tests for the catch-up, programme-guide, radio, download, local-file, search,
 * settings, multi-screen and trailer screens. panel writes a catalog holding only the given action
 * entries, starts PanelServer on a free loopback port, keeps the server so stop can shut it after
 * each test, and signs in as u/p. until polls while advancing the main looper; row builds one
 * guide listing with a Base64 title; tap clicks a list row through its adapter view.
 */
package screens2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.*;

import com.google.android.gms.internal.ads.AppSettings;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import app.dispatch.DispatchHolder;
import common.AppGlobals;
import database.DownloadDatabase;
import yellowbox.playerpro.R;
import yellowbox.playerpro.activity.*;
import yellowbox.playerpro.activity.catchup.CatchUpEpgActivity;
import yellowbox.playerpro.activity.epg.*;
import yellowbox.playerpro.activity.setting.*;
import yellowbox.playerpro.activity.ui.LocalStorageActivity;

/* The screens open as after the licence gate, signed in to the panel stand-in as u/p. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTwoTest {
    HttpServer server;
    String url;

    /**
     * actions is spliced raw into the "actions" object, so it must be comma-separated JSON members
     * without surrounding braces.
     */
    void panel(String actions) throws Exception {
        int port;
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            port = s.getLocalPort();
        }
        File catalog = File.createTempFile("catalog", ".json");
        java.nio.file.Files.writeString(catalog.toPath(), "{\"username\":\"u\",\"password\":\"p\",\"actions\":{" + actions + "}}");
        server = panel.PanelServer.start(catalog, port);
        url = "http://127.0.0.1:" + port + "/";
        // Sign-in happens after the server is up, so screens built later load from it.
        new AppSettings(RuntimeEnvironment.getApplication()).signIn(url, "u", "p", "xtream");
    }

    @After
    public void stop() {
        // Stays null in tests that never call panel.
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Up to 200 rounds, each a 20 ms sleep plus 20 ms of fake main-looper time; on timeout it
     * returns quietly and later assertions report the failure.
     */
    static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * start is day, time and ":00"; end is always 21:30 of the same day; the title is Base64 of
     * its default-charset bytes; the timestamps are fixed and has_archive takes the archive flag.
     */
    static String row(String day, String at, String title, int archive) {
        return "{\"id\":\"1\",\"start\":\"" + day + " " + at + ":00\",\"end\":\"" + day + " 21:30:00\",\"title\":\"" + java.util.Base64.getEncoder().encodeToString(title.getBytes())
                + "\",\"description\":\"\",\"start_timestamp\":\"1767643200\",\"stop_timestamp\":\"1767646800\",\"now_playing\":0,\"has_archive\":" + archive + "}";
    }

    /**
     * Finds the list by id and clicks the view its adapter builds for the position.
     */
    static void tap(Activity a, int list, int position) {
        ListView view = a.findViewById(list);
        view.getAdapter().getView(position, null, view).performClick();
    }

    @Test
    public void catchUpAndGuides() throws Exception {
        // the last archived listing lacks fields: the parse ends with what came before
        panel("\"get_simple_data_table\":{\"7\":{\"epg_listings\":[" + row("2026-01-05", "20:00", "News", 1) + "," + row("2026-01-05", "23:00", "Late", 1).replace("05 21:30", "06 00:30") + ","
                + row("2026-01-05", "19:00", "Live", 0) + "," + row("2026-01-06", "08:00", "Morning", 1) + ",{\"id\":\"9\"}]}},"
                + "\"get_live_categories\":[{\"category_id\":\"1\",\"category_name\":\"A\"},{\"category_id\":\"2\",\"category_name\":\"B\"}],"
                + "\"get_live_streams\":[{\"stream_id\":1,\"category_id\":\"1\"},{\"stream_id\":2,\"category_id\":\"2\"}],"
                + "\"get_short_epg\":{\"1\":{\"epg_listings\":[" + row("", "", "News", 1) + "]},\"2\":{}}");
        // The guide for stream 7 is read from the catalog's "7" entry; the listing with
        // has_archive 0 is left out and the day's programs are News and Late.
        CatchUpEpgActivity c = Robolectric.buildActivity(CatchUpEpgActivity.class, new Intent().putExtra("stream_id", "7")).setup().get();
        until(() -> c.programs.size() == 2);
        assertEquals(3, c.days.size());
        tap(c, R.id.list2, 0);
        Intent play = shadowOf(c).getNextStartedActivity();
        // The timeshift address carries the start as date:HH:mm:ss and the duration in minutes:
        // 20:00 to 21:30 gives 90.
        assertEquals(url + "streaming/timeshift.php?username=u&password=p&stream=7&start=2026-01-05:20:00:00&duration=90", play.getStringExtra("channel_url"));
        assertEquals("News", play.getStringExtra("channel_title"));
        tap(c, R.id.list2, 1); // past midnight
        // Late's end was rewritten to 00:30 of the next day, so 23:00 to 00:30 must also give 90.
        assertTrue(shadowOf(c).getNextStartedActivity().getStringExtra("channel_url").endsWith("&start=2026-01-05:23:00:00&duration=90"));
        // Tapping day row 0 leaves index 1 selected; day row 2 loads the one archived morning
        // program.
        tap(c, R.id.list1, 0);
        assertEquals(1, c.dayAdapter.selectedIndex);
        tap(c, R.id.list1, 2);
        until(() -> c.programs.size() == 1);

        // The first category's stream 1 has a short-guide entry, so the first row ends with the
        // decoded title "News".
        EPGOneActivity one = Robolectric.buildActivity(EPGOneActivity.class).setup().get();
        ListView programs = one.findViewById(R.id.list3);
        until(() -> programs.getAdapter() != null);
        assertTrue(programs.getAdapter().getItem(0).toString().endsWith("News"));
        // Category B's stream 2 has an empty entry, so the list shows the no_epg text.
        tap(one, R.id.list1, 1);
        assertEquals(1, one.categoryAdapter.selectedIndex);
        until(() -> programs.getAdapter().getItem(0).equals(one.getString(R.string.no_epg)));

        EPGTwoActivity two = Robolectric.buildActivity(EPGTwoActivity.class).setup().get();
        // The time line uses the 24-hour pattern first; after time_format is set false and
        // channels reload, the 12-hour pattern with AM/PM is expected.
        for (String pattern : new String[] {"HH:mm", "hh:mm a"}) {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(pattern);
            String time = f.format(1767643200000L) + " - " + f.format(1767646800000L);
            until(() -> two.timeView.getText().toString().equals(time));
            assertEquals("News", two.titleView.getText().toString());
            new AppSettings(two).editor.putBoolean("time_format", false).commit();
            two.loadChannels(0);
        }
        // Stream 2 has no listing, so time shows "-" and the title no_epg.
        tap(two, R.id.list1, 1);
        until(() -> two.timeView.getText().toString().equals("-"));
        assertEquals(two.getString(R.string.no_epg), two.titleView.getText().toString());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real image decoding
    public void radioDownloadsLocalAndSingleUrl() throws Exception {
        // Only the three entries with stream_type radio_streams are expected as stations.
        panel("\"get_live_streams\":[{\"stream_id\":1},{\"stream_id\":2,\"name\":\"R1\",\"stream_type\":\"radio_streams\"},"
                + "{\"stream_id\":3,\"name\":\"R2\",\"stream_type\":\"radio_streams\"},{\"stream_id\":4,\"name\":\"R3\",\"stream_type\":\"radio_streams\"}]");
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class).setup().get();
        until(() -> radio.stations.size() == 3);
        // Tapping station 1 queues all three stations, points the current index at 1, starts
        // playback and shows R2.
        tap(radio, R.id.list1, 1);
        TextView info = radio.findViewById(R.id.info);
        until(() -> info.length() > 0);
        assertEquals(1, AppGlobals.currentIndex);
        assertEquals(3, AppGlobals.queue.size());
        assertTrue(radio.session.player.playWhenReady);
        assertEquals("R2", info.getText().toString());
        // the refresh broadcast acts only while the session is active
        RadioActivity.playerState.setActive(false);
        info.setText("");
        radio.sendBroadcast(new Intent(RadioActivity.REFRESH).setPackage(radio.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, info.length());

        // A 4x4 PNG is served at /i.png and one byte of text at /t.txt; native graphics mode lets
        // the app decode the image.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.createContext("/i.png", ex -> {
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        server.createContext("/t.txt", ex -> {
            ex.sendResponseHeaders(200, 1);
            ex.getResponseBody().write('x');
            ex.close();
        });
        // Three downloads: one with a decodable icon, one with none, one whose icon is not an
        // image.
        for (String[] m : new String[][] {{"Bob's", url + "i.png"}, {"Plain", ""}, {"Text", url + "t.txt"}}) {
            Robolectric.buildService(DownloadService.class, new Intent().putExtra("name", m[0]).putExtra("stream_icon", m[1]).putExtra("video_url", url + m[0])).create().startCommand(0, 1);
        }
        DownloadDatabase db = new DownloadDatabase(radio);
        // Service work completes off the main thread, so the wait is on three stored rows.
        until(() -> db.getAll().size() == 3);
        assertTrue(new File(radio.getExternalFilesDir(""), "tempim/Bob's.jpg").exists());
        // Only the decodable icon is kept, saved as tempim/Bob's.jpg; the stored name and path
        // encode the apostrophe as %27, and the other two rows hold a null icon.
        assertTrue(android.database.DatabaseUtils.stringForQuery(db.database, "SELECT group_concat(name || ' ' || stream_icon) FROM download_movie", null)
                .matches("Bob%27s /.*/tempim/Bob%27s.jpg,Plain null,Text null"));
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // Row 1 (Plain) plays its video_url.
        tap(downloads, R.id.list1, 1);
        assertEquals(url + "Plain", shadowOf(downloads).getNextStartedActivity().getStringExtra("channel_url"));

        // A file in the Movies directory is listed; opening it shows the file name as title and
        // plays its absolute path.
        File clip = new File(radio.getExternalFilesDir("Movies"), "clip.mp4");
        clip.createNewFile();
        LocalStorageActivity local = Robolectric.buildActivity(LocalStorageActivity.class).setup().get();
        tap(local, R.id.list1, 0);
        Activity player = Robolectric.buildActivity(yellowbox.playerpro.activity.player.PlayerLocalActivity.class, shadowOf(local).getNextStartedActivity()).setup().get();
        assertEquals("clip.mp4", ((TextView) player.findViewById(R.id.title)).getText().toString());
        assertEquals(clip.getAbsolutePath(), shadowOf((VideoView) player.findViewById(R.id.video)).getVideoURIString());
    }

    @Test
    public void searchAndPanelRequest() throws Exception {
        // 26 live entries, "x" plus Star 0 to Star 24, and one movie are cached directly; "star"
        // matches 26 names, the result is capped at 20 and Star 24 comes first.
        StringBuilder live = new StringBuilder("[{\"name\":\"x\"}");
        for (int i = 0; i < 25; i++) {
            live.append(",{\"name\":\"Star ").append(i).append("\"}");
        }
        new repository.StreamRepository(RuntimeEnvironment.getApplication(), 7).editor.putString("json_movie", "[{\"name\":\"Star Film\"}]").putString("json_live", live + "]").commit();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.search("star");
        until(() -> !search.controller.names.isEmpty());
        assertEquals(20, search.controller.names.size());
        assertEquals("Star 24", search.controller.names.get(0));
        // the maker's panel stand-in toasts its message for each title, refuses a blank one (no toast); stopped, the error text shows; the dialog closes each time
        new AppSettings(search).editor.putString("username", "ann").commit();
        // ApiServer listens on 443 and answers each request with a confirmation message.
        com.sun.net.httpserver.HttpsServer maker = panel.ApiServer.start(new File("target/panel.p12"), "changeit".toCharArray(), 443);
        String[] titles = {"Star Film", "Star 3", " ", "Star 4"};
        // Running toast totals: the blank title adds none, so after it the count stays 2 and the
        // last toast is still Star 3's.
        int[] toasts = {1, 2, 2, 3};
        for (int i = 0; i < 4; i++) {
            search.request(titles[i]);
            android.app.ProgressDialog dialog = (android.app.ProgressDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            int n = toasts[i];
            // Each request shows a progress dialog; the wait ends once it has closed and the
            // expected toast count is reached.
            until(() -> !dialog.isShowing() && ShadowToast.shownToastCount() == n);
            assertFalse(dialog.isShowing());
            assertEquals(n, ShadowToast.shownToastCount());
            // Once the server is stopped, the fourth request toasts the string resource with that
            // id instead of a confirmation.
            assertEquals(i == 3 ? search.getString(2131951796) : "Request for " + titles[i == 2 ? 1 : i] + " from ann received", ShadowToast.getTextOfLatestToast());
            if (i == 2) {
                maker.stop(0);
            }
        }
    }

    /**
     * The given child of the settings layout acts as the save control; the layout becomes GONE
     * (8), the progress view VISIBLE (0), and the screen finishes within 500 ms of looper time.
     */
    static void save(Activity a, int control) {
        ((ViewGroup) a.findViewById(R.id.setLayoutMultiScreen)).getChildAt(control).performClick();
        assertEquals(8, a.findViewById(R.id.setLayoutMultiScreen).getVisibility());
        assertEquals(0, a.findViewById(R.id.progressDialog).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(a.isFinishing());
    }

    @Test
    public void settingsAndMultiScreen() {
        // Two rounds store opposite values; the checks after the loop see round 1's: format 2 - 1
        // = 1, 12-hour time, multi-screen unchecked.
        for (int round = 0; round < 2; round++) {
            SettingFormatActivity format = Robolectric.buildActivity(SettingFormatActivity.class).setup().get();
            format.selectedFormat = 2 - round;
            save(format, 1);
            SettingTimeFormatActivity time = Robolectric.buildActivity(SettingTimeFormatActivity.class).setup().get();
            time.timeFormat = round == 0;
            save(time, 1);
            SettingMultiScreenActivity multi = Robolectric.buildActivity(SettingMultiScreenActivity.class).setup().get();
            ((CheckBox) ((ViewGroup) multi.findViewById(R.id.setLayoutMultiScreen)).getChildAt(0)).setChecked(round == 0);
            save(multi, 1);
            // the saved layout (none yet: 1, then 2) starts highlighted, and only it; a tapped row takes its place
            multi = Robolectric.buildActivity(SettingMultiScreenActivity.class).setup().get();
            ListView rows = (ListView) ((ViewGroup) multi.findViewById(R.id.setLayoutMultiScreen)).getChildAt(2);
            // Pass -1 checks the saved row alone is highlighted, row 0 then row 1; round 0 taps
            // row 2, round 1 taps row 0.
            for (int tapped : new int[] {-1, 2 - 2 * round}) {
                if (tapped >= 0) rows.getAdapter().getView(tapped, null, rows).performClick();
                for (int i = 0; i < 3; i++) {
                    assertEquals(i == (tapped >= 0 ? tapped : round), rows.getAdapter().getView(i, null, rows).isActivated());
                }
            }
            // Saving maps rows to layouts 0->1, 1->2, 2->4: round 0 stores 4, and screen_data is
            // then set to 2 so round 1 starts on row 1 and stores 1.
            save(multi, 3);
            if (round == 0) {
                assertEquals(4, new AppSettings(multi).preferences.getInt("screen_data", 0));
                new AppSettings(multi).editor.putInt("screen_data", 2).commit();
            }
        }
        AppSettings appSettings = new AppSettings(RuntimeEnvironment.getApplication());
        assertEquals(1, appSettings.preferences.getInt("player_format", 0));
        assertFalse(appSettings.getTimeFormat());
        assertFalse(appSettings.preferences.getBoolean("is_screen", true));
        assertEquals(1, appSettings.preferences.getInt("screen_data", 0));
        appSettings.editor.putInt("screen_data", 2).commit();

        MultipleScreenActivity screens = Robolectric.buildActivity(MultipleScreenActivity.class).setup().get();
        // Starting from 2 screens, each loop saves the next layout: 2 becomes 4, 4 becomes 1.
        for (int layout : new int[] {2, 4, 1}) {
            assertEquals(layout, screens.screens.size());
            new DispatchHolder(15, screens).saveScreenLayout(layout == 2 ? 4 : 1);
        }
    }

    @Test
    public void trailerPlaysPausesAndMutes() throws Exception {
        TrailerActivity trailer = Robolectric.buildActivity(TrailerActivity.class, new Intent().putExtra("trailer", "abc")).setup().get();
        android.webkit.WebView web = trailer.playerView.bridge.target;
        // The trailer id and fixed player options are embedded in the HTML loaded into the
        // bridge's WebView.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("videoId:'abc',playerVars:{\"autoplay\":0,\"mute\":0,\"controls\":0,\"enablejsapi\":1,\"fs\":0,"
                + "\"origin\":\"https:\\/\\/www.youtube.com\",\"rel\":0,\"showinfo\":0,\"iv_load_policy\":3,\"modestbranding\":1,\"cc_load_policy\":0}"));
        // Simulates the page's ready callback; idling lets the screen enable its controls.
        trailer.playerView.bridge.sendReady();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView play = trailer.findViewById(R.id.play_button);
        // play; the player reports playing (1), then pause; mute box and button share one state
        String[] expected = {"playVideo", "pauseVideo", "mute", "unMute", "mute"};
        // Each click loads javascript:<function>() into the WebView; the play button swaps its
        // icon, and after each click the player reports state 1 (playing).
        for (int i = 0; i < 5; i++) {
            trailer.findViewById(i < 2 ? R.id.play_button : i == 3 ? R.id.mute_button : R.id.mute_box).performClick();
            assertEquals("javascript:" + expected[i] + "()", shadowOf(web).getLastLoadedUrl());
            if (i < 2) {
                assertEquals(i == 0 ? R.drawable.ic_pause : R.drawable.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
            }
            trailer.playerView.bridge.sendStateChange(1);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
