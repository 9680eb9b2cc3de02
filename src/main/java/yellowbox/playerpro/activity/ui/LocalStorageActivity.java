/*
 * Lists the regular files directly inside the app's external Movies directory as LocalFileItem
 * name and absolute-path pairs. They are shown through a ListAdapter given 18 and an ActivityRef
 * on this activity with 18.
 */
package yellowbox.playerpro.activity.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;

import adapter.ListAdapter;
import model.LocalFileItem;
import ref.ActivityRef;
import yellowbox.playerpro.R;

import java.io.File;
import java.util.ArrayList;

/* The videos in the app's storage (its external Movies folder); a tap plays one (kind 18). */
public class LocalStorageActivity extends Activity {
    public final ArrayList files = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_lists);
        File[] found = getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles();
        // listFiles returns null when the folder cannot be listed, and an empty array stands in so
        // the list is just empty. Subfolders fail isFile and are skipped, so nested videos do not
        // appear.
        for (File file : found != null ? found : new File[0]) {
            if (file.isFile()) {
                files.add(new LocalFileItem(file.getName(), file.getAbsolutePath()));
            }
        }
        ((ListView) findViewById(R.id.list1)).setAdapter(new ListAdapter(this, files, 18, new ActivityRef(this, 18)));
    }
}
