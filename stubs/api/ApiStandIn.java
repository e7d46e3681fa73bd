/*
 * Stand-in for the YouTube Data API v3 (v3/search, v3/videos) and the app's settings endpoint
 * (jsonapi/Settings), which can't be reached here. A small HTTP server on 127.0.0.1 that computes
 * every answer from its JSON data file (stubs/data.json by default) and the query.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class ApiStandIn {

    private final HttpServer server;
    private final File data;

    public ApiStandIn(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL that ApiClient is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        // Only channelId, order, maxResults, pageToken and id affect the answer; other parameters
        // such as part are ignored, whereas the YouTube API requires part and returns only the
        // parts it names.
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        JsonObject db;
        try (Reader reader = new FileReader(data, StandardCharsets.UTF_8)) {
            db = new Gson().fromJson(reader, JsonObject.class);
        } catch (Exception e) {
            send(exchange, 500, "application/json", "{\"error\":\"no data: " + data + "\"}");
            return;
        }
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement video : db.getAsJsonArray("videos")) videos.add(video.getAsJsonObject());
        if (path.endsWith("/jsonapi/Settings")) {
            send(exchange, 200, "application/json", db.get("settings").toString());
        } else if (path.endsWith("/v3/search")) {
            videos.removeIf(v -> !v.get("channel").getAsString().equals(query.get("channelId")));
            if ("date".equals(query.get("order")))
                videos.sort((a, b) -> b.get("published").getAsString().compareTo(a.get("published").getAsString()));
            int max = Integer.parseInt(query.getOrDefault("maxResults", "5"));
            String token = query.get("pageToken");
            // The page token is the decimal start offset that nextPageToken hands out, e.g. "15"
            // after a first page of 15; YouTube's tokens are opaque strings, not offsets.
            int start = token == null || token.isEmpty() ? 0 : Integer.parseInt(token);
            JsonArray items = new JsonArray();
            for (JsonObject v : videos.subList(Math.min(start, videos.size()), Math.min(start + max, videos.size()))) {
                JsonObject item = new JsonObject(), id = new JsonObject(), snippet = new JsonObject();
                id.addProperty("videoId", v.get("id").getAsString());
                snippet.addProperty("title", v.get("title").getAsString());
                JsonObject thumbnail = new JsonObject(), thumbnails = new JsonObject();
                thumbnail.addProperty("url", url() + "thumb/" + v.get("id").getAsString());
                // Only the default thumbnail size is sent, whereas YouTube search results also
                // carry medium and high.
                thumbnails.add("default", thumbnail);
                snippet.add("thumbnails", thumbnails);
                item.add("id", id);
                item.add("snippet", snippet);
                items.add(item);
            }
            JsonObject answer = new JsonObject(), pageInfo = new JsonObject();
            if (start + max < videos.size()) answer.addProperty("nextPageToken", String.valueOf(start + max));
            pageInfo.addProperty("totalResults", videos.size());
            pageInfo.addProperty("resultsPerPage", max);
            answer.add("pageInfo", pageInfo);
            answer.add("items", items);
            send(exchange, 200, "application/json", answer.toString());
        } else if (path.endsWith("/v3/videos")) {
            JsonArray items = new JsonArray();
            for (JsonObject v : videos) {
                // The whole id parameter must equal one video's id, whereas the YouTube API
                // accepts a comma-separated list of ids here.
                if (!v.get("id").getAsString().equals(query.get("id"))) continue;
                JsonObject item = new JsonObject(), snippet = new JsonObject(),
                        contentDetails = new JsonObject(), statistics = new JsonObject();
                snippet.addProperty("title", v.get("title").getAsString());
                snippet.addProperty("description", v.get("description").getAsString());
                contentDetails.addProperty("duration", v.get("duration").getAsString());
                statistics.addProperty("viewCount", v.get("viewCount").getAsString());
                item.addProperty("id", v.get("id").getAsString());
                item.add("snippet", snippet);
                item.add("contentDetails", contentDetails);
                item.add("statistics", statistics);
                items.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("items", items);
            send(exchange, 200, "application/json", answer.toString());
        } else if (path.startsWith("/thumb/")) {
            // A 16:9 image in a colour of the video's own.
            BufferedImage image = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((path.hashCode() * 53 & 0xff) / 255f, 0.6f, 0.8f);
            for (int x = 0; x < 32; x++) for (int y = 0; y < 18; y++) image.setRGB(x, y, color.getRGB());
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
        } else {
            send(exchange, 404, "application/json", "{\"error\":\"not found\"}");
        }
    }

    private void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        send(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
