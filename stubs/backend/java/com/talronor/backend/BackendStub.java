// Stand-in for the game's back end, run in-process by tests and the start example. A REST server
// (the JDK's HttpServer) on a free loopback port P answers every call of ProxyService and
// AuthenticatorService from the JSON files in resources/backend; MatcherServer, the websocket
// matcher, listens on port P + 1. Point the app at it with -Dcupclub.backend=<url()>.
package com.talronor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Keeps in memory what the app sends: profile changes, game results (their points are added to the
 * profile) and contact messages. Every call but sign-in, sign-up, the terms and images needs the header
 * "Authorization: Bearer <token>" with a token it issued; otherwise it answers 401.
 */
public class BackendStub {

    // user fields that are served by their own calls, not as part of the profile
    private static final String[] NOT_PROFILE = {"password", "statistics", "friends", "success", "rewards"};
    private static final Pattern IMAGE_SIZE = Pattern.compile("-(\\d+)x(\\d+)$");

    private final Gson gson = new Gson();
    private HttpServer server;
    private MatcherServer matcher;
    private String url;

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final List<JsonObject> results = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final Map<String, Integer> calls = new HashMap<>();
    private JsonArray categories;
    private JsonArray questions;
    private JsonArray tasks;
    private JsonObject content;
    private JsonObject leaderboards;

