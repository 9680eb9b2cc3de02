package screens2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static screens2.Panel.*;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import common.AppGlobals;
import database.DownloadDatabase;
import repository.StreamRepository;
import yellowbox.playerpro.R;
import yellowbox.playerpro.activity.*;
import yellowbox.playerpro.activity.player.*;
import yellowbox.playerpro.activity.ui.LocalStorageActivity;

@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {
    @Test
    public void radioPlaysTappedStationAndRefreshesWhileActive() throws Exception {
        start(RuntimeEnvironment.getApplication(), "\"get_live_streams\":[{\"stream_id\":1,\"name\":\"TV\",\"stream_type\":\"live\"},"
                + "{\"stream_id\":2,\"name\":\"R1\",\"stream_type\":\"radio_streams\"},{\"stream_id\":3,\"name\":\"R2\",\"stream_type\":\"radio_streams\"},{\"stream_id\":4,\"name\":\"R3\",\"stream_type\":\"radio_streams\"}]");
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class).setup().get();
        until(() -> radio.stations.size() == 3);
        radio.adapter.getView(1, null, radio.findViewById(R.id.list1)).performClick();
        until(() -> false);
        assertEquals(1, AppGlobals.currentIndex);
        assertEquals(3, AppGlobals.queue.size());
        assertTrue(radio.session.player.playWhenReady);
        assertEquals(url + "live/u/p/3.ts", ((model.MovieItem) radio.session.player.items.get(radio.session.player.index)).url);
        TextView info = radio.findViewById(R.id.info);
        assertEquals("R2", info.getText().toString());
        RadioActivity.playerState.setActive(false);
        info.setText("");
        radio.sendBroadcast(new Intent(RadioActivity.REFRESH).setPackage(radio.getPackageName()));
        until(() -> false);
        assertEquals("", info.getText().toString());
        server.stop(0);
    }

    @Test
    public void downloadKeepsIconAndRowAndPlays() throws Exception {
        start(RuntimeEnvironment.getApplication(), "");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.createContext("/icon.png", ex -> {
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        String[][] movies = {{"Bob's Film", url + "icon.png"}, {"Plain", ""}};
        for (String[] m : movies) {
            Robolectric.buildService(DownloadService.class, new Intent().putExtra("stream_id", "5").putExtra("name", m[0]).putExtra("stream_icon", m[1])
                    .putExtra("video_url", url + "movie/u/p/5.mp4").putExtra("container", "mp4")).create().startCommand(0, 1);
        }
        DownloadDatabase db = new DownloadDatabase(RuntimeEnvironment.getApplication());
        until(() -> db.a().size() == 2);
        File icon = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "tempim/Bob's Film.jpg");
        assertTrue(icon.exists());
        Cursor c = db.D.rawQuery("SELECT name, stream_icon FROM download_movie ORDER BY id", null);
        c.moveToNext();
        assertEquals("Bob%27s Film", c.getString(0));
        assertTrue(c.getString(1).endsWith("/tempim/Bob%27s Film.jpg"));
        c.moveToNext();
        assertEquals("null", c.getString(1));
        c.close();
        DownloadActivity list = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.list1);
        rows.getAdapter().getView(1, null, rows).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(PlayerDownloadActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Plain", play.getStringExtra("channel_title"));
        assertEquals(url + "movie/u/p/5.mp4", play.getStringExtra("channel_url"));
        server.stop(0);
    }

    @Test
    public void localVideoAndSingleUrlPlay() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "clip.mp4");
        clip.createNewFile();
        LocalStorageActivity local = Robolectric.buildActivity(LocalStorageActivity.class).setup().get();
        ListView rows = local.findViewById(R.id.list1);
        rows.getAdapter().getView(0, null, rows).performClick();
        Intent play = shadowOf(local).getNextStartedActivity();
        assertEquals(PlayerLocalActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(clip.getAbsolutePath(), play.getStringExtra("channel_url"));
        Intent single = new Intent().putExtra("channel_title", "One").putExtra("channel_url", "http://127.0.0.1:1/one.ts");
        PlayerSingleURLActivity player = Robolectric.buildActivity(PlayerSingleURLActivity.class, single).setup().get();
        assertEquals("One", ((TextView) player.findViewById(R.id.title)).getText().toString());
        assertEquals("http://127.0.0.1:1/one.ts", shadowOf((VideoView) player.findViewById(R.id.video)).getVideoURIString());
    }

    @Test
    public void searchNewestFirstAndPanelRequestUnreachable() throws Exception {
        StringBuilder live = new StringBuilder("[");
        for (int i = 0; i < 25; i++) {
            live.append("{\"name\":\"Star ").append(i).append("\"},");
        }
        new StreamRepository(RuntimeEnvironment.getApplication(), 7).F.putString("json_movie", "[{\"name\":\"Star Film\"},{\"name\":\"Other\"}]")
                .putString("json_live", live.append("{\"name\":\"x\"}]").toString()).commit();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.search("star");
        until(() -> !search.controller.names.isEmpty());
        assertEquals(20, search.controller.names.size());
        assertEquals("Star 24", search.controller.names.get(0));
        search.search("film");
        until(() -> search.controller.names.size() == 1);
        assertEquals("Star Film", search.controller.names.get(0));
        search.request("Star Film");
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(search.getString(2131951796), ShadowToast.getTextOfLatestToast());
    }
}
