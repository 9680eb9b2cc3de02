package screens2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static screens2.Panel.*;

import android.content.Intent;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.internal.ads.Bq;
import yellowbox.playerpro.R;
import yellowbox.playerpro.activity.catchup.CatchUpEpgActivity;
import yellowbox.playerpro.activity.epg.EPGOneActivity;
import yellowbox.playerpro.activity.epg.EPGTwoActivity;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    static String entry(String day, String from, String to, String title, int archive) {
        return "{\"id\":\"1\",\"start\":\"" + day + " " + from + "\",\"end\":\"" + day + " " + to + "\",\"title\":\"" + b64(title)
                + "\",\"description\":\"\",\"start_timestamp\":\"1\",\"stop_timestamp\":\"2\",\"now_playing\":0,\"has_archive\":" + archive + "}";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void catchUpListsDaysAndPlaysTimeshift() throws Exception {
        // two archived on the 5th, one not, one on the 6th; the last listing lacks a field and ends the parse
        start(RuntimeEnvironment.getApplication(), "\"get_simple_data_table\":{\"7\":{\"epg_listings\":[" + entry("2026-01-05", "20:00:00", "21:30:00", "Night News", 1) + ","
                + entry("2026-01-05", "22:00:00", "23:00:00", "Late", 1) + "," + entry("2026-01-05", "23:00:00", "23:30:00", "Live only", 0) + ","
                + entry("2026-01-06", "08:00:00", "09:00:00", "Morning", 1) + ",{\"id\":\"9\",\"start\":\"2026-01-07 08:00:00\"}]}}");
        CatchUpEpgActivity a = Robolectric.buildActivity(CatchUpEpgActivity.class, new Intent().putExtra("stream_id", "7")).setup().get();
        until(() -> a.programs.size() == 2);
        assertEquals(3, a.days.size());
        assertEquals(2, a.programs.size());
        ListView days = a.findViewById(R.id.list1);
        a.dayAdapter.getView(0, null, days).performClick();
        until(() -> a.programs.size() != 2);
        assertEquals(2, a.programs.size());
        assertEquals(1, a.dayAdapter.selectedIndex);
        a.dayAdapter.getView(2, null, days).performClick();
        until(() -> a.programs.size() == 1);
        assertEquals(2, a.dayAdapter.selectedIndex);
        a.dayAdapter.getView(1, null, days).performClick();
        until(() -> a.programs.size() == 2);
        a.programAdapter.getView(0, null, a.findViewById(R.id.list2)).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(url + "streaming/timeshift.php?username=u&password=p&stream=7&start=2026-01-05:20:00:00&duration=90", play.getStringExtra("channel_url"));
        assertEquals("Night News", play.getStringExtra("channel_title"));
    }

    @Test
    public void guidesShowProgrammes() throws Exception {
        String listing = "{\"title\":\"" + b64("Headlines") + "\",\"start\":\"\",\"end\":\"\",\"start_timestamp\":\"1767643200\",\"stop_timestamp\":\"1767646800\"}";
        start(RuntimeEnvironment.getApplication(), "\"get_live_categories\":[{\"category_id\":\"1\",\"category_name\":\"News\"},{\"category_id\":\"2\",\"category_name\":\"Sport\"}],"
                + "\"get_live_streams\":[{\"stream_id\":101,\"name\":\"News One\",\"category_id\":\"1\"},{\"stream_id\":102,\"name\":\"Sport One\",\"category_id\":\"2\"}],"
                + "\"get_short_epg\":{\"101\":{\"epg_listings\":[" + listing + "]},\"102\":{\"epg_listings\":[]}}");
        EPGOneActivity one = Robolectric.buildActivity(EPGOneActivity.class).setup().get();
        ListView programs = one.findViewById(R.id.list3);
        until(() -> programs.getAdapter() != null);
        assertTrue(((String) programs.getAdapter().getItem(0)).endsWith("Headlines"));
        one.categoryAdapter.getView(1, null, one.findViewById(R.id.list1)).performClick();
        assertEquals(1, one.categoryAdapter.selectedIndex);
        until(() -> programs.getAdapter().getItem(0).equals(one.getString(R.string.no_epg)));
        assertEquals("[Sport One]", one.channelNames.toString());
        assertEquals(one.getString(R.string.no_epg), programs.getAdapter().getItem(0));

        EPGTwoActivity two = Robolectric.buildActivity(EPGTwoActivity.class).setup().get();
        for (String pattern : new String[] {"HH:mm", "hh:mm a"}) {
            String time = new SimpleDateFormat(pattern).format(new Date(1767643200000L)) + " - " + new SimpleDateFormat(pattern).format(new Date(1767646800000L));
            until(() -> two.timeView.getText().toString().equals(time));
            assertEquals("Headlines", two.titleView.getText().toString());
            assertEquals(time, two.timeView.getText().toString());
            new Bq(two).G.putBoolean("time_format", false).commit();
            two.loadChannels(0);
        }
        two.categoryAdapter.getView(1, null, two.findViewById(R.id.list1)).performClick();
        until(() -> two.timeView.getText().toString().equals("-"));
        assertEquals(two.getString(R.string.no_epg), two.titleView.getText().toString());
    }
}
