/*
 * A plain stand-in for the game's server, not the server itself. It answers every call of
 * com.pritato.Connection.ApiConfig from the JSON files in stubs/server/data, one file per call
 * (data/<call>.json), serves the pictures in data/images, and prints each posted body. It binds
 * to the loopback address only.
 *
 * Run alone from the project root: java stubs/server/gameserver/StubServer.java [port]
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    private final HttpServer server;
    private final Path data;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, Integer> codes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> posts = new ConcurrentHashMap<>();

    /** Starts serving on the loopback address; port 0 takes any free port. */
    public StubServer(int port) throws IOException {
        data = Paths.get(System.getProperty("stub.data", "stubs/server/data"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** From now on the call answers this JSON instead of its file. */
    public void answer(String call, String json) {
        answer(call, 200, json);
    }

    /** From now on the call answers this HTTP status with this JSON. */
    public void answer(String call, int code, String json) {
        codes.put(call, code);
        answers.put(call, json);
    }

    /** Every call answers from its file again. */
    public void reset() {
        answers.clear();
        codes.clear();
    }

    /** The decoded form fields of the last POST to the call, or null if there was none. */
    public Map<String, String> lastPost(String call) {
        return posts.get(call);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring(1);
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            Map<String, String> fields = decodeForm(exchange.getRequestBody());
            posts.put(call, fields);
            System.out.println("POST " + call + " " + fields);
        }
        Path image = data.resolve(call).normalize();
        if (call.startsWith("images/") && image.startsWith(data.resolve("images")) && Files.isRegularFile(image)) {
            byte[] png = Files.readAllBytes(image);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
            return;
        }
        String json = answers.get(call);
        if (json == null && !call.isEmpty() && !call.contains("/") && !call.contains("\\") && !call.startsWith(".")) {
            Path file = data.resolve(call + ".json");
            if (Files.isRegularFile(file)) {
                // The data names the default address; the answer carries this server's own.
                json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("http://localhost:8080/", url());
            }
        }
        byte[] body = (json != null ? json : "{\"status\":\"not found\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(json != null ? codes.getOrDefault(call, 200) : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> decodeForm(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer stub = new StubServer(port);
        System.out.println("Stand-in server on " + stub.url());
    }
}
