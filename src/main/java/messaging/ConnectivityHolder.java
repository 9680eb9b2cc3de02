package messaging;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.messaging.FirebaseMessaging;

// Messaging's sync waiting for connectivity (MultiReceiver mode 1 starts it when the network returns).
public final class ConnectivityHolder {
    public final FirebaseMessaging messaging;

    public ConnectivityHolder(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    public boolean isConnected() {
        NetworkInfo info = ((ConnectivityManager) messaging.b.getSystemService("connectivity")).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
