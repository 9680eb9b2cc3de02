// Stand-in for the IPTV panel the user signs in to (player_api.php and get.php), serving a catalog file.
package panel;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Catalog: {"username":..,"password":..,"actions":{"get_series":[..], "get_series_info":{"<series_id>":{..}}, ..},
 * "playlist":"#EXTM3U..."}. The file is read on every request, so it may be changed while the server runs.
 */
public final class PanelServer {
    // per-item actions answer the object stored under the id sent in one of these parameters
    static final String[] ID_KEYS = {"series_id", "vod_id", "stream_id"};

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[1]);
        start(new File(args[0]), port);
        System.out.println("panel at http://127.0.0.1:" + port + "/");
    }

    public static HttpServer start(File catalog, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/player_api.php", ex -> answer(ex, catalog, false));
        server.createContext("/get.php", ex -> answer(ex, catalog, true));
        server.start();
        return server;
    }

    static void answer(HttpExchange ex, File catalog, boolean playlist) throws IOException {
        String body;
        int status = 200;
        try {
            JSONObject cat = new JSONObject(new String(Files.readAllBytes(catalog.toPath()), StandardCharsets.UTF_8));
            Map<String, String> p = params(ex);
            // Only the one username and password pair in the catalog is accepted, whereas a real
            // panel checks against its many user accounts.
            boolean auth = cat.getString("username").equals(p.get("username")) && cat.getString("password").equals(p.get("password"));
            if (playlist) {
                status = auth ? 200 : 403;
                body = auth ? cat.optString("playlist") : "";
            } else if (!auth) {
                body = "{\"user_info\":{\"auth\":0}}";
            } else if (p.getOrDefault("action", "").isEmpty()) {
                // The account status, connection limit, host, protocol and timezone are fixed
                // values here, and the port is whatever this server listens on; a real panel fills
                // these from the account and its own settings.
                body = new JSONObject().put("user_info", new JSONObject().put("auth", 1).put("username", p.get("username"))
                                .put("password", p.get("password")).put("status", "Active").put("max_connections", "1"))
                        .put("server_info", new JSONObject().put("url", "127.0.0.1").put("port", ex.getLocalAddress().getPort())
                                .put("server_protocol", "http").put("timezone", "UTC").put("timestamp_now", System.currentTimeMillis() / 1000)).toString();
            } else {
                body = action(cat.getJSONObject("actions").opt(p.get("action")), p);
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e);
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", playlist ? "audio/x-mpegurl" : "application/json");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // a list (filtered by category_id when given), or the entry kept under the item's id
    static String action(Object entry, Map<String, String> p) throws Exception {
        if (entry instanceof JSONArray) {
            JSONArray all = (JSONArray) entry;
            String category = p.get("category_id");
            if (category == null) {
                return all.toString();
            }
            JSONArray some = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if (category.equals(all.getJSONObject(i).optString("category_id"))) {
                    some.put(all.get(i));
                }
            }
            return some.toString();
        }
        if (entry instanceof JSONObject) {
            for (String key : ID_KEYS) {
                if (p.containsKey(key)) {
                    Object item = ((JSONObject) entry).opt(p.get(key));
                    return item == null ? "{}" : item.toString();
                }
            }
            return entry.toString();
        }
        return "[]";
    }

    // the query string and a URL-encoded POST body
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + form).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }
}
