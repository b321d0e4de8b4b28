/*
 * Stand-in for the app's backend server (the service behind ApisService, which cannot be had
 * here), written from the client's calls. It listens on 127.0.0.1 with the JDK's
 * com.sun.net.httpserver, answers every route in the BaseMode envelope the client reads
 * ({success, retCode, retMsg, retData}; retCode "200" with success true on success), and answers
 * a missing, unknown or expired token with HTTP 401, which the app takes as "log out". The data
 * lives in a Store loaded from seed.json; Routes does the work of each route.
 *
 * Alone: java -cp <classes>:<gson.jar>[:<paho mqttv3 jar>] backend.Backend [port, default 8080] [seed.json path] [broker url]
 * In a test: Backend server = Backend.start(0); ... server.port(), server.store(); server.stop();
 * With a broker, server.connectMqtt(url) makes it the platform's MQTT peer as well (MqttPeer).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Backend {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    private final Routes routes;
    private final HttpServer server;
    private final ExecutorService executor;
    private MqttPeer mqtt;
    /** Paths whose next call a test has answered as a success that carries no retData. */
    public final Set<String> noData = ConcurrentHashMap.newKeySet();

    private Backend(Store store, int port) throws IOException {
        this.store = store;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.routes = new Routes(store);
        this.executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "backend-stub");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with the seed from the classpath or stubs/server/backend/seed.json. */
    public static Backend start(int port) throws IOException {
        return start(port, Store.loadDefault());
    }

    /** Starts on 127.0.0.1:port with the given data. */
    public static Backend start(int port, Store store) throws IOException {
        return new Backend(store, port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The origin the app is pointed at, e.g. for ApiManager.defaultHost. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The stored data, for a test's set-up and assertions (lock on it while reading during requests). */
    public Store store() {
        return store;
    }

    /** Joins the broker as the platform's MQTT peer (needs paho's mqttv3 on the classpath). */
    public void connectMqtt(String brokerUrl) throws Exception {
        mqtt = new MqttPeer(brokerUrl, store);
    }

    public void stop() {
        if (mqtt != null) {
            mqtt.close();
        }
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Store store = args.length > 1 ? Store.load(Paths.get(args[1])) : Store.loadDefault();
        Backend backend = start(port, store);
        if (args.length > 2) {
            backend.connectMqtt(args[2]);
        }
        System.out.println("backend stand-in listening on " + backend.baseUrl());
    }

    // ------------------------------------------------------------------ one exchange

    /** What a request brought: path, query and form fields, multipart parts, JSON body, the token's user. */
    static class Request {
        String method;
        String path;
        String host;
        String token;
        /** The Authorization header as sent. */
        String authorization;
        Store.User user;
        final Map<String, String> params = new HashMap<>();
        /** The fields of a form body alone (the query left out). */
        final Map<String, String> form = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        JsonElement json = new JsonObject();
    }

    static class Part {
        String fileName;
        String contentType;
        byte[] bytes;
    }

    /** An answer other than success: an HTTP status and the envelope's code and message. */
    static class Failure extends RuntimeException {
        final int status;
        final String code;

        Failure(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = read(exchange);
            if (request.path.startsWith("/files/")) {
                serveFile(exchange, request.path.substring("/files/".length()));
                return;
            }
            JsonElement data;
            synchronized (store) {
                request.user = store.userForToken(request.token);
                data = noData.remove(request.path) ? null : routes.answer(request);
            }
            send(exchange, 200, envelope(true, "200", "OK", data));
        } catch (Failure failure) {
            send(exchange, failure.status, envelope(false, failure.code, failure.getMessage(), null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, envelope(false, "500", "服务器异常: " + e, null));
        } finally {
            exchange.close();
        }
    }

    private static JsonObject envelope(boolean success, String code, String message, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", success);
        envelope.addProperty("retCode", code);
        envelope.addProperty("retMsg", message);
        if (data != null) {
            envelope.add("retData", data);
        }
        return envelope;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        Store.StoredFile file;
        synchronized (store) {
            file = store.file(name);
        }
        if (file == null) {
            send(exchange, 404, envelope(false, "404", "文件不存在", null));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", file.contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(200, file.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file.bytes);
        }
    }

    private Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestHeaders().getFirst("Host");
        request.host = host == null || host.isEmpty() ? "127.0.0.1:" + port() : host;
        request.authorization = exchange.getRequestHeaders().getFirst("Authorization");
        request.token = bareToken(request.authorization);
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);

        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/")) {
            parseMultipart(body, boundary(contentType), request);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.form);
            request.params.putAll(request.form);
        } else if (body.length > 0) {
            try {
                JsonElement json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
                if (json != null) {
                    request.json = json;
                }
            } catch (JsonParseException e) {
                throw new Failure(200, "1000", "请求内容不是JSON");
            }
        }
        return request;
    }

    /** The token without its "bearer " prefixes (some calls send two, some none). */
    static String bareToken(String header) {
        if (header == null) {
            return null;
        }
        String value = header.trim();
        while (value.toLowerCase().startsWith("bearer")) {
            value = value.substring("bearer".length()).trim();
        }
        return value;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }

    private static String boundary(String contentType) {
        for (String piece : contentType.split(";")) {
            String item = piece.trim();
            if (item.toLowerCase().startsWith("boundary=")) {
                String value = item.substring("boundary=".length());
                return value.startsWith("\"") ? value.substring(1, value.length() - 1) : value;
            }
        }
        throw new Failure(500, "500", "multipart请求缺少boundary");
    }

    /** Splits a multipart body: a part with a file name is a file, any other part a text field, whatever its own content type. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] between = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, first, 0);
        while (at >= 0) {
            int start = at + first.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int headersEnd = indexOf(body, headEnd, start);
            if (headersEnd < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int dataStart = headersEnd + headEnd.length;
            int next = indexOf(body, between, dataStart);
            if (next < 0) {
                break;
            }
            byte[] data = Arrays.copyOfRange(body, dataStart, next);
            String name = null;
            String fileName = null;
            String partType = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring("content-type:".length()).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    Part part = new Part();
                    part.fileName = fileName;
                    part.contentType = partType;
                    part.bytes = data;
                    request.files.put(name, part);
                } else {
                    request.params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            at = next + 2;
        }
    }

    private static String attribute(String header, String name) {
        for (String piece : header.split(";")) {
            String item = piece.trim();
            if (item.startsWith(name + "=")) {
                String value = item.substring(name.length() + 1);
                return value.startsWith("\"") && value.endsWith("\"") ? value.substring(1, value.length() - 1) : value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
