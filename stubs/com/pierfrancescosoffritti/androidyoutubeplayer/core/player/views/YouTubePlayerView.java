// Stand-in for android-youtube-player's YouTubePlayerView: a WebView holding the IFrame API page.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.dispatch.DispatchHolder;
import playerlistener.YouTubePlayerBaseListener;
import playerweb.YouTubePlayerBridge;

public class YouTubePlayerView extends FrameLayout {
    public final YouTubePlayerBridge bridge;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebView webView = new WebView(context);
        addView(webView, new LayoutParams(-1, -1));
        bridge = new YouTubePlayerBridge(webView);
    }

    /* Loads the player page for videoId with the kind-26 player parameters; listener hears ready and state events. */
    public void initialize(String videoId, YouTubePlayerBaseListener listener) {
        bridge.listeners.add(listener);
        bridge.target.getSettings().setJavaScriptEnabled(true);
        bridge.target.addJavascriptInterface(bridge, "YouTubePlayerBridge");
        // The page sends only ready and state-change events and offers four commands, while the
        // library's own page also reports errors, playback time and quality and takes more
        // commands such as seeking.
        String page = "<!DOCTYPE html><html><body style=\"margin:0;background:#000\"><div id=\"player\"></div>"
                + "<script src=\"https://www.youtube.com/iframe_api\"></script><script>var player;"
                + "function onYouTubeIframeAPIReady(){player=new YT.Player('player',{width:'100%',height:'100%',videoId:'" + videoId
                + "',playerVars:" + new DispatchHolder(26).target
                + ",events:{onReady:function(){YouTubePlayerBridge.sendReady();},onStateChange:function(e){YouTubePlayerBridge.sendStateChange(e.data);}}});}"
                + "function playVideo(){player.playVideo();}function pauseVideo(){player.pauseVideo();}"
                + "function mute(){player.mute();}function unMute(){player.unMute();}</script></body></html>";
        bridge.target.loadDataWithBaseURL("https://www.youtube.com", page, "text/html", "utf-8", null);
    }
}
