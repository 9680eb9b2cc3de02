package yellowbox.playerpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/* Device sign-in: shows the device id to register with the provider. */
public class SignInDeviceActivity extends Activity {
    public String myId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myId = SelectPlayerActivity.deviceId(this);
        TextView view = new TextView(this);
        view.setId(yellowbox.playerpro.R.id.deviceId);
        view.setText(myId);
        setContentView(view);
    }
}
