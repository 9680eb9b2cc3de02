package screens;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import model.MovieItem;
import repository.StreamRepository;
import yellowbox.playerpro.R;
import yellowbox.playerpro.activity.*;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {
    static CategoryScreenActivity open(Class<? extends CategoryScreenActivity> type) throws Exception {
        CategoryScreenActivity a = Robolectric.buildActivity(type).create().get();
        Panel.await(() -> !a.itemNames.isEmpty() || a.findViewById(R.id.emptyState).getVisibility() == View.VISIBLE);
        return a;
    }

    static String names(CategoryScreenActivity a) {
        String s = "";
        for (Object c : a.categoryAdapter.items) s += ((MovieItem) c).name + ";";
        return s;
    }

    @Test
    public void panelScreens() throws Exception {
        Panel.start(org.robolectric.RuntimeEnvironment.getApplication(), "p");
        CategoryScreenActivity live = open(LiveTvActivity.class);
        assertEquals("All;Favorites;Recently Watched;News;Sport;", names(live));
        assertEquals(3, live.categoryAdapter.selectedIndex);
        assertEquals("[News One]", live.itemNames.toString());
        ChooserSignInTest.tap(live.categoryList, 4);
        Panel.await(() -> live.itemNames.contains("Goal") && !live.progressDialog.isShowing());
        assertEquals("[Goal]", live.itemNames.toString());
        assertEquals(4, live.categoryAdapter.selectedIndex);
        ChooserSignInTest.tap(live.categoryList, 0);
        Panel.await(() -> live.itemNames.size() == 2);
        assertTrue(new StreamRepository(live, 7).E.getString("json_live", "").contains("Goal"));
        ((EditText) live.findViewById(R.id.inputSearchCategory)).setText("spo");
        assertEquals("Sport;", names(live));
        CategoryScreenActivity movies = open(MovieActivity.class);
        assertEquals("All;Favorites;Recently Watched;Movies;", names(movies));
        assertEquals("[Sample Movie, Other Movie]", movies.itemNames.toString());
        Panel.start(org.robolectric.RuntimeEnvironment.getApplication(), "wrong");
        assertEquals(View.VISIBLE, open(LiveTvActivity.class).findViewById(R.id.emptyState).getVisibility());
    }

    @Test
    public void playlistScreens() throws Exception {
        Panel.start(org.robolectric.RuntimeEnvironment.getApplication(), null);
        new com.google.android.gms.internal.ads.Bq(org.robolectric.RuntimeEnvironment.getApplication()).setPlaylist(Panel.url + "get.php?username=u&password=p&type=m3u_plus");
        CategoryScreenActivity live = open(PlaylistLiveTvActivity.class);
        assertEquals("News;", names(live));
        assertEquals("[News One]", live.itemNames.toString());
        CategoryScreenActivity movies = open(PlaylistMovieActivity.class);
        assertEquals("Adult Films;Films;", names(movies));
        assertEquals("[X]", movies.itemNames.toString());
        CategoryScreenActivity filter = Robolectric.buildActivity(FilterPlaylistActivity.class).create().get();
        Panel.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Adult Films;News;Films;", names(filter));
        assertTrue(filter.itemNames.isEmpty());
        AlertDialog pin = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) org.robolectric.Shadows.shadowOf(pin).getView()).setText("0000");
        pin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Panel.await(() -> !filter.itemNames.isEmpty());
        assertEquals("[X]", filter.itemNames.toString());
    }
}
