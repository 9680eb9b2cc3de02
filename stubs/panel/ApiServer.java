// Stand-in for the maker's panel (https://panel.example/api.php): answers the search screen's title request over HTTPS.
package panel;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/* Serves with the key in a PKCS12 store; the app reaches it as panel.example through JVM settings (README). */
public final class ApiServer {

    public static void main(String[] args) throws Exception {
        start(new File(args[0]), args[1].toCharArray(), 443);
        System.out.println("maker's panel at https://panel.example/api.php");
    }

    public static HttpsServer start(File store, char[] password, int port) throws Exception {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(store, password), password);
        // the first provider's: Conscrypt's inside Robolectric, the JDK's in a process of its own
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/api.php", ApiServer::answer);
        server.start();
        return server;
    }

    // "1" and a message naming the title and the user; "0" when the form lacks the user or a title
    static void answer(HttpExchange ex) throws IOException {
        Map<String, String> p = PanelServer.params(ex);
        String title = p.getOrDefault("request", "");
        boolean ok = p.containsKey("username") && !title.isBlank();
        String msg = ok ? "Request for " + title + " from " + p.get("username") + " received" : "No title to request";
        byte[] out = ("{\"NEMOSOFTS_APP\":[{\"success\":\"" + (ok ? 1 : 0) + "\",\"MSG\":" + JSONObject.quote(msg) + "}]}").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