    /**
     * Binds both servers on the loopback interface and loads the data files.
     */
    public BackendStub start() throws IOException {
        InetAddress localhost = InetAddress.getByName("localhost");
        for (int attempt = 1; ; attempt++) {
            server = HttpServer.create(new InetSocketAddress(localhost, 0), 0);
            matcher = new MatcherServer(new InetSocketAddress(localhost, port() + 1));
            if (matcher.startAndWait()) {
                break;
            }
            server.stop(0);
            if (attempt == 10) {
                throw new IOException("No two free ports in a row", matcher.failure());
            }
        }
        url = "http://localhost:" + port() + "/";

        for (JsonElement user : load("users.json").getAsJsonArray()) {
            users.put(user.getAsJsonObject().get("email").getAsString(), user.getAsJsonObject());
        }
        categories = load("categories.json").getAsJsonArray();
        questions = load("questions.json").getAsJsonArray();
        tasks = load("tasks.json").getAsJsonArray();
        content = load("content.json").getAsJsonObject();
        leaderboards = load("leaderboards.json").getAsJsonObject();

        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() throws IOException {
        server.stop(0);
        try {
            matcher.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * The REST base URL, e.g. http://localhost:41234/; the matcher is on the next port.
     */
    public String url() {
        return url;
    }

    /**
     * The game results received, as sent.
     */
    public synchronized List<JsonObject> results() {
        return new ArrayList<>(results);
    }

    /**
     * The contact messages received, as sent.
     */
    public synchronized List<JsonObject> messages() {
        return new ArrayList<>(messages);
    }

    /**
     * The profile the stand-in now serves for the user, or null for an unknown email.
     */
    public synchronized JsonObject profile(String email) {
        return users.containsKey(email) ? profileOf(users.get(email)) : null;
    }

    /**
     * How many requests of one kind, e.g. "POST auth/token", were received.
     */
    public synchronized int calls(String call) {
        return calls.getOrDefault(call, 0);
    }

    private JsonElement load(String name) throws IOException {
        try (InputStream in = BackendStub.class.getResourceAsStream("/backend/" + name)) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // the files may start with // comments, which the lenient parser skips
            return JsonParser.parseString(text.replace("{base}", url));
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        calls.merge(method + " " + path, 1, Integer::sum);
        try {
            if (method.equals("GET") && path.startsWith("images/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", png(path.substring(7, path.length() - 4)));
            } else {
                answer(exchange, method, path, body);
            }
        } catch (RuntimeException e) {
            // a body the stand-in cannot read
            sendJson(exchange, 400, error(String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private void answer(HttpExchange exchange, String method, String path, String body) throws IOException {
        if (method.equals("POST") && path.equals("auth/token")) {
            signIn(exchange, exchange.getRequestHeaders().getFirst("Authorization"));
            return;
        }
        if (method.equals("POST") && path.equals("auth/register")) {
            register(exchange, JsonParser.parseString(body).getAsJsonObject());
            return;
        }
        // sign-up shows the terms before any token exists
        if (method.equals("GET") && path.equals("terms")) {
            sendJson(exchange, 200, content.get("terms"));
            return;
        }
        JsonObject user = userOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (user == null) {
            sendJson(exchange, 401, error("Not signed in"));
            return;
        }
        if (method.equals("GET") && path.startsWith("tasks/")) {
            sendJson(exchange, 200, tasksOfType(path.substring("tasks/".length())));
            return;
        }
        switch (method + " " + path) {
            case "GET profile":
                sendJson(exchange, 200, profileOf(user));
                break;
            case "PATCH profile":
                // each patch holds just the fields it changes
                for (Map.Entry<String, JsonElement> field : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    user.add(field.getKey(), field.getValue());
                }
                sendJson(exchange, 200, profileOf(user));
                break;
            case "PUT profile/avatar":
                user.add("avatar", JsonParser.parseString(body));
                sendJson(exchange, 200, profileOf(user));
                break;
            case "PUT profile/categories":
                user.add("categories", JsonParser.parseString(body).getAsJsonObject().get("categories"));
                sendJson(exchange, 200, profileOf(user));
                break;
            case "GET profile/statistics":
                sendJson(exchange, 200, statisticsOf(user));
                break;
            case "GET profile/friends":
                sendJson(exchange, 200, user.get("friends"));
                break;
            case "GET profile/success":
                sendJson(exchange, 200, user.get("success"));
                break;
            case "GET profile/rewards":
                sendJson(exchange, 200, user.get("rewards"));
                break;
            case "GET categories":
                sendJson(exchange, 200, categories);
                break;
            case "GET dashboard":
                sendJson(exchange, 200, content.get("dashboard"));
                break;
            case "GET notifications":
                sendJson(exchange, 200, content.get("notifications"));
                break;
            case "GET about":
                sendJson(exchange, 200, content.get("about"));
                break;
            case "GET faq":
                sendJson(exchange, 200, content.get("faq"));
                break;
            case "GET leaderboard/global":
                sendJson(exchange, 200, leaderboards.get("global"));
                break;
            case "GET leaderboard/user":
                sendJson(exchange, 200, leaderboards.get("user"));
                break;
            case "GET leaderboard/champions":
                sendJson(exchange, 200, leaderboards.get("champions"));
                break;
            case "GET leaderboard/luckywins":
                sendJson(exchange, 200, leaderboards.get("luckyWins"));
                break;
            case "GET quiz/questions":
                sendJson(exchange, 200, questions);
                break;
            case "GET tasks":
                sendJson(exchange, 200, tasks);
                break;
            case "POST results":
                saveResult(user, JsonParser.parseString(body).getAsJsonObject());
                send(exchange, 204, null, null);
                break;
            case "POST messages":
                messages.add(JsonParser.parseString(body).getAsJsonObject());
                send(exchange, 204, null, null);
                break;
            default:
                sendJson(exchange, 404, error("No such call: " + method + " " + path));
        }
    }

    /**
     * Checks the HTTP Basic credentials and answers with a new token and the profile.
     */
    private void signIn(HttpExchange exchange, String authorization) throws IOException {
        JsonObject user = null;
        if (authorization != null && authorization.startsWith("Basic ")) {
            String credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = credentials.indexOf(':');
            if (colon > 0) {
                JsonObject candidate = users.get(credentials.substring(0, colon));
                if (candidate != null && candidate.get("password").getAsString().equals(credentials.substring(colon + 1))) {
                    user = candidate;
                }
            }
        }
        if (user == null) {
            sendJson(exchange, 401, error("Wrong email or password"));
        } else {
            sendJson(exchange, 200, tokenResponse(user));
        }
    }

    /**
     * Creates a user with no favourite categories and the tutorial not seen; 409 if the email is
     * taken.
     */
    private void register(HttpExchange exchange, JsonObject request) throws IOException {
        if (!request.has("email") || !request.has("password")) {
            sendJson(exchange, 400, error("Email and password are needed"));
            return;
        }
        String email = request.get("email").getAsString();
        if (users.containsKey(email)) {
            sendJson(exchange, 409, error("This email is already registered"));
            return;
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", "user-" + UUID.randomUUID());
        user.addProperty("email", email);
        user.add("password", request.get("password"));
        user.add("name", request.has("name") ? request.get("name") : request.get("email"));
        user.add("region", request.has("region") ? request.get("region") : JsonNull.INSTANCE);
        user.add("country", request.has("country") ? request.get("country") : JsonNull.INSTANCE);
        user.addProperty("age", 0);
        user.addProperty("gender", "");
        user.add("categories", new JsonArray());
        user.addProperty("companyName", "");
        user.addProperty("companyPosition", "");
        user.addProperty("companyCity", "");
        user.addProperty("companyAddress", "");
        user.addProperty("tutorial", false);
        user.add("avatar", request.has("avatar") ? request.get("avatar")
                : JsonParser.parseString("{\"value\": \"avatar_1\", \"type\": \"default\"}"));
        user.addProperty("level", 1);
        user.add("position", JsonParser.parseString("{\"global\": 0, \"tech\": 0, \"livestyle\": 0, \"sport\": 0}"));
        user.addProperty("points", 0);
        user.add("statistics", JsonParser.parseString("{\"friends\": 0, \"duels\": {\"won\": 0, \"lost\": 0},"
                + " \"success_story\": 0, \"rewards\": 0, \"categories\": [], \"lastBadgeInformation\": null}"));
        user.add("friends", new JsonArray());
        user.add("success", new JsonArray());
        user.add("rewards", new JsonArray());
        users.put(email, user);
        sendJson(exchange, 200, tokenResponse(user));
    }

    private JsonObject tokenResponse(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        JsonObject response = profileOf(user);
        response.addProperty("token", token);
        return response;
    }

    private JsonObject userOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return tokens.get(authorization.substring("Bearer ".length()).trim());
    }

    private JsonObject profileOf(JsonObject user) {
        JsonObject profile = user.deepCopy();
        for (String field : NOT_PROFILE) {
            profile.remove(field);
        }
        return profile;
    }

    /**
     * The user's favourite categories and the counts of its friends, success stories and rewards
     * as they are now; duels as counted by the results.
     */
    private JsonObject statisticsOf(JsonObject user) {
        JsonObject statistics = user.getAsJsonObject("statistics").deepCopy();
        statistics.add("categories", user.get("categories"));
        statistics.addProperty("friends", user.getAsJsonArray("friends").size());
        statistics.addProperty("success_story", user.getAsJsonArray("success").size());
        statistics.addProperty("rewards", user.getAsJsonArray("rewards").size());
        return statistics;
    }

    private JsonArray tasksOfType(String type) {
        JsonArray ofType = new JsonArray();
        for (JsonElement task : tasks) {
            if (task.getAsJsonObject().get("type").getAsString().equals(type)) {
                ofType.add(task);
            }
        }
        return ofType;
    }

    /**
     * Keeps the result, adds its points to the profile and counts a won or lost duel.
     */
    private void saveResult(JsonObject user, JsonObject result) {
        results.add(result);
        user.addProperty("points", user.get("points").getAsLong() + result.get("points").getAsInt());
        JsonObject duels = user.getAsJsonObject("statistics").getAsJsonObject("duels");
        String status = result.has("status") ? result.get("status").getAsString() : "";
        if (status.equals("WIN")) {
            duels.addProperty("won", duels.get("won").getAsInt() + 1);
        } else if (status.equals("LOSE")) {
            duels.addProperty("lost", duels.get("lost").getAsInt() + 1);
        }
    }

    private JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private void sendJson(HttpExchange exchange, int code, JsonElement json) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /**
     * A placeholder PNG: a 4 x 4 grid of shades of a colour taken from the name, so that puzzle
     * pieces and memo sets differ. A name ending in -WxH gives that size, others are 128 x 128.
     */
    static byte[] png(String name) throws IOException {
        int width = 128;
        int height = 128;
        Matcher size = IMAGE_SIZE.matcher(name);
        if (size.find()) {
            width = Math.min(Integer.parseInt(size.group(1)), 2048);
            height = Math.min(Integer.parseInt(size.group(2)), 2048);
        }
        int rgb = name.hashCode();
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            // filter type of the row: none
            pixels.write(0);
            for (int x = 0; x < width; x++) {
                int shade = ((x * 4 / width) + (y * 4 / height) * 4) * 8 - 60;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    pixels.write(Math.max(0, Math.min(255, ((rgb >> shift) & 0xff) + shade)));
                }
            }
        }
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(compressed)) {
            pixels.writeTo(out);
        }

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // 8 bits per channel, truecolour, no interlace
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        DataOutputStream out = new DataOutputStream(png);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
