/*
 * Lists the downloads stored in DownloadDatabase, handing taps to a DispatchHolder of kind 9.
 */
package yellowbox.playerpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import adapter.DownloadAdapter;
import app.dispatch.DispatchHolder;
import database.DownloadDatabase;
import yellowbox.playerpro.R;

import java.util.ArrayList;

/* The kept downloads; a tap plays one (ClickListener kind 9). */
public class DownloadActivity extends Activity {
    public ArrayList downloads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_lists);
        // The list is read once in onCreate, so downloads added later appear only when the screen
        // is created again.
        downloads = new DownloadDatabase(this).getAll();
        ((ListView) findViewById(R.id.list1)).setAdapter(new DownloadAdapter(this, downloads, new DispatchHolder(9, this)));
    }
}
