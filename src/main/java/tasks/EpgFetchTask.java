/*
 * Filters the activity's archived guide entries in the background and shows the matches:
 * doInBackground collects them into found, then onPostExecute, on the UI thread, replaces the
 * activity's programs with found and refreshes programAdapter.
 */
package tasks;

import android.os.AsyncTask;

import model.ArchivedEpgEntry;
import model.TabItem;
import yellowbox.playerpro.activity.catchup.CatchUpEpgActivity;

import java.util.ArrayList;

/* Kind 2: the catch-up programmes of one day tab (its id is the date, yyyy-MM-dd) from the fetched listings. */
public final class EpgFetchTask extends AsyncTask {
    public final CatchUpEpgActivity activity;
    public final int kind;
    public final TabItem day;
    public final ArrayList found = new ArrayList();

    public EpgFetchTask(CatchUpEpgActivity activity, int kind, TabItem day) {
        this.activity = activity;
        this.kind = kind;
        this.day = day;
    }

    @Override
    protected Object doInBackground(Object[] args) {
        for (Object entry : new ArrayList(activity.archive)) {
            // A plain prefix test on the start text, so an entry matches only when start begins
            // with exactly the tab id's characters.
            if (((ArchivedEpgEntry) entry).start.startsWith(day.id)) {
                found.add(entry);
            }
        }
        return "1";
    }

    @Override
    protected void onPostExecute(Object result) {
        activity.programs.clear();
        activity.programs.addAll(found);
        activity.programAdapter.notifyDataSetChanged();
    }
}
