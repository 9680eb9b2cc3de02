package yellowbox.playerpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.tasks2.AppTask;
import builder.AlertDialogBuilder;
import com.google.android.gms.internal.ads.AppSettings;
import form.FormBuilder;
import holder.ActivityHolder;
import http.RequestParams;
import stream.StreamListController;
import yellowbox.playerpro.R;

/* Searches the cached lists by name (the newest 20 matches); Request sends the text to the maker's panel. */
public class SearchActivity extends Activity {
    public StreamListController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_lists);
        controller = new StreamListController(this);
        EditText query = findViewById(R.id.query);
        query.setVisibility(0);
        query.setOnEditorActionListener((v, action, event) -> {
            search(query.getText().toString());
            return true;
        });
        Button ask = new Button(this);
        ask.setText(R.string.panel_request);
        ask.setOnClickListener(v -> request(query.getText().toString()));
        ((LinearLayout) query.getParent()).addView(ask, 1);
    }

    public void search(String query) {
        new AppTask(this, query, controller).execute(new String[0]);
    }

    /* Asks the maker's panel for a title; its reply shows as a toast while the progress dialog closes. */
    public void request(String text) {
        FormBuilder form = new FormBuilder(7);
        form.v(RequestParams.g);
        form.d("username", new AppSettings(this).getUsername());
        form.d("request", text);
        new AppTask(new ActivityHolder(new AlertDialogBuilder(this)), form.g()).execute(new String[0]);
    }
}
