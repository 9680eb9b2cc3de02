package yellowbox.playerpro.activity.epg;

import android.os.Bundle;
import android.widget.TextView;

import yellowbox.playerpro.R;

/* The guide by category with the tapped (first) channel's programme on now: its title and "start - end". */
public class EPGTwoActivity extends EPGOneActivity {
    public TextView titleView;
    public TextView timeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = findViewById(R.id.info);
        timeView = findViewById(R.id.info2);
    }

    public void loadChannels(int position) {
        selectedCategory = position;
        loadChannels();
    }
}
