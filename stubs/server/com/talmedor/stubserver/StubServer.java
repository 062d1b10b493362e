/*
 * Stand-in for the school's API server (the real one can't be had here): a small HTTP server on
 * 127.0.0.1:18080, the address that the app's strings PXJYHostProduce / PXJYHostCDProduce name.
 * It answers in the envelope that api.AbstractRequest.parseResponse reads, keeps its data in memory
 * (seeded from the JSON files in stubs/server/data), checks every request's sign with the app key,
 * and on the token endpoints the "token" header. Each area's endpoints live in their own class.
 */
package com.talmedor.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    public static final int PORT = 18080;
    public static final String BASE_URL = "http://127.0.0.1:" + PORT;
    static final String SESSION_TIMEOUT = "会话超时，重新登录！";

    /** An endpoint: returns the envelope's data (any JSON value, or null). */
    public interface Api {
        Object handle(Request request) throws ApiError;
    }

    /** A failure answer: status 0 with the message, errCode and isShowErr. */
    public static class ApiError extends Exception {
        final String errCode;
        final String isShowErr;

        public ApiError(String message) {
            this(message, "", "0");
        }

        public ApiError(String message, String errCode, String isShowErr) {
            super(message);
            this.errCode = errCode;
            this.isShowErr = isShowErr;
        }
    }

    private static StubServer running;

    private final HttpServer http;
    private final Map<String, Api> routes = new HashMap<>();
    /** Files served under /files/ (uploaded avatars, course materials, images). */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    final String appKey;
    final AccountApi accounts;

    /** Starts a fresh server (with the seed data), stopping the one this class started before. */
    public static synchronized StubServer start() throws IOException {
        if (running != null) {
            running.stop();
        }
        running = new StubServer();
        return running;
    }

    private StubServer() throws IOException {
        appKey = data("app.json").getString("appKey");
        accounts = new AccountApi(this);
        new CourseApi(this);
        new PaperApi(this);
        new MaterialApi(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        http.start();
        System.out.println("stand-in server listening on " + BASE_URL);
    }

    public synchronized void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
        if (running == this) {
            running = null;
        }
    }

    public void route(String path, Api api) {
        routes.put(path, api);
    }

    /** Reads a seed data file from stubs/server/data. */
    public static JSONObject data(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/data/" + name)) {
            return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("no data file " + name, e);
        }
    }

    /** The URL under which a file kept by the server is served. */
    public String fileUrl(String name) {
        return BASE_URL + "/files/" + name;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                byte[] body = files.get(path.substring("/files/".length()));
                if (body == null) {
                    InputStream in = StubServer.class.getResourceAsStream("/data" + path);
                    body = in == null ? null : readAll(in);
                }
                send(exchange, body == null ? 404 : 200, body == null ? new byte[0] : body, "application/octet-stream");
                return;
            }
            Api api = routes.get(path);
            if (api == null) {
                send(exchange, 404, new byte[0], "text/plain");
                return;
            }
            Request request = new Request(this, exchange);
            JSONObject envelope = new JSONObject(true);
            try {
                checkSign(request.params);
                Object data = api.handle(request);
                envelope.put("status", 1);
                envelope.put("message", "ok");
                envelope.put("data", data);
            } catch (ApiError e) {
                envelope.put("status", 0);
                envelope.put("message", e.getMessage());
                envelope.put("errCode", e.errCode);
                envelope.put("isShowErr", e.isShowErr);
            }
            System.out.println("stand-in server: " + exchange.getRequestMethod() + " " + path + " -> " + envelope.get("status"));
            send(exchange, 200, envelope.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, new byte[0], "text/plain");
        }
    }

    /** The sign the app computes (utils.SignUtil): sorted k=v pairs joined by '&', then "key=" + app key, MD5, upper case. */
    private void checkSign(Map<String, String> params) throws ApiError {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!"sign".equals(e.getKey())) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("key=").append(appKey);
        if (!md5(sb.toString()).equalsIgnoreCase(String.valueOf(params.get("sign")))) {
            throw new ApiError("签名错误", "10004", "1");
        }
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** One request: its parameters (query, form or multipart text parts), uploaded files and headers. */
    public static class Request {
        private final StubServer server;
        public final String method;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> uploads = new HashMap<>();
        private final String token;

        Request(StubServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            method = exchange.getRequestMethod();
            token = exchange.getRequestHeaders().getFirst("token");
            parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The account whose session token the request carries; a session timeout when there is none. */
        public JSONObject account() throws ApiError {
            String mobile = token == null ? null : server.tokens.get(token);
            if (mobile == null) {
                throw new ApiError(SESSION_TIMEOUT, "", "1");
            }
            return server.accounts.find(mobile);
        }

        /** The student the session's account is using now. */
        public JSONObject student() throws ApiError {
            return server.accounts.currentStudent(account());
        }

        /** The student the session's account is using now; an error asking to bind one when there is none. */
        public JSONObject boundStudent() throws ApiError {
            JSONObject student = student();
            if (student == null) {
                throw new ApiError("请先绑定学员");
            }
            return student;
        }

        public StubServer server() {
            return server;
        }

        private void parseQuery(String query) throws IOException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                String name = between(headers, "name=\"", "\"");
                if (name == null) {
                    continue;
                }
                if (headers.contains("filename=\"")) {
                    uploads.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String between(String text, String start, String end) {
            int from = text.indexOf(start);
            if (from < 0) {
                return null;
            }
            from += start.length();
            return text.substring(from, text.indexOf(end, from));
        }
    }
}
