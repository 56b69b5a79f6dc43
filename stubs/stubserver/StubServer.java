/*
 * Stand-in for the game's servers (the SG account, frame and log servers and the channels' pay
 * and user APIs): one small in-process HTTP server on 127.0.0.1. It keeps its state in memory and
 * answers in the formats the SDK's callers read. start() points the sg.server setting at it.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class StubServer {
    /** Answers one request: its path's route gets the request's parameters. */
    public interface Route {
        String answer(Map<String, String> params);
    }

    private static StubServer instance;

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    /** Each request that reached the server, as "path {params}", in order. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        FrameApi.register(this);
        PlayGCApi.register(this);
        UnicomApi.register(this);
        GardaTroApi.register(this);
        AccountApi.register(this);
    }

    /**
     * Starts the server once per class loader and points the sg.server setting at it.
     */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("sg.server", instance.url());
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /**
     * A reply in the servers' form: {"status":1000,"message":"ok","<dataKey>":{...}}.
     */
    public static String reply(int status, String message, String dataKey, JSONObject data) {
        try {
            JSONObject jo = new JSONObject().put("status", status).put("message", message);
            return (data == null ? jo : jo.put(dataKey, data)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<String, String>();
        parseQuery(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("boundary=")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params);
        } else if (body.contains("=") && !body.startsWith("{")) {
            parseQuery(body, params);
        } else if (!body.isEmpty()) {
            params.put("body", body);
        }
        received.add(path + " " + params);
        Route route = routes.get(path);
        int status = route == null ? 404 : 200;
        byte[] out = (route == null ? "not found" : route.answer(params)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Parts of the form: Content-Disposition: form-data; name="key" CRLF CRLF value CRLF. */
    private static void parseMultipart(String body, String boundary, Map<String, String> params) {
        for (String part : body.split("--" + boundary)) {
            int name = part.indexOf("name=\"");
            int value = part.indexOf("\r\n\r\n");
            if (name < 0 || value < 0) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String text = part.substring(value + 4);
            params.put(key, text.endsWith("\r\n") ? text.substring(0, text.length() - 2) : text);
        }
    }
}
