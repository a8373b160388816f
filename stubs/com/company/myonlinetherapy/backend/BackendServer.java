/*
 * Stand-in for the app's backend (https://backend.portal.example/api/cl/v3.1/...), which can't be
 * had here. A small HTTP server on 127.0.0.1 built on the JDK's com.sun.net.httpserver, holding its
 * state in memory: every reply is computed from that state and the request. It serves the
 * endpoints of the jobs that are in the app so far; MyApplication points the app's HTTP client at
 * it when the system property "backend" holds its address.
 */
package com.company.myonlinetherapy.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

    private static final String API = "/api/cl/v3.1/";

    private final HttpServer server;
    private final Gson gson = new Gson();

    /** Client accounts by lower-case email. */
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();

    /** One client account as the backend holds it. */
    public static class Account {
        public String email;
        public String password;
        public String firstName;
        public String lastName;
    }

    /** What a handler sees of one request: its method, path below the API root and parameters. */
    static class Request {
        String method;
        String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();

        String param(String name) {
            return params.get(name);
        }
    }

    /** A reply: status code and JSON body. */
    static class Reply {
        final int code;
        final JsonObject body;

        Reply(int code, JsonObject body) {
            this.code = code;
            this.body = body;
        }
    }

    private BackendServer(HttpServer server) {
        this.server = server;
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 and a free port. */
    public static BackendServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        BackendServer backend = new BackendServer(http);
        http.start();
        return backend;
    }

    /** host:port, the value that the "backend" property takes. */
    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a client account, as a finished sign-up leaves it. */
    public Account addAccount(String email, String password, String firstName, String lastName) {
        Account account = new Account();
        account.email = email;
        account.password = password;
        account.firstName = firstName;
        account.lastName = lastName;
        accounts.put(email.toLowerCase(Locale.ROOT), account);
        return account;
    }

    public Account account(String email) {
        return email == null ? null : accounts.get(email.toLowerCase(Locale.ROOT));
    }

    private Reply route(Request request) {
        String key = request.method + " " + request.path;
        switch (key) {
            case "PUT client/email/exist":
                return emailExists(request);
            default:
                return message(404, "Not found: " + key);
        }
    }

    /** Whether a client account holds the email. */
    private Reply emailExists(Request request) {
        String email = request.param("email");
        if (email == null || email.trim().isEmpty()) {
            return message(422, "The email field is required.");
        }
        boolean exists = account(email.trim()) != null;
        JsonObject body = new JsonObject();
        body.addProperty("exists", exists);
        body.addProperty("message", exists ? "Account found." : "No account with this email.");
        return new Reply(200, body);
    }

    static Reply message(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new Reply(code, body);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = exchange.getRequestURI().getPath();
        request.path = path.startsWith(API) ? path.substring(API.length()) : path;
        exchange.getRequestHeaders().forEach((name, values) ->
                request.headers.put(name.toLowerCase(Locale.ROOT), values.get(0)));
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        String type = request.headers.getOrDefault("content-type", "");
        byte[] body = readAll(exchange.getRequestBody());
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        }

        Reply reply;
        synchronized (this) {
            reply = route(request);
        }
        byte[] out = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.code, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
