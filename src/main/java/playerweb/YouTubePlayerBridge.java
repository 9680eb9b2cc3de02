package playerweb;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;

import playerapi.YouTubePlayerHost;
import playerlistener.YouTubePlayerBaseListener;

/* Joins the IFrame player page in target (a WebView) and the listeners: calls go in as JavaScript, events come back here. */
public final class YouTubePlayerBridge implements YouTubePlayerHost {
    public final ArrayList listeners = new ArrayList();
    public final WebView target;

    public YouTubePlayerBridge(WebView target) {
        this.target = target;
    }

    /* Runs the page's function name(args...) in the WebView. */
    @Override
    public void invoke(Object target, String name, Object[] args) {
        StringBuilder js = new StringBuilder("javascript:").append(name).append('(');
        for (int i = 0; i < args.length; i++) {
            js.append(i > 0 ? "," : "").append(args[i] instanceof String ? JSONObject.quote((String) args[i]) : String.valueOf(args[i]));
        }
        ((WebView) target).loadUrl(js.append(')').toString());
    }

    @JavascriptInterface
    public void sendReady() {
        target.post(() -> {
            for (Object listener : listeners.toArray()) {
                ((YouTubePlayerBaseListener) listener).onReady(this);
            }
        });
    }

    /* The IFrame API's state (-1 unstarted, 0 ended, 1 playing, 2 paused, 3 buffering, 5 cued) mapped to the listeners' numbering. */
    @JavascriptInterface
    public void sendStateChange(int state) {
        int mapped = state == 5 ? 7 : state >= -1 && state <= 3 ? state + 3 : 1;
        target.post(() -> {
            for (Object listener : listeners.toArray()) {
                ((YouTubePlayerBaseListener) listener).onStateChange(this, mapped);
            }
        });
    }
}
