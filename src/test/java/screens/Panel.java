package screens;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.ads.Bq;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import panel.PanelServer;

/* The panel stand-in on a free loopback port with a small catalog; the user signed in to it. */
class Panel {
    static String url;

    static void start(Context context, String password) throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        url = "http://127.0.0.1:" + port + "/";
        File catalog = File.createTempFile("catalog", ".json");
        String eps = "";
        for (int i = 1; i <= 12; i++) eps += (i > 1 ? "," : "") + "{'episode_num':" + i + ",'title':'E" + i + "'}";
        Files.writeString(catalog.toPath(), ("{'username':'u','password':'p','actions':{"
                + "'get_live_categories':[{'category_id':'1','category_name':'News'},{'category_id':'2','category_name':'Sport'}],"
                + "'get_live_streams':[{'name':'News One','stream_id':101,'category_id':'1'},{'name':'Goal','stream_id':102,'category_id':'2'}],"
                + "'get_vod_categories':[{'category_id':'10','category_name':'Movies'}],"
                + "'get_vod_streams':[{'name':'Sample Movie','stream_id':201,'category_id':'10'},{'name':'Other Movie','stream_id':202,'category_id':'10'}],"
                + "'get_vod_info':{'201':{'info':{'plot':'p'},'movie_data':{'stream_id':201,'name':'Sample Movie','category_id':'10'}}},"
                + "'get_series_categories':[{'category_id':'20','category_name':'Shows'}],"
                + "'get_series':[{'name':'Sample Show','series_id':301,'category_id':'20'}],"
                + "'get_series_info':{'301':{'info':{'plot':'p'},'seasons':[{'season_number':1,'name':'S1'},{'season_number':2,'name':'S2'},"
                + "{'season_number':0,'name':'Extras'}],'episodes':{'1':[{'episode_num':1,'title':'Pilot'}],'2':[" + eps + "]}}}},"
                + "'playlist':'#EXTM3U\\n#EXTINF:-1 group-title=\"Adult Films\",X\\nhttp://h/movie/u/p/1.mp4\\n"
                + "#EXTINF:-1 group-title=\"News\",News One\\nhttp://h/u/p/101.ts\\n#EXTINF:-1 group-title=\"Films\",Sample Movie\\nhttp://h/movie/u/p/2.mp4\\n'}")
                .replace('\'', '"'));
        PanelServer.start(catalog, port);
        if (password != null) {
            new Bq(context).signIn(url, "u", password, "xtream");
        }
    }

    /* Runs the main looper until the condition holds (background loads post back to it). */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
