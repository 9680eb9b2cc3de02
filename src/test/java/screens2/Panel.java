package screens2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.ads.Bq;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import panel.PanelServer;

/* The panel stand-in on a free loopback port, signed in as u/p; and waiting for background work. */
final class Panel {
    static HttpServer server;
    static String url;

    static void start(Context context, String actions) throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        File catalog = File.createTempFile("catalog", ".json");
        Files.writeString(catalog.toPath(), "{\"username\":\"u\",\"password\":\"p\",\"actions\":{" + actions + "}}");
        server = PanelServer.start(catalog, port);
        url = "http://127.0.0.1:" + port + "/";
        new Bq(context).signIn(url, "u", "p", "xtream");
    }

    static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes());
    }
}
