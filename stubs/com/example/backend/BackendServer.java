package com.example.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.reward.api.ApiPaths;

/**
 * Stand-in for the app's backend, the GraphQL server at Constants.Net.GRAPHQL_URL that
 * CommentGraphQLNetController talks to: a small HTTP server on this machine answering POST
 * /graphql. It reads of each request only the root field of its query and its variables, and
 * answers three operations from a data file: activate (an activation id it creates per device id
 * of the request's phead, the same while it runs), adInfos(spaceId) (the space's ads, an unknown
 * space none) and messageDividends(bullet) (the messages of type BULLET, or else INVITED). It also
 * answers GET /ad/get/own/{codeId} with the app's own ad of that code id from the same file.
 * <p>
 * Command line: BackendServer [port (8897)] [data file (stubs/com/example/backend/backend-data.json)].
 */
public class BackendServer {

    public static final Pattern ROOT_FIELD = Pattern.compile("\\{\\s*(\\w+)");

    public final JSONObject data;
    public final Map<String, String> activationIds = new HashMap<>();
    /** The GraphQL requests answered so far, in order. */
    public final List<JSONObject> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final HttpServer server;

    public BackendServer(int port, File dataFile) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/graphql", this::handle);
        server.createContext(ApiPaths.AD_GET_OWN_PATH, this::handleOwnAd);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JSONObject answer;
        if (!"POST".equals(exchange.getRequestMethod())) {
            code = 405;
            answer = error("POST only");
        } else {
            try {
                byte[] request = exchange.getRequestBody().readAllBytes();
                answer = answer(new JSONObject(new String(request, StandardCharsets.UTF_8)));
            } catch (Exception e) {
                code = 400;
                answer = error(String.valueOf(e.getMessage()));
            }
        }
        send(exchange, code, answer);
    }

    private void handleOwnAd(HttpExchange exchange) throws IOException {
        String codeId = exchange.getRequestURI().getPath().substring(ApiPaths.AD_GET_OWN_PATH.length());
        JSONObject ad = data.optJSONObject("ownAds").optJSONObject(codeId);
        if (ad == null) {
            send(exchange, 404, error("No own ad: " + codeId));
        } else {
            send(exchange, 200, new JSONObject(java.util.Collections.singletonMap("data", ad)));
        }
    }

    private static void send(HttpExchange exchange, int code, JSONObject answer) throws IOException {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The GraphQL answer to one request: {"data": {field: ...}} or {"errors": [{"message"}]}.
     */
    public JSONObject answer(JSONObject request) throws Exception {
        requests.add(request);
        Matcher matcher = ROOT_FIELD.matcher(request.optString("query"));
        String field = matcher.find() ? matcher.group(1) : "";
        JSONObject variables = request.optJSONObject("variables");
        variables = variables == null ? new JSONObject() : variables;
        JSONObject phead = request.optJSONObject("phead");
        Object value;
        switch (field) {
            case "activate":
                String deviceId = phead == null ? "" : phead.optString("deviceId");
                value = new JSONObject().put("activationId", activationId(deviceId));
                break;
            case "adInfos":
                JSONArray ads = data.getJSONObject("adSpaces").optJSONArray(variables.optString("spaceId"));
                value = ads == null ? new JSONArray() : ads;
                break;
            case "messageDividends":
                String type = variables.optBoolean("bullet") ? "BULLET" : "INVITED";
                JSONArray all = data.getJSONArray("messageDividends");
                JSONArray messages = new JSONArray();
                for (int i = 0; i < all.length(); i++) {
                    if (type.equals(all.getJSONObject(i).optString("type"))) {
                        messages.put(all.getJSONObject(i));
                    }
                }
                value = messages;
                break;
            default:
                return error("Unknown field: " + field);
        }
        return new JSONObject().put("data", new JSONObject().put(field, value));
    }

    private synchronized String activationId(String deviceId) {
        String id = activationIds.get(deviceId);
        if (id == null) {
            id = UUID.randomUUID().toString();
            activationIds.put(deviceId, id);
        }
        return id;
    }

    private static JSONObject error(String message) {
        try {
            return new JSONObject().put("errors", new JSONArray().put(new JSONObject().put("message", message)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8897;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/com/example/backend/backend-data.json");
        BackendServer server = new BackendServer(port, dataFile);
        server.start();
        System.out.println("Backend stand-in on http://127.0.0.1:" + server.port() + "/graphql");
    }
}
