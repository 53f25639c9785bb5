// Stand-in for the promotion server (https://www.promo-server.example/apps/
// front.php, top.php, exit.php): a small local HTTP server that answers the
// app lists from text files in a data directory and serves their icons.
package promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromoServer {

    private final File dataDir;
    private HttpServer server;

    public PromoServer(File dataDir) {
        this.dataDir = dataDir;
    }

    // Starts serving on 127.0.0.1, on a free port.
    public void start() throws IOException {
        server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    if (exchange.getRequestURI().getPath().startsWith("/icons/")) {
                        handleIcon(exchange);
                    } else {
                        handleList(exchange);
                    }
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    // The address of a list, e.g. url("front.php").
    public String url(String file) {
        return base() + "/apps/" + file;
    }

    // Stops the server at once.
    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // POST /apps/<list>.php with a form body holding packagename.
    private void handleList(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath();
        String list;
        if (name.equals("/apps/front.php")) {
            list = "front.txt";
        } else if (name.equals("/apps/top.php")) {
            list = "top.txt";
        } else if (name.equals("/apps/exit.php")) {
            list = "exit.txt";
        } else {
            send(exchange, 404, "text/plain", "no such list".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
        String pkg = form.get("packagename");
        if (pkg == null || pkg.isEmpty()) {
            send(exchange, 400, "text/plain",
                    "packagename missing".getBytes(StandardCharsets.UTF_8));
            return;
        }
        File file = new File(dataDir, list);
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "no such list".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String body;
        try {
            body = buildReply(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", "bad data".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    // {"data":[{"AppName":..,"PkgName":..,"AppIcon":..}, ...]} from lines AppName|PkgName|icon.
    private String buildReply(List<String> lines) throws JSONException {
        JSONArray data = new JSONArray();
        for (String line : lines) {
            String[] parts = line.trim().split("\\|", 3);
            if (parts.length < 3) {
                continue; // blank or bad line
            }
            JSONObject app = new JSONObject();
            app.put("AppName", parts[0].trim());
            app.put("PkgName", parts[1].trim());
            app.put("AppIcon", base() + "/icons/" + parts[2].trim());
            data.put(app);
        }
        JSONObject reply = new JSONObject();
        reply.put("data", data);
        return reply.toString();
    }

    // GET /icons/<name>: the PNG from dataDir/icons.
    private void handleIcon(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/icons/".length());
        File icon = new File(new File(dataDir, "icons"), name);
        if (!icon.isFile()) {
            send(exchange, 404, "text/plain", "no such icon".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(icon.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buf.write(chunk, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    // Decodes an application/x-www-form-urlencoded body.
    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }
}
