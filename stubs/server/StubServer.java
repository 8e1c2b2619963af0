// Stand-in for the app's two web hosts, video.media-host.example and fcm.push-host.example, which
// stubs/hosts points at 127.0.0.1. It answers the app list from the catalogue stubs/server/apps.json,
// keeps and prints each form posted to /fcm/register.php, and serves stubs/server/files for any
// other GET; a missing file, the catalogue too, gets 404. Start it alone with:
// java stubs/server/StubServer.java
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    private static final Path DIR = Paths.get("stubs", "server");
    /** Each form received, in order. */
    public static final List<Map<String, String>> forms = new ArrayList<>();
    /** The app list's reply; a test may point it at another file. */
    public static Path catalogue = DIR.resolve("apps.json");
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", StubServer::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stand-in hosts on 127.0.0.1:80");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod()) && path.endsWith("/fcm/register.php")) {
            Map<String, String> form = new LinkedHashMap<>();
            String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            synchronized (forms) {
                forms.add(form);
            }
            System.out.println("form " + path + ": " + form);
            body = "ok".getBytes(StandardCharsets.UTF_8);
        } else if ("c=api&m=apiListAppVN".equals(query) && Files.isRegularFile(catalogue)) {
            body = Files.readAllBytes(catalogue);
        } else {
            Path file = DIR.resolve("files").resolve(path.replaceFirst("^/+", ""));
            if (Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            } else {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
