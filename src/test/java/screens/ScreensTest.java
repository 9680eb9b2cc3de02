/*
 * Robolectric tests that drive the app's screens against a local panel server and check what each
 * screen shows, stores or starts. Each data test first calls panel, which picks a free loopback
 * port, writes a JSON catalog, starts PanelServer on it and can sign in. await then polls a
 * condition while advancing the main looper, so results posted by background loads get delivered.
 * The helpers tap, open, names and choose click list rows, build a category screen and wait for
 * its first load, flatten category and item names into one string, and fire an options-menu item
 * to report the screen it starts.
 */
package screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.*;

import com.google.android.gms.internal.ads.AppSettings;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import model.MovieItem;
import panel.PanelServer;
import repository.StreamRepository;
import yellowbox.playerpro.R;
import yellowbox.playerpro.activity.*;

/* Screens started behind the licence gate, against the panel stand-in on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Set by panel; tests type url into the sign-in form and build playlist addresses from it.
     */
    String url;
    int port;
    /**
     * Application-wide settings: tests sign in through it and read back what screens persisted.
     */
    AppSettings appSettings = new AppSettings(RuntimeEnvironment.getApplication());

    /**
     * Must run before any screen that loads data; a null password skips sign-in so the sign-in
     * screen can do it itself.
     */
    void panel(String password) throws Exception {
        // Binding port 0 and closing at once borrows a free port number, which PanelServer then
        // binds.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        url = "http://127.0.0.1:" + port + "/";
        File f = File.createTempFile("catalog", ".json");
        String eps = "";
        // Each episode is prefixed with a comma, e.g. i=1 gives ",{'episode_num':1,'title':'E1'}";
        // substring(1) below drops the first comma so season 2 gets a valid twelve-entry array.
        for (int i = 1; i <= 12; i++) eps += ",{'episode_num':" + i + ",'title':'E" + i + "'}";
        // Single quotes keep the literal readable: the first replace turns escaped \' (quotes
        // inside the playlist text) into \", then every remaining ' becomes ". Swapping the two
        // replaces would leave those inner quotes unescaped and break the JSON.
        Files.writeString(f.toPath(), ("{'username':'u','password':'p','actions':{'get_live_categories':[{'category_id':'1','category_name':'News'},"
                + "{'category_id':'2','category_name':'Sport'}],'get_live_streams':[{'name':'News One','stream_id':1,'category_id':'1'},"
                + "{'name':'Goal','stream_id':2,'category_id':'2'}],'get_vod_categories':[{'category_id':'10','category_name':'Movies'}],"
                + "'get_vod_streams':[{'name':'Film','stream_id':201,'category_id':'10'},{'name':'Other','stream_id':202,'category_id':'10'}],"
                + "'get_vod_info':{'201':{'movie_data':{'name':'Film','category_id':'10'}}},'get_series_categories':[{'category_id':'20','category_name':'Shows'}],"
                + "'get_series':[{'name':'Show','series_id':301,'category_id':'20'}],'get_series_info':{'301':{'seasons':[{'season_number':1},"
                + "{'season_number':2},{'season_number':0}],'episodes':{'1':[{'episode_num':1,'title':'Pilot'}],'2':[" + eps.substring(1) + "]}}}},"
                + "'playlist':'#EXTINF:-1 group-title=\\'Adult\\',X\\nhttp://h/movie/1.mp4\\n#EXTINF:-1 group-title=\\'News\\',News One\\nhttp://h/1.ts\\n"
                + "#EXTINF:-1 group-title=\\'Films\\',Film\\nhttp://h/movie/2.mp4\\n'}").replace("\\'", "\\\"").replace('\'', '"'));
        PanelServer.start(f, port);
        // "p" matches the catalog's password, any other value makes the account's requests fail.
        if (password != null) appSettings.signIn(url, "u", password, "xtream");
    }

    /**
     * Up to 300 rounds, each sleeping 20 ms for worker threads and advancing fake main-looper time
     * by 50 ms so posted callbacks and delays run; on timeout it returns quietly and the caller's
     * assertions report the failure.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Clicks the view the adapter builds for the row, so the row's own click listener runs rather
     * than the ListView item-click path.
     */
    static void tap(ListView list, int row) {
        list.getAdapter().getView(row, null, list).performClick();
    }

    /**
     * Only create() runs; the wait ends once items arrived or the empty state became visible, as
     * with a rejected sign-in.
     */
    static CategoryScreenActivity open(Class<? extends CategoryScreenActivity> type) throws Exception {
        CategoryScreenActivity a = Robolectric.buildActivity(type).create().get();
        await(() -> !a.itemNames.isEmpty() || a.findViewById(R.id.emptyState).getVisibility() == View.VISIBLE);
        return a;
    }

    /**
     * Category names each followed by ";", then itemNames in List form, e.g. "News;Sport;[News
     * One]".
     */
    static String names(CategoryScreenActivity a) {
        String s = "";
        for (Object c : a.categoryAdapter.items) s += ((MovieItem) c).name + ";";
        return s + a.itemNames;
    }

    @Test
    public void chooserOpensEachScreen() {
        // Expected target for each chooser row; null rows must start an ACTION_VIEW intent whose
        // data ends with " Meu Id:" and the device id.
        String[] next = {"SignIn", "SignIn", "AddPlaylist", "SignInDevice", "AddSingleURL", "UsersList", "Download", "ui.LocalStorage", null, null};
        for (int i = 0; i < next.length; i++) {
            SelectPlayerActivity a = Robolectric.buildActivity(SelectPlayerActivity.class).create().get();
            tap(a.findViewById(R.id.optionList), i);
            Intent started = shadowOf(a).getNextStartedActivity();
            // For VIEW rows the action is joined with the text after "Meu Id:" and compared with
            // "android.intent.action.VIEW " plus myId; other rows compare the started component's
            // class name.
            assertEquals(next[i] == null ? "android.intent.action.VIEW " + a.myId : "yellowbox.playerpro.activity." + next[i] + "Activity",
                    next[i] == null ? started.getAction() + started.getDataString().replaceAll(".* Meu Id:", "") : started.getComponent().getClassName());
        }
        // After every row has been tapped, the stored login_type reads "videos".
        assertEquals("videos", appSettings.getString("login_type"));
    }

    @Test
    public void signIn() throws Exception {
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class, new Intent().putExtra("from", "xtream")).create().get();
        ImageView eye = a.findViewById(R.id.eyeButton);
        // First click shows the password (flag true, shown icon, no masking transformation); the
        // second click restores all three.
        for (boolean shown : new boolean[]{true, false}) {
            eye.performClick();
            assertEquals(shown, a.passwordVisible);
            assertEquals(shown ? R.drawable.ic_password_shown : R.drawable.ic_password_hidden, shadowOf(eye.getDrawable()).getCreatedFromResId());
            assertEquals(shown, !(a.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod));
        }
        // Row 1 must hide the option panel; row 0 is tapped before the server fields are filled
        // in.
        tap(a.findViewById(R.id.optionList), 1);
        assertEquals(View.GONE, a.optionPanel.getVisibility());
        tap(a.findViewById(R.id.optionList), 0);
        // Server up but no sign-in yet, so the sign-in button has to perform it.
        panel(null);
        ((EditText) a.findViewById(R.id.urlInput)).setText(url);
        ((EditText) a.findViewById(R.id.userInput)).setText("u");
        // Empty and wrong passwords each add one toast and keep the screen; toasts = i + 1 is the
        // running total to wait for, and only "p" finishes the screen.
        String[] passwords = {"", "wrong", "p"};
        for (int i = 0; i < 3; i++) {
            a.passwordInput.setText(passwords[i]);
            a.findViewById(R.id.signInButton).performClick();
            int toasts = i + 1;
            await(() -> a.isFinishing() || ShadowToast.shownToastCount() == toasts);
            assertEquals(i == 2, a.isFinishing());
        }
        // The last toast is still the failure text from the wrong-password attempt.
        assertEquals(a.getString(R.string.sa_sign_in_failed), ShadowToast.getTextOfLatestToast());
        // A successful sign-in opens the live screen and stores the password.
        assertEquals(LiveTvActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("p", appSettings.getPassword());
    }

    @Test
    public void panelCategoryScreens() throws Exception {
        panel("p");
        CategoryScreenActivity live = open(LiveTvActivity.class);
        // Three fixed categories come before the panel's; the first panel category, News at index
        // 3, is selected and its stream loaded.
        assertEquals("All;Favorites;Recently Watched;News;Sport;[News One]", names(live));
        assertEquals(3, live.categoryAdapter.selectedIndex);
        // Row 4 is Sport, whose stream is Goal.
        tap(live.categoryList, 4);
        await(() -> live.itemNames.contains("Goal"));
        assertEquals(4, live.categoryAdapter.selectedIndex);
        // Row 0 ("All") lists both streams, and that load is cached under json_live.
        tap(live.categoryList, 0);
        await(() -> live.itemNames.size() == 2);
        assertTrue(new StreamRepository(live, 7).preferences.getString("json_live", "").contains("Goal"));
        ((EditText) live.findViewById(R.id.inputSearchCategory)).setText("spo");
        // Typing "spo" narrows the categories to Sport regardless of case, while the item list
        // keeps All's two streams.
        assertEquals("Sport;[News One, Goal]", names(live));
        assertEquals("All;Favorites;Recently Watched;Movies;[Film, Other]", names(open(MovieActivity.class)));
        // A fresh server on a new port with a wrong password: the live screen ends on its empty
        // state.
        panel("wrong");
        assertEquals(View.VISIBLE, open(LiveTvActivity.class).findViewById(R.id.emptyState).getVisibility());
    }

    /* Chooses the home's menu entry through the action bar's menu; the screen it starts. */
    static String choose(Activity home, String title) {
        // Idling first lets the activity build its options menu before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the window's options-panel state by reflection without creating one (the false
        // argument), then its menu field.
        Object panel = ReflectionHelpers.callInstanceMethod(home.getWindow(), "getPanelState", ReflectionHelpers.ClassParameter.from(int.class, android.view.Window.FEATURE_OPTIONS_PANEL),
                ReflectionHelpers.ClassParameter.from(boolean.class, false));
        com.android.internal.view.menu.MenuBuilder menu = ReflectionHelpers.getField(panel, "menu");
        for (int i = 0; i < menu.size(); i++) {
            // Every item whose title matches is performed; with no match nothing starts and choose
            // returns null.
            if (menu.getItem(i).getTitle().equals(title)) menu.performItemAction(menu.getItem(i), 0);
        }
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void menuToMovieDetailsAndTrailer() throws Exception {
        panel("p");
        // setup() runs the full lifecycle so the action bar and options menu exist.
        Activity home = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        assertTrue(home.getActionBar().isShowing());
        assertEquals(".activity.MovieActivity", choose(home, "Movies"));
        assertEquals(".activity.SeriesActivity", choose(home, "Series"));
        assertEquals(".activity.FilterActivity", choose(home, "Filter"));
        CategoryScreenActivity movies = open(MovieActivity.class);
        assertEquals("All;Favorites;Recently Watched;Movies;[Film, Other]", names(movies));
        // Clicking grid item 0 (Film) records an intent, which is then used to build the details
        // screen.
        movies.itemGrid.performItemClick(null, 0, 0);
        DetailsMovieActivity film = Robolectric.buildActivity(DetailsMovieActivity.class, shadowOf(movies).getNextStartedActivity()).create().get();
        // related holds the category's other movies, here only "Other".
        await(() -> !film.related.isEmpty());
        assertEquals("Film", ((TextView) film.findViewById(R.id.title)).getText().toString());
        assertEquals(1, film.related.size());
        // Tapping the title starts the trailer screen.
        film.findViewById(R.id.title).performClick();
        assertEquals(TrailerActivity.class.getName(), shadowOf(film).getNextStartedActivity().getComponent().getClassName());
        // a playlist account's menu: its movies and filter screens, no series
        appSettings.setPlaylist(url + "get.php?username=u&password=p&type=m3u_plus");
        // A new home screen after switching to a playlist account builds the playlist variant of
        // the menu.
        home = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        assertEquals(".activity.PlaylistMovieActivity", choose(home, "Movies"));
        // No "Series" item exists, so choose returns null.
        assertNull(choose(home, "Series"));
        assertEquals(".activity.FilterPlaylistActivity", choose(home, "Filter"));
    }

    @Test
    public void playlistCategoryScreens() throws Exception {
        panel(null);
        // The playlist address points at the local server's get.php, which serves the catalog's
        // playlist text.
        appSettings.setPlaylist(url + "get.php?username=u&password=p&type=m3u_plus");
        // Entries with /movie/ paths go to the movie screen, the rest to live TV, each grouped by
        // group-title.
        assertEquals("News;[News One]", names(open(PlaylistLiveTvActivity.class)));
        assertEquals("Adult;Films;[X]", names(open(PlaylistMovieActivity.class)));
        // The filter screen creates categoryAdapter later, so the wait is on that field rather
        // than through open.
        CategoryScreenActivity filter = Robolectric.buildActivity(FilterPlaylistActivity.class).create().get();
        await(() -> filter.categoryAdapter != null);
        // All three groups are listed, but no items until the PIN dialog is answered.
        assertEquals("Adult;News;Films;[]", names(filter));
        AlertDialog pin = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(pin).getView()).setText("0000");
        // Confirming the PIN unlocks the item list, which then holds the Adult entry X.
        pin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !filter.itemNames.isEmpty());
        assertEquals("[X]", filter.itemNames.toString());
    }

    @Test
    public void seriesBrowsing() throws Exception {
        panel("p");
        SeriesActivity a = Robolectric.buildActivity(SeriesActivity.class).create().get();
        // The loading view shows until series arrive, then hides; the series list is cached under
        // json_series.
        assertEquals(View.VISIBLE, a.loadingView.getVisibility());
        await(() -> !a.seriesItems.isEmpty());
        assertEquals(View.GONE, a.loadingView.getVisibility());
        assertTrue(new StreamRepository(a, 7).preferences.getString("json_series", "").contains("Show"));
        // After tapping rows 0 and then 1, the last started screen carries Show's series_id.
        tap((ListView) a.contentView, 0);
        tap((ListView) a.contentView, 1);
        assertEquals("301", shadowOf(a).getNextStartedActivity().getStringExtra("series_id"));
    }

    @Test
    public void detailScreens() throws Exception {
        panel("p");
        DetailsSeriesActivity s = Robolectric.buildActivity(DetailsSeriesActivity.class, new Intent().putExtra("series_id", "301").putExtra("name", "Show")).create().get();
        // Three seasons are expected, season 0 included.
        await(() -> s.seasons.size() == 3);
        s.findViewById(R.id.infoButton).performClick();
        // The info button opens a dialog whose message is "Series - " plus the name extra.
        assertEquals("Series - Show", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Episodes render as "number. title"; season 1 holds only Pilot.
        assertEquals("[1. Pilot]", s.seasonPager.shown.toString());
        // Tapping tab 1 and then tab 2 both leave season "2" selected at index 1.
        for (int tab : new int[]{1, 2}) {
            tap(s.findViewById(R.id.seasonList), tab);
            assertEquals("2", s.seasonNumber);
            assertEquals(1, s.seasonAdapter.selectedIndex);
        }
        // Page row 1 shows episodes 11 and 12: twelve episodes split into pages of ten, the second
        // page holding the remaining two.
        tap(s.findViewById(R.id.pageList), 1);
        assertEquals("[11. E11, 12. E12]", s.seasonPager.shown.toString());
        DetailsMovieActivity m = Robolectric.buildActivity(DetailsMovieActivity.class, new Intent().putExtra("stream_id", "201")).create().get();
        await(() -> !m.related.isEmpty());
        // Tapping the related movie toasts its name.
        tap(m.findViewById(R.id.relatedList), 0);
        assertEquals("Other", ShadowToast.getTextOfLatestToast());
    }
}
