package com.lannedor.citybus.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;

/**
 * Stands in for the app's backend: the main API (under /main/), the py/GIS bus API (under /py/,
 * the paths of BusStopApi) and the Google web APIs (under /maps/, Google's paths), served on
 * loopback by the JDK's HTTP server. Every reply is computed from the request and the data file.
 *
 * Run it alone with {@link #main(String[])}; tests start it in-process with {@link #ensureStarted()}.
 */
public final class ReplacementServer {

    public static final int DEFAULT_PORT = 8089;

    /**
     * System properties (seen by every Robolectric sandbox of the JVM): the mark of a running
     * server and the prefix of the OTPs it sent.
     */
    private static final String RUNNING = "com.lannedor.citybus.server.running";
    private static final String OTP_PREFIX = "com.lannedor.citybus.server.otp.";

    /** A reply that is an error: the HTTP status and the message ApiResult shows. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    interface Handler {
        Object handle(Request request);
    }

    /** A reply that is an HTML page rather than JSON. */
    static final class Html {
        final String page;

        Html(String page) {
            this.page = page;
        }
    }

    /** One HTTP request: query parameters, JSON body and the bearer token. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final JsonElement body;
        final String token;
        /** The Accept-Language header, "" without one. */
        final String acceptLanguage;

        Request(String method, String path, Map<String, String> query, JsonElement body, String token,
                String acceptLanguage) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.token = token;
            this.acceptLanguage = acceptLanguage == null ? "" : acceptLanguage;
        }

        JsonObject json() {
            if (body == null || !body.isJsonObject()) {
                throw new ApiError(400, "A JSON object body is required");
            }
            return body.getAsJsonObject();
        }

        String str(String name) {
            JsonElement value = body != null && body.isJsonObject() ? body.getAsJsonObject().get(name) : null;
            if (value != null && !value.isJsonNull()) {
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
            return query.get(name);
        }

        Double dbl(String name) {
            String value = str(name);
            if (value == null || value.trim().isEmpty()) {
                return null;
            }
            try {
                return Double.valueOf(value.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Invalid number for " + name + ": " + value);
            }
        }

        boolean bool(String name) {
            return Boolean.parseBoolean(str(name));
        }

        int languageId() {
            Double value = dbl("languageId");
            return value == null ? 1 : value.intValue();
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final ServerData data = ServerData.load();
    final Map<String, String> otps = new ConcurrentHashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    ReplacementServer() {
        new BusService(data).register(this);
        new MainService(this).register();
        new MapsService(data).register(this);
    }

    void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** Seconds since the epoch: the clock every timetable answer is computed from. */
    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    void start(InetSocketAddress address) throws IOException {
        HttpServer server = HttpServer.create(address, 0);
        ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "citybus-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
        http = server;
        System.out.println("[citybus-server] listening on http://" + address.getHostString() + ":" + server.getAddress().getPort() + "/");
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        String type = "application/json; charset=utf-8";
        try {
            String path = exchange.getRequestURI().getRawPath();
            Handler handler = routes.get(exchange.getRequestMethod() + " " + path);
            if (handler == null) {
                // a path ending in an id: ".../{id}"
                handler = routes.get(exchange.getRequestMethod() + " " + path.substring(0, path.lastIndexOf('/') + 1) + "{id}");
            }
            if (handler == null) {
                throw new ApiError(404, "No such endpoint: " + exchange.getRequestMethod() + " " + path);
            }
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement body = text.trim().isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            Request request = new Request(exchange.getRequestMethod(), path,
                    query(exchange.getRequestURI().getRawQuery()), body, token,
                    exchange.getRequestHeaders().getFirst("Accept-Language"));
            Object result = handler.handle(request);
            if (result instanceof Html) {
                reply = ((Html) result).page;
                type = "text/html; charset=utf-8";
            } else {
                reply = GSON.toJson(result);
            }
        } catch (ApiError e) {
            status = e.status;
            reply = errorBody(e.status, e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            reply = errorBody(400, e.getMessage() != null ? e.getMessage() : e.toString());
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The error body ApiResult reads through ErrorResponse: {"Value": {StatusCode, MessageCode, Message}}. */
    static String errorBody(int status, String message) {
        JsonObject value = new JsonObject();
        value.addProperty("StatusCode", status);
        value.addProperty("MessageCode", "E" + status);
        value.addProperty("Message", message);
        JsonObject body = new JsonObject();
        body.add("Value", value);
        return GSON.toJson(body);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                query.put(name, value);
            }
        }
        return query;
    }

    /** Records an OTP "sent" by SMS: printed to the output and kept for {@link #lastOtp(String)}. */
    void sendOtp(String phoneKey, String otp) {
        otps.put(phoneKey, otp);
        System.setProperty(OTP_PREFIX + phoneKey, otp);
        System.out.println("[citybus-server] SMS to " + phoneKey + ": your City Bus code is " + otp);
    }

    /**
     * Starts the server on 127.0.0.1:8089 unless it already runs in this JVM (also from another
     * Robolectric sandbox). While another process holds the port, waits and retries.
     */
    public static void ensureStarted() {
        // a literal is the same object in every class loader of the JVM
        synchronized ("com.lannedor.citybus.server.lock") {
            if (System.getProperty(RUNNING) != null) {
                return;
            }
            ReplacementServer server = new ReplacementServer();
            for (int attempt = 0; ; attempt++) {
                try {
                    server.start(new InetSocketAddress("127.0.0.1", DEFAULT_PORT));
                    break;
                } catch (BindException e) {
                    if (attempt == 0) {
                        System.out.println("[citybus-server] port " + DEFAULT_PORT + " is busy, waiting for it");
                    }
                    if (attempt >= 1800) {
                        throw new IllegalStateException("port " + DEFAULT_PORT + " stayed busy", e);
                    }
                    LockSupport.parkNanos(500_000_000L);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            System.setProperty(RUNNING, "127.0.0.1:" + DEFAULT_PORT);
        }
    }

    /**
     * The last OTP the running server "sent" to the phone, given as "+965-50000001" or as the
     * number alone; null when none was sent.
     */
    public static String lastOtp(String phone) {
        if (phone == null) {
            return null;
        }
        String otp = System.getProperty(OTP_PREFIX + phone);
        if (otp == null) {
            for (String name : System.getProperties().stringPropertyNames()) {
                if (name.startsWith(OTP_PREFIX) && name.endsWith("-" + phone)) {
                    otp = System.getProperty(name);
                }
            }
        }
        return otp;
    }

    /** Runs the server alone: {@code [port]} (default 8089), until the process is stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new ReplacementServer().start(new InetSocketAddress("127.0.0.1", port));
    }
}
