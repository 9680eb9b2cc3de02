package yellowbox.playerpro.activity;

import adapter.ListAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ListView;

import java.util.ArrayList;

import listref.MovieListRef;

import model.MenuOption;

import yellowbox.playerpro.R;

/* The chooser: how to sign in or what to open (ClickListener kind 16 acts on the tapped title). */
public class SelectPlayerActivity extends Activity {
    static final int[] OPTIONS = {2131951964, 2131951617, 2131951986, 2131951963, 2131952129, 2131951952, 2131951619, 2131951620, 2131951662, 2131952216};
    public String contactUrl;
    public String supportUrl;
    public String myId;
    public ListAdapter adapter;

    /* The device id shown to the user and sent with contact and support messages. */
    public static String deviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactUrl = getString(R.string.sa_contact_url);
        supportUrl = getString(R.string.sa_support_url);
        myId = deviceId(this);
        ArrayList options = new ArrayList();
        for (int id : OPTIONS) {
            options.add(new MenuOption(getString(id)));
        }
        adapter = new ListAdapter(this, options, 16, new MovieListRef(this, options));
        ListView list = new ListView(this);
        list.setId(R.id.optionList);
        list.setAdapter(adapter);
        setContentView(list);
    }
}
