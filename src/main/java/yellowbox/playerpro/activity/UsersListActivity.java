/*
 * Keeps saved accounts as one JSON array string under "users" in the "yellowbox_sph" preferences
 * and shows them as "user @ url" rows. save appends an entry holding url, user, password and type.
 * onCreate parses the array back. A row tap passes that entry's fields to AppSettings.signIn and
 * then runs a DelayedStep built with 11 and this activity.
 */
package yellowbox.playerpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.internal.ads.AppSettings;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/* The accounts signed in before; tapping one signs in with it and opens the home screen. */
public class UsersListActivity extends Activity {
    /**
     * This is parsed in onCreate and read by the click listener. names is built in the same order,
     * so a row position indexes this array directly.
     */
    public JSONArray users;

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("yellowbox_sph", 0);
    }

    /* Adds an account to the saved list. */
    public static void save(Context context, String url, String user, String password, String type) {
        try {
            // A missing key reads as "[]", so the first save starts an empty array. Saving the
            // same account again appends a second entry instead of replacing the first.
            JSONArray users = new JSONArray(prefs(context).getString("users", "[]"));
            users.put(new JSONObject().put("url", url).put("user", user).put("password", password).put("type", type));
            prefs(context).edit().putString("users", users.toString()).apply();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        ArrayList<String> names = new ArrayList<>();
        try {
            users = new JSONArray(prefs(this).getString("users", "[]"));
            for (int i = 0; i < users.length(); i++) {
                names.add(users.getJSONObject(i).getString("user") + " @ " + users.getJSONObject(i).getString("url"));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            JSONObject o = users.optJSONObject(position);
            new AppSettings(this).signIn(o.optString("url"), o.optString("user"), o.optString("password"), o.optString("type"));
            new com.google.android.material.timepicker.DelayedStep(11, this).run();
        });
    }
}
