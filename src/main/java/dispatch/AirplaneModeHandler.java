package dispatch;

import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

// The image dispatcher's side of network broadcasts: message 10 carries airplane mode in arg1, 9 the active network.
public final class AirplaneModeHandler {
    public final Handler handler;
    public boolean airplaneMode;
    public NetworkInfo networkInfo;

    public AirplaneModeHandler(Looper looper) {
        handler = new Handler(looper, message -> {
            if (message.what == 10) {
                airplaneMode = message.arg1 == 1;
            } else if (message.what == 9) {
                networkInfo = (NetworkInfo) message.obj;
            }
            return true;
        });
    }
}
