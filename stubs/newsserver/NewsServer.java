/*
 * Stand-in for the app's news server (not available here): answers every call of api.NewsService
 * and the analytics upload from its data file.
 */
package newsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class NewsServer {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private static final Pattern ARTICLE = Pattern.compile("articles/(\\d{1,18})\\.html");
    private static final Pattern IMAGE = Pattern.compile("images/([A-Za-z0-9_-]+)\\.png");
    private static final int PAGE = 10;

    private record Piece(long id, String title, String link, String source, long updated,
                         String imageUrl, String thumbUrl, List<Long> entities) {
    }

    private record Entity(long id, String name, String imageUrl) {
    }

    /** A request the server refuses with 400. */
    private static class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Piece> pieces = new ArrayList<>();          // newest first
    private final Map<Long, Entity> entities = new LinkedHashMap<>();
    private final List<JsonObject> events = new ArrayList<>();      // guarded by itself
    private final HttpServer server;
    private ExecutorService executor;

    public NewsServer(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (JsonElement e : root.getAsJsonArray("entities")) {
                JsonObject o = e.getAsJsonObject();
                long id = o.get("id").getAsLong();
                entities.put(id, new Entity(id, o.get("name").getAsString(), o.get("image_url").getAsString()));
            }
            for (JsonElement e : root.getAsJsonArray("news")) {
                JsonObject o = e.getAsJsonObject();
                List<Long> named = new ArrayList<>();
                o.getAsJsonArray("entities").forEach(id -> named.add(id.getAsLong()));
                pieces.add(new Piece(o.get("id").getAsLong(), o.get("title").getAsString(),
                        o.get("link").getAsString(), o.get("source").getAsString(),
                        OffsetDateTime.parse(o.get("updated").getAsString(), DATE).toInstant().toEpochMilli(),
                        o.get("image_url").getAsString(), o.get("thumb_url").getAsString(), named));
            }
        } catch (IllegalStateException | JsonParseException | NullPointerException e) {
            throw new IOException("Bad data file " + dataFile + ": " + e, e);
        }
        pieces.sort(Comparator.comparingLong(Piece::updated).thenComparingLong(Piece::id).reversed());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        server.start();
    }

    public void stop() {
        server.stop(0);
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String dataFile = args.length > 1 ? args[1] : "stubs/newsserver/news.json";
        NewsServer server = new NewsServer(port, dataFile);
        server.start();
        System.out.println(server.getBaseUrl());
    }

    // ---- dispatch

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = exchange.getRequestMethod();
            Matcher article = ARTICLE.matcher(path);
            Matcher image = IMAGE.matcher(path);
            try {
                if (method.equals("POST") && path.equals("analytics/events")) {
                    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    sendJson(exchange, 200, storeEvents(parseQuery(body)));
                } else if (!method.equals("GET")) {
                    sendJson(exchange, 405, error("method not allowed"));
                } else if (article.matches()) {
                    sendArticle(exchange, Long.parseLong(article.group(1)));
                } else if (image.matches()) {
                    send(exchange, 200, "image/png", png(image.group(1)));
                } else {
                    JsonElement answer = answer(path, parseQuery(exchange.getRequestURI().getRawQuery()));
                    if (answer == null) {
                        sendJson(exchange, 404, error("not found: " + path));
                    } else {
                        sendJson(exchange, 200, answer);
                    }
                }
            } catch (BadRequest e) {
                sendJson(exchange, 400, error(e.getMessage()));
            } catch (RuntimeException e) {
                sendJson(exchange, 500, error(e.toString()));
            }
        }
    }

    /** The JSON answer of a GET call, or null when the path is unknown. */
    private JsonElement answer(String path, Map<String, String> q) {
        switch (path) {
            case "news":
                return news(page(pieces, start(pieces, q, count(q, "offset")), PAGE), null);
            case "news/id": {
                long id = reqLong(q, "id");
                return news(filter(p -> p.id() == id), null);
            }
            case "news/url": {
                String url = required(q, "url").replaceFirst("\\?.*$", "");
                return news(filter(p -> absolute(p.link()).equals(url)), null);
            }
            case "news/entities":
                return news(entityNews(q), null);
            case "news/user": {
                Set<Long> ids = idSet(required(q, "ids"));
                List<Piece> found = filter(p -> p.entities().stream().anyMatch(ids::contains));
                return paged(new JsonObject(), found, q, 0, limit(q, PAGE));
            }
            case "summary":
                return summary();
            case "search": {
                String query = required(q, "q");
                String lower = query.toLowerCase(Locale.ROOT);
                List<Piece> found = filter(p -> p.title().toLowerCase(Locale.ROOT).contains(lower));
                JsonObject o = new JsonObject();
                o.addProperty("query", query);
                return paged(o, found, q, count(q, "offset"), limit(q, PAGE));
            }
            case "search/suggestions":
                return wrap("popular", mostNamed(pieces.subList(0, Math.min(20, pieces.size())), 8));
            case "entities":
                return wrap("entities", entitiesAsked(q));
            case "entities/suggestions":
                return wrap("suggestions", mostNamed(newestDay(), Integer.MAX_VALUE));
            case "entities/popular":
                return wrap("entities", mostNamed(pieces, Integer.MAX_VALUE));
            case "analytics/events":
                return eventsOf(required(q, "android_id"));
            default:
                return null;
        }
    }

    // ---- calls

    /**
     * The pieces of list after the last one shown: after the piece last_id when it is in list,
     * else after the pieces updated at or after last_updated; then offset more are skipped.
     */
    private static int start(List<Piece> list, Map<String, String> q, int offset) {
        Long lastId = optLong(q, "last_id");
        Long lastUpdated = optLong(q, "last_updated");
        int start = 0;
        int at = -1;
        for (int i = 0; lastId != null && i < list.size(); i++) {
            if (list.get(i).id() == lastId) {
                at = i;
            }
        }
        if (at >= 0) {
            start = at + 1;
        } else if (lastUpdated != null) {
            while (start < list.size() && list.get(start).updated() >= lastUpdated) {
                start++;
            }
        }
        return (int) Math.min(list.size(), (long) start + offset);
    }

    private static List<Piece> page(List<Piece> list, int start, int limit) {
        return list.subList(start, (int) Math.min(list.size(), (long) start + limit));
    }

    /** Adds "news" (one page of list) and "has_more" to o. */
    private JsonObject paged(JsonObject o, List<Piece> list, Map<String, String> q, int offset, int limit) {
        int start = start(list, q, offset);
        List<Piece> page = page(list, start, limit);
        news(page, o);
        o.addProperty("has_more", start + page.size() < list.size());
        return o;
    }

    private List<Piece> entityNews(Map<String, String> q) {
        Set<Long> seen = q.containsKey("seen") ? idSet(q.get("seen")) : Set.of();
        Set<Long> ids = q.containsKey("ids") ? idSet(q.get("ids")) : null;
        long now = reqLong(q, "now");
        long window = reqLong(q, "window");
        int limit = limit(q, 5);
        if (window < 0) {
            throw new BadRequest("window < 0");
        }
        return filter(p -> p.updated() >= now - window && p.updated() <= now && !seen.contains(p.id())
                && p.entities().stream().anyMatch(e -> ids == null || ids.contains(e)))
                .stream().limit(limit).collect(Collectors.toList());
    }

    private JsonObject summary() {
        JsonObject o = new JsonObject();
        List<Piece> day = newestDay();
        if (!day.isEmpty()) {
            LocalDate date = utcDate(day.get(0));
            o.addProperty("id", date.toEpochDay());
            o.addProperty("date", date.toString());
        }
        return news(day, o);
    }

    private List<Piece> newestDay() {
        if (pieces.isEmpty()) {
            return List.of();
        }
        LocalDate newest = utcDate(pieces.get(0));
        return filter(p -> utcDate(p).equals(newest));
    }

    /** Entities named by the pieces, most named first (ties by name), at most max. */
    private List<Entity> mostNamed(List<Piece> list, int max) {
        Map<Long, Integer> counts = new HashMap<>();
        for (Piece p : list) {
            for (long id : new HashSet<>(p.entities())) {
                counts.merge(id, 1, Integer::sum);
            }
        }
        return counts.keySet().stream().filter(entities::containsKey).map(entities::get)
                .sorted(Comparator.comparing((Entity e) -> -counts.get(e.id())).thenComparing(Entity::name))
                .limit(max).collect(Collectors.toList());
    }

    private List<Entity> entitiesAsked(Map<String, String> q) {
        List<Long> ids = new ArrayList<>();
        if (q.containsKey("ids")) {
            ids.addAll(idList(q.get("ids")));
        } else {
            ids.add(reqLong(q, "id"));
        }
        return ids.stream().filter(entities::containsKey).map(entities::get).collect(Collectors.toList());
    }

    private JsonObject storeEvents(Map<String, String> form) {
        String androidId = required(form, "android_id");
        JsonArray list;
        try {
            list = JsonParser.parseString(required(form, "events")).getAsJsonArray();
        } catch (JsonParseException | IllegalStateException e) {
            throw new BadRequest("events is not a JSON array");
        }
        List<JsonObject> received = new ArrayList<>();
        for (JsonElement e : list) {
            if (!e.isJsonObject()) {
                throw new BadRequest("an event is not a JSON object");
            }
            JsonObject event = new JsonObject();
            event.addProperty("android_id", androidId);
            e.getAsJsonObject().entrySet().forEach(f -> event.add(f.getKey(), f.getValue()));
            received.add(event);
        }
        synchronized (events) {
            events.addAll(received);
        }
        JsonObject o = new JsonObject();
        o.addProperty("stored", received.size());
        return o;
    }

    private JsonArray eventsOf(String androidId) {
        JsonArray a = new JsonArray();
        synchronized (events) {
            events.stream().filter(e -> e.get("android_id").getAsString().equals(androidId)).forEach(a::add);
        }
        return a;
    }

    private void sendArticle(HttpExchange exchange, long id) throws IOException {
        List<Piece> found = filter(p -> p.id() == id);
        if (found.isEmpty()) {
            sendJson(exchange, 404, error("no article " + id));
            return;
        }
        Piece p = found.get(0);
        String names = p.entities().stream().filter(entities::containsKey).map(e -> entities.get(e).name())
                .collect(Collectors.joining(", "));
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + html(p.title())
                + "</title></head>\n<body><h1>" + html(p.title()) + "</h1>\n<p><b>" + html(p.source()) + "</b>, "
                + date(p.updated()) + "</p>\n<img src=\"" + absolute(p.imageUrl()) + "\" alt=\"\">\n<p>"
                + html(p.source() + " reports: " + p.title() + "."
                + (names.isEmpty() ? "" : " Named in this piece: " + names + "."))
                + "</p>\n</body></html>\n";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A 64 px square PNG of one colour derived from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.55f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- JSON

    private JsonObject news(List<Piece> list, JsonObject into) {
        JsonObject o = into != null ? into : new JsonObject();
        JsonArray a = new JsonArray();
        for (Piece p : list) {
            JsonObject j = new JsonObject();
            j.addProperty("id", p.id());
            j.addProperty("title", p.title());
            j.addProperty("link", absolute(p.link()));
            j.addProperty("source", p.source());
            j.addProperty("updated", date(p.updated()));
            j.addProperty("image_url", absolute(p.imageUrl()));
            j.addProperty("thumb_url", absolute(p.thumbUrl()));
            JsonArray ids = new JsonArray();
            p.entities().forEach(ids::add);
            j.add("entities", ids);
            a.add(j);
        }
        o.add("news", a);
        return o;
    }

    private JsonObject wrap(String key, List<Entity> list) {
        JsonArray a = new JsonArray();
        for (Entity e : list) {
            JsonObject j = new JsonObject();
            j.addProperty("id", e.id());
            j.addProperty("name", e.name());
            j.addProperty("image_url", absolute(e.imageUrl()));
            a.add(j);
        }
        JsonObject o = new JsonObject();
        o.add(key, a);
        return o;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    // ---- helpers

    private List<Piece> filter(Predicate<Piece> test) {
        return pieces.stream().filter(test).collect(Collectors.toList());
    }

    private String absolute(String relative) {
        return getBaseUrl() + relative.replaceFirst("^/+", "");
    }

    private static String date(long millis) {
        return DATE.format(Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC));
    }

    private static LocalDate utcDate(Piece p) {
        return Instant.ofEpochMilli(p.updated()).atOffset(ZoneOffset.UTC).toLocalDate();
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new BadRequest("bad encoding: " + pair);
            }
        }
        return q;
    }

    private static String required(Map<String, String> q, String name) {
        String value = q.get(name);
        if (value == null) {
            throw new BadRequest("missing " + name);
        }
        return value;
    }

    /** The number, or null when absent or empty. */
    private static Long optLong(Map<String, String> q, String name) {
        String value = q.get(name);
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new BadRequest(name + " is not a number: " + value);
        }
    }

    private static long reqLong(Map<String, String> q, String name) {
        Long value = optLong(q, name);
        if (value == null) {
            throw new BadRequest("missing " + name);
        }
        return value;
    }

    /** A count of at least 0; 0 when absent. */
    private static int count(Map<String, String> q, String name) {
        Long value = optLong(q, name);
        if (value != null && (value < 0 || value > Integer.MAX_VALUE)) {
            throw new BadRequest(name + " out of range: " + value);
        }
        return value == null ? 0 : value.intValue();
    }

    /** The limit asked, or byDefault when absent or 0. */
    private static int limit(Map<String, String> q, int byDefault) {
        int limit = count(q, "limit");
        return limit == 0 ? byDefault : limit;
    }

    private static List<Long> idList(String json) {
        List<Long> ids = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                ids.add(e.getAsJsonPrimitive().getAsLong());
            }
        } catch (JsonParseException | IllegalStateException | NumberFormatException | UnsupportedOperationException e) {
            throw new BadRequest("not a JSON array of ids: " + json);
        }
        return ids;
    }

    private static Set<Long> idSet(String json) {
        return new HashSet<>(idList(json));
    }

    private void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
