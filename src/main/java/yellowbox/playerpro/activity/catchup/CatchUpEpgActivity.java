/*
 * Lists a channel's archive. onCreate reads the "stream_id" extra and binds the days and programs
 * lists to two adapters on list1 and list2. It then starts an AppTask with a get_simple_data_table
 * request carrying the saved username, password and that stream id. showNoEpg writes the no-EPG
 * string into the info view.
 */
package yellowbox.playerpro.activity.catchup;

import android.app.Activity;
import dialog.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import adapter.CatchUpAdapter;
import adapter.ChannelAdapter;
import api.ApiRequests;
import app.tasks2.AppTask;
import com.google.android.gms.internal.ads.AppSettings;
import holder.ActivityHolder;
import http.RequestParams;
import ref.ActivityRef;
import yellowbox.playerpro.R;

import java.util.ArrayList;

/* A channel's archived programmes ("stream_id"), by day; a programme plays through the timeshift URL. */
public class CatchUpEpgActivity extends Activity {
    public AppSettings account;
    public String streamId;
    public final ArrayList days = new ArrayList();
    public final ArrayList programs = new ArrayList();
    // every archived listing of the channel, as fetched
    public final ArrayList archive = new ArrayList();
    public ProgressDialog progressDialog;
    public ChannelAdapter dayAdapter;
    public CatchUpAdapter programAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_lists);
        account = new AppSettings(this);
        streamId = getIntent().getStringExtra("stream_id");
        progressDialog = new ProgressDialog(this);
        // Both adapters receive this same ActivityRef built on this activity with 19.
        ActivityRef ref = new ActivityRef(this, 19);
        dayAdapter = new ChannelAdapter(this, days, 20, ref, 1);
        programAdapter = new CatchUpAdapter(this, programs, ref);
        ((ListView) findViewById(R.id.list1)).setAdapter(dayAdapter);
        ((ListView) findViewById(R.id.list2)).setAdapter(programAdapter);
        // stream_id is added to the params returned by request before the task is started, so it
        // travels in the same request as the credentials.
        RequestParams params = new ApiRequests(this, 4).request("get_simple_data_table", account.getUsername(), account.getPassword());
        params.a("stream_id", streamId);
        // The task gets this activity, an ActivityHolder on it and the finished params; it is
        // started with no string arguments.
        new AppTask(this, new ActivityHolder(this), params).execute(new String[0]);
    }

    /* Nothing archived: says so. */
    public void showNoEpg() {
        ((TextView) findViewById(R.id.info)).setText(R.string.no_epg);
    }
}
