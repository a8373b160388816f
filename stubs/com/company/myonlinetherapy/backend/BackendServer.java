/*
 * Stand-in for the app's backend (https://backend.portal.example/api/cl/v3.1/...), which can't be
 * had here. A small HTTP server on 127.0.0.1 built on the JDK's com.sun.net.httpserver, holding its
 * state in memory: every reply is computed from that state and the request. What a real server
 * would simply hold (therapists, session types) is seeded from seed.json beside this file. It
 * serves the endpoints of the jobs that are in the app so far; MyApplication points the app's HTTP
 * client at it when the system property "backend" holds its address.
 */
package com.company.myonlinetherapy.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

    private static final String API = "/api/cl/v3.1/";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm", Locale.US);
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("EEE, d MMM yyyy", Locale.US);

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final JsonObject seed;

    /** Client accounts by lower-case email. */
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final List<Booking> bookings = new ArrayList<>();
    private int nextAccountId = 1;
    private int nextBookingId = 1;

    /** One client account as the backend holds it. */
    public static class Account {
        public int id;
        public String email;
        public String password;
        public String firstName;
        public String lastName;
        /** The token that its last sign-in handed out; requests carry it in x-authorization. */
        public String token;
    }

    /** One booked session. */
    public static class Booking {
        public int id;
        public Account client;
        public int therapistId;
        public int sessionTypeId;
        public Instant start;
        public String status = "scheduled";
        public String paymentType = "card";
        public String callCode;
        /** The call events the app logged against this booking, in order. */
        public final List<String> callLog = new ArrayList<>();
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

        String param(String name, String otherwise) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? otherwise : value;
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

    private BackendServer(HttpServer server) throws IOException {
        this.server = server;
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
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
    public synchronized Account addAccount(String email, String password, String firstName, String lastName) {
        Account account = new Account();
        account.id = nextAccountId++;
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

    /** Signs the account in: hands out a new token, which replaces the one it had. */
    public synchronized String signIn(Account account) {
        account.token = UUID.randomUUID().toString();
        return account.token;
    }

    /** Books a session of a seeded session type with a seeded therapist. */
    public synchronized Booking addBooking(Account client, int therapistId, int sessionTypeId, Instant start) {
        Booking booking = new Booking();
        booking.id = nextBookingId++;
        booking.client = client;
        booking.therapistId = therapistId;
        booking.sessionTypeId = sessionTypeId;
        booking.start = start;
        booking.callCode = "s" + booking.id + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        bookings.add(booking);
        return booking;
    }

    public synchronized Booking booking(int id) {
        for (Booking booking : bookings) {
            if (booking.id == id) {
                return booking;
            }
        }
        return null;
    }

    private Reply route(Request request) {
        String key = request.method + " " + request.path;
        if (key.equals("PUT client/email/exist")) {
            return emailExists(request);
        }
        Account account = authorized(request);
        if (account == null) {
            return message(401, "Unauthenticated.");
        }
        switch (key) {
            case "GET sessions":
                return sessions(request, account);
            case "PUT session/call_log":
                return callLog(request, account);
            default:
                return message(404, "Not found: " + key);
        }
    }

    private Account authorized(Request request) {
        String token = request.headers.get("x-authorization");
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Account account : accounts.values()) {
            if (token.equals(account.token)) {
                return account;
            }
        }
        return null;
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

    /**
     * The client's sessions, newest last, filtered by time (all_upcoming: not yet ended;
     * all_past: ended), status, session type and therapist (0 or empty for any), and paged by
     * skip and take (take 0 for all).
     */
    private Reply sessions(Request request, Account account) {
        ZoneId zone = zone(request);
        String time = request.param("time_filter", "all_upcoming");
        String status = request.param("session_status_filter", "all");
        int type = Integer.parseInt(request.param("session_type_filter", "0"));
        int therapist = Integer.parseInt(request.param("therapist_id", "0"));
        int skip = Integer.parseInt(request.param("skip", "0"));
        int take = Integer.parseInt(request.param("take", "0"));
        Instant now = Instant.now();

        JsonArray list = new JsonArray();
        int index = 0;
        for (Booking booking : bookings) {
            boolean ended = end(booking).isBefore(now);
            if (booking.client != account
                    || (time.equals("all_upcoming") && ended) || (time.equals("all_past") && !ended)
                    || (!status.equals("all") && !status.equalsIgnoreCase(booking.status))
                    || (type != 0 && type != booking.sessionTypeId)
                    || (therapist != 0 && therapist != booking.therapistId)) {
                continue;
            }
            if (index++ >= skip && (take == 0 || list.size() < take)) {
                list.add(upcoming(booking, zone));
            }
        }
        JsonObject body = new JsonObject();
        body.add("sessions", list);
        body.addProperty("message", list.size() == 0 ? "Sessions not available" : "");
        return new Reply(200, body);
    }

    /** Records a call event (joined, connected, ended) against the client's booking. */
    private Reply callLog(Request request, Account account) {
        Booking booking = booking(Integer.parseInt(request.param("booking_id", "0")));
        if (booking == null || booking.client != account) {
            return message(404, "Booking not found.");
        }
        String action = request.param("action");
        if (action == null || action.isEmpty()) {
            return message(422, "The action field is required.");
        }
        booking.callLog.add(action);
        return message(200, "Logged.");
    }

    private JsonObject upcoming(Booking booking, ZoneId zone) {
        JsonObject type = sessionType(booking.sessionTypeId);
        JsonObject item = new JsonObject();
        item.addProperty("booking_id", booking.id);
        item.add("therapist", therapist(booking.therapistId));
        item.addProperty("therapist_id", booking.therapistId);
        item.add("booked_session_types", type);
        item.addProperty("session_type_id", booking.sessionTypeId);
        item.addProperty("session_type", type.get("title").getAsString());
        item.addProperty("start_time", DATE_TIME.format(booking.start.atZone(zone)));
        item.addProperty("end_time", DATE_TIME.format(end(booking).atZone(zone)));
        item.addProperty("formatted_start_time", TIME.format(booking.start.atZone(zone)));
        item.addProperty("formatted_end_time", TIME.format(end(booking).atZone(zone)));
        item.addProperty("formatted_date", DATE.format(booking.start.atZone(zone)));
        item.addProperty("call_url", "https://meet.videocall.example/" + booking.callCode);
        item.addProperty("session_status", booking.status);
        item.addProperty("payment_type", booking.paymentType);
        item.addProperty("price", type.get("price").getAsString());
        item.addProperty("approval_status", "approved");
        item.addProperty("package_code", "");
        return item;
    }

    private Instant end(Booking booking) {
        return booking.start.plusSeconds(60L * sessionType(booking.sessionTypeId).get("duration_in_minutes").getAsInt());
    }

    private JsonObject therapist(int id) {
        return seeded("therapists", id);
    }

    private JsonObject sessionType(int id) {
        return seeded("session_types", id);
    }

    private JsonObject seeded(String list, int id) {
        for (JsonElement element : seed.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject().deepCopy();
            }
        }
        throw new IllegalArgumentException("No " + list + " entry " + id + " in seed.json");
    }

    private static ZoneId zone(Request request) {
        try {
            return ZoneId.of(request.param("timezone", "UTC"));
        } catch (RuntimeException e) {
            return ZoneId.of("UTC");
        }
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
            try {
                reply = route(request);
            } catch (NumberFormatException e) {
                reply = message(422, "Invalid number: " + e.getMessage());
            }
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
            if (pair.isEmpty()) {
                continue;
            }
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
