package screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import repository.StreamRepository;
import yellowbox.playerpro.R;
import yellowbox.playerpro.activity.*;

@RunWith(RobolectricTestRunner.class)
public class SeriesDetailsTest {
    @Test
    public void seriesBrowsing() throws Exception {
        Panel.start(org.robolectric.RuntimeEnvironment.getApplication(), "p");
        SeriesActivity a = Robolectric.buildActivity(SeriesActivity.class).create().get();
        assertEquals(View.VISIBLE, a.loadingView.getVisibility());
        Panel.await(() -> !a.seriesItems.isEmpty());
        assertEquals(View.GONE, a.loadingView.getVisibility());
        assertEquals(2, a.seriesItems.size());
        assertTrue(new StreamRepository(a, 7).E.getString("json_series", "").contains("Sample Show"));
        ChooserSignInTest.tap((ListView) a.contentView, 0);
        assertEquals(2, a.seriesItems.size());
        ChooserSignInTest.tap((ListView) a.contentView, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailsSeriesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("series_id"));
    }

    @Test
    public void detailScreens() throws Exception {
        Panel.start(org.robolectric.RuntimeEnvironment.getApplication(), "p");
        DetailsSeriesActivity s = Robolectric.buildActivity(DetailsSeriesActivity.class,
                new Intent().putExtra("series_id", "301").putExtra("name", "Sample Show")).create().get();
        Panel.await(() -> s.seasons.size() == 3);
        s.findViewById(R.id.infoButton).performClick();
        assertEquals("Series - Sample Show", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("[1. Pilot]", s.seasonPager.shown.toString());
        ListView tabs = s.findViewById(R.id.seasonList);
        ChooserSignInTest.tap(tabs, 1);
        assertEquals("2", s.seasonNumber);
        assertEquals(1, s.seasonAdapter.selectedIndex);
        assertEquals(10, s.seasonPager.shown.size());
        ChooserSignInTest.tap(tabs, 2);
        assertEquals("2", s.seasonNumber);
        assertEquals(1, s.seasonAdapter.selectedIndex);
        ChooserSignInTest.tap(s.findViewById(R.id.pageList), 1);
        assertEquals("[11. E11, 12. E12]", s.seasonPager.shown.toString());
        DetailsMovieActivity m = Robolectric.buildActivity(DetailsMovieActivity.class, new Intent().putExtra("stream_id", "201")).create().get();
        Panel.await(() -> !m.related.isEmpty());
        ChooserSignInTest.tap(m.findViewById(R.id.relatedList), 0);
        assertEquals("Other Movie", ShadowToast.getTextOfLatestToast());
    }
}
