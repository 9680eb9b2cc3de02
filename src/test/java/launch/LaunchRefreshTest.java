/*
 * Drives the launcher's data refresh against a local panel that serves a temporary catalog file.
 * It checks which cached lists a refresh writes on a first run, with a stale stamp, with a fresh
 * stamp and with the server stopped. refresh() ages the stored stamp and runs the task body
 * directly on the test thread. next() waits for whichever activity the launcher opens, first the
 * chooser before sign-in and then the account's home after it.
 */
package launch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.gms.internal.ads.AppSettings;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.tasks2.AppTask;
import panel.PanelServer;
import player.PlayerController;
import repository.StreamRepository;
import yellowbox.playerpro.activity.LauncherActivity;
import yellowbox.playerpro.activity.LiveTvActivity;
import yellowbox.playerpro.activity.SelectPlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchRefreshTest {
    LauncherActivity launcher;
    SharedPreferences cache;

    String refresh(int hoursOld) {
        // A stamp is written only for a positive age, so refresh(0) keeps whatever stamp is
        // present. An age of 7 hours puts it 7 × 3,600,000 = 25,200,000 ms before now, and the L
        // suffix keeps that product in long.
        if (hoursOld > 0) {
            cache.edit().putString("update_date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - hoursOld * 3600_000L))).commit();
        }
        return (String) new AppTask(launcher, new PlayerController(launcher)).doInBackground(new String[0]);
    }

    Intent next() throws Exception {
        launcher.j0();
        Intent started = null;
        // Runs up to 400 passes, each sleeping 20 ms and advancing the main looper clock by 100 ms
        // so delayed posts fire, and stops at the first recorded start.
        for (int i = 0; i < 400 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            started = shadowOf(launcher).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void refreshRulesAgainstPanel() throws Exception {
        int port;
        // Binding to port 0 lets the system pick a free port, and the socket is closed before the
        // panel server binds that same number.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        File catalog = File.createTempFile("catalog", ".json");
        // series answers an object, not a list: only that list fails
        Files.writeString(catalog.toPath(), "{\"username\":\"u\",\"password\":\"p\",\"actions\":{\"get_series\":{\"x\":1},"
                + "\"get_vod_streams\":[{\"stream_id\":1},{\"stream_id\":2}],\"get_live_streams\":[{\"stream_id\":3},{\"stream_id\":4},{\"stream_id\":5}]}}");
        HttpServer server = PanelServer.start(catalog, port);
        launcher = Robolectric.buildActivity(LauncherActivity.class).create().get();
        assertEquals(SelectPlayerActivity.class.getName(), next().getComponent().getClassName());
        AppSettings appSettings = new AppSettings(launcher);
        appSettings.signIn("http://127.0.0.1:" + port + "/", "u", "p", "xtream");
        cache = new StreamRepository(launcher, 7).preferences;

        // first run (the chooser step above made one: start again): only the stamp
        cache.edit().clear().commit();
        // On a cleared cache the run returns "1" and writes the stamp, which the later
        // refresh(hours) calls then overwrite with an aged one.
        assertEquals("1", refresh(0));
        assertFalse(cache.getString("update_date", "").isEmpty());
        assertFalse(cache.contains("json_movie"));

        // 7 h old, interval 5: each dated list is fetched; live's count (3) is unchanged and left alone
        appSettings.editor.putInt("add_data", 5).putString("date_series", "d").putString("date_movies", "d").putString("date_tv", "d").commit();
        cache.edit().putInt("live_size_all", 3).commit();
        assertEquals("1", refresh(7));
        assertEquals(2, cache.getInt("movie_size_all", 0));
        assertTrue(cache.getString("json_movie", "").contains("\"stream_id\":2"));
        assertFalse(cache.contains("json_live"));
        assertFalse(cache.contains("json_series"));

        // 1 h old: nothing due, nothing fetched
        cache.edit().remove("json_movie").putInt("movie_size_all", 0).commit();
        assertEquals("2", refresh(1));
        assertFalse(cache.contains("json_movie"));

        // server down: every list fails on its own, the run still counts
        server.stop(0);
        assertEquals("1", refresh(7));
        assertFalse(cache.contains("json_movie"));

        // signed in: the launcher's next step opens the account's home
        launcher = Robolectric.buildActivity(LauncherActivity.class).create().get();
        assertEquals(LiveTvActivity.class.getName(), next().getComponent().getClassName());
    }
}
