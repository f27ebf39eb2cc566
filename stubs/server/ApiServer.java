// Stands in for the app's own server API: answers each helper_name of the request body from data.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final Pattern NAME = Pattern.compile(" name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer http;
    private final JsonObject data;
    private final int pageSize;
    private final Map<String, Set<String>> favourites = new HashMap<>(), removed = new HashMap<>();
    private final Map<String, Map<String, Integer>> ratings = new HashMap<>();
    // Reports, suggestions, transactions and logins as received, by helper_name.
    public final Map<String, List<JsonObject>> inbox = new HashMap<>();

    public ApiServer(int port) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("server.root", "stubs"), "server", "data.json"))) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        pageSize = data.get("page_size").getAsInt();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("serving on " + new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> parts = parts(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
        JsonObject reply;
        try {
            byte[] json = Base64.getMimeDecoder().decode(parts.getOrDefault("data", ""));
            reply = answer(JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject(), parts.get("image_data"));
        } catch (RuntimeException e) {
            reply = reply("0", "Bad request");
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // The multipart form's parts by name: a text part's value, a file part's file name.
    static Map<String, String> parts(String type, byte[] body) {
        Map<String, String> parts = new HashMap<>();
        if (type == null || !type.contains("boundary=")) return parts;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(part), file = FILE.matcher(part);
            if (head < 0 || !name.find()) continue;
            parts.put(name.group(1), file.find() && file.start() < head ? file.group(1) : part.substring(head + 4, part.length() - 2));
        }
        return parts;
    }

    private JsonObject answer(JsonObject q, String image) {
        if (!data.get("application_id").getAsString().equals(s(q, "application_id"))) {
            return reply("-1", "Unauthorized access");
        }
        String user = s(q, "user_id"), post = s(q, "post_id"), text = URLDecoder.decode(s(q, "search_text"), StandardCharsets.UTF_8);
        int page = s(q, "page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(s(q, "page")));
        Predicate<JsonObject> found = o -> s(o, o.has("title") ? "title" : "name").toLowerCase().contains(text.toLowerCase());
        switch (s(q, "helper_name")) {
            case "get_latest":
                return list(sorted(array("posts"), "date"), page);
            case "get_trending":
                return list(sorted(all(), "views"), page);
            case "get_event":
                return list(filter(array("channels"), o -> o.get("event").getAsBoolean()), page);
            case "get_search":
                return list(filter(array("categories"), found), 0);
            case "get_search_live":
                return list(filter(array("channels"), found), page);
            case "cat_list":
                return list(filter(array("categories"), found), page);
            case "get_cat_by":
                return list(filter(all(), o -> s(o, "cat_id").equals(s(q, "cat_id"))), page);
            case "home_collections":
                return list(filter(all(), o -> s(o, "cat_id").equals(s(q, "id"))), 0);
            case "get_banner_by":
                return list(byIds(s(find("banners", post), "post_ids")), page);
            case "get_recent":
                return list(byIds(s(q, "post_ids")), page);
            case "get_favourite":
                return list(byIds(String.join(",", favs(user))), page);
            case "get_home": {
                JsonObject home = list(sorted(array("posts"), "date"), 1);
                home.add("trending", list(sorted(all(), "views"), 1).get("items"));
                home.add("recent", byIds(s(q, "post_ids")));
                home.add("categories", array("categories"));
                home.add("banners", array("banners"));
                return home;
            }
            case "get_live_id": {
                JsonObject item = find("channels", post);
                item = item != null ? item : find("posts", post);
                if (item == null) return reply("0", "Post not found");
                JsonObject reply = list(new JsonArray(), 0), video = item.deepCopy();
                video.addProperty("favourite", favs(user).contains(post));
                reply.get("items").getAsJsonArray().add(video);
                reply.add("related", filter(all(), o -> s(o, "cat_id").equals(s(video, "cat_id")) && !s(o, "id").equals(post)));
                return reply;
            }
            case "favourite_post":
                if (favs(user).remove(post)) return reply("1", "Removed from Favourite");
                favs(user).add(post);
                return reply("1", "Added to Favourite");
            case "get_rating": {
                Map<String, Integer> rates = ratings.getOrDefault(post, Map.of());
                JsonObject reply = reply("1", "");
                reply.addProperty("rate", String.format("%.1f", rates.values().stream().mapToInt(i -> i).average().orElse(0)));
                reply.addProperty("user_rate", String.valueOf(rates.getOrDefault(s(q, "device_id"), 0)));
                return reply;
            }
            case "post_rating": {
                int rate = s(q, "rate").matches("[1-5]") ? Integer.parseInt(s(q, "rate")) : 0;
                if (rate == 0 || find("channels", post) == null && find("posts", post) == null) return reply("0", "Invalid rating");
                ratings.computeIfAbsent(post, k -> new HashMap<>()).put(s(q, "device_id"), rate);
                return reply("1", "Thanks for rating");
            }
            case "post_report", "post_suggest", "transaction":
                if (image != null) q.addProperty("image", image);
                inbox.computeIfAbsent(s(q, "helper_name"), k -> new ArrayList<>()).add(q);
                return reply("1", "Sent successfully");
            case "get_notification": {
                Set<String> gone = removed.getOrDefault(user, Set.of());
                return list(filter(array("notifications"), o -> s(o, "user_id").equals(user) && !gone.contains(s(o, "id"))), page);
            }
            case "remove_notification":
                removed.computeIfAbsent(user, k -> new LinkedHashSet<>()).add(post);
                return reply("1", "Notification removed");
            case "app_details": {
                JsonObject reply = reply("1", "");
                data.getAsJsonObject("app").entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
                return reply;
            }
            case "user_login", "user_register", "forgot_pass", "user_profile", "edit_profile", "user_images_update", "account_delete":
                return account(q, image);
            default:
                return reply("0", "Unknown request");
        }
    }

    private JsonObject account(JsonObject q, String image) {
        String email = s(q, "user_email"), password = s(q, "user_password");
        JsonObject u = find("users", s(q, "user_id")), byEmail = null;
        for (JsonElement e : array("users")) {
            if (s((JsonObject) e, "email").equalsIgnoreCase(email)) byEmail = (JsonObject) e;
        }
        switch (s(q, "helper_name")) {
            case "user_login":
                inbox.computeIfAbsent("user_login", k -> new ArrayList<>()).add(q);
                if (s(q, "type").equals("Google")) {
                    return user(byEmail != null ? byEmail : add(q), "Login successful");
                }
                return byEmail != null && s(byEmail, "password").equals(password)
                        ? user(byEmail, "Login successful") : reply("0", "Invalid email or password");
            case "user_register":
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return reply("0", "Invalid email format");
                if (byEmail != null) return reply("0", "Email address already used");
                JsonObject added = add(q);
                if (image != null) added.addProperty("image", image);
                return user(added, "Registration successful");
            case "forgot_pass":
                // The reply says a reset link was sent, but this stub sends nothing.
                return byEmail != null ? reply("1", "A password reset link was sent to " + email) : reply("0", "Email not found");
        }
        if (u == null) return reply("0", "User not found");
        switch (s(q, "helper_name")) {
            case "user_profile":
                return user(u, "");
            case "edit_profile":
                if (byEmail != null && byEmail != u) return reply("0", "Email address already used");
                u.addProperty("name", s(q, "user_name"));
                u.addProperty("email", email);
                u.addProperty("phone", s(q, "user_phone"));
                if (!password.isEmpty()) u.addProperty("password", password);
                return reply("1", "Profile updated");
            case "user_images_update":
                u.addProperty("image", image == null ? "" : image);
                return reply("1", "Profile image updated");
            default: // account_delete
                array("users").remove(u);
                favourites.remove(s(u, "id"));
                return reply("1", "Account deleted");
        }
    }

    private JsonObject add(JsonObject q) {
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(array("users").asList().stream().mapToInt(e -> Integer.parseInt(s((JsonObject) e, "id"))).max().orElse(0) + 1));
        u.addProperty("name", s(q, "user_name"));
        u.addProperty("email", s(q, "user_email"));
        u.addProperty("phone", s(q, "user_phone"));
        u.addProperty("gender", s(q, "user_gender"));
        u.addProperty("password", s(q, "user_password"));
        u.addProperty("type", s(q, "type"));
        u.addProperty("auth_id", s(q, "auth_id"));
        array("users").add(u);
        return u;
    }

    private static JsonObject user(JsonObject u, String message) {
        JsonObject reply = reply("1", message);
        for (String f : new String[]{"id", "name", "email", "phone", "gender"}) {
            reply.addProperty("user_" + f, s(u, f));
        }
        reply.addProperty("profile_img", s(u, "image"));
        return reply;
    }

    private Set<String> favs(String user) {
        return favourites.computeIfAbsent(user, k -> new LinkedHashSet<>());
    }

    private JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    private JsonArray all() {
        JsonArray all = array("channels").deepCopy();
        all.addAll(array("posts"));
        return all;
    }

    private JsonObject find(String name, String id) {
        for (JsonElement e : array(name)) {
            if (s((JsonObject) e, "id").equals(id)) return (JsonObject) e;
        }
        return null;
    }

    // The posts and channels with these comma-separated ids, in that order.
    private JsonArray byIds(String ids) {
        JsonArray out = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject o = find("channels", id.trim());
            o = o != null ? o : find("posts", id.trim());
            if (o != null) out.add(o);
        }
        return out;
    }

    private static JsonArray filter(JsonArray in, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        in.forEach(e -> {
            if (keep.test((JsonObject) e)) out.add(e);
        });
        return out;
    }

    // Highest first; numbers and dates compare by length, then as text.
    private static JsonArray sorted(JsonArray in, String key) {
        JsonArray out = new JsonArray();
        in.asList().stream().sorted(Comparator.comparing((JsonElement e) -> s((JsonObject) e, key),
                Comparator.comparing(String::length).thenComparing(Comparator.naturalOrder())).reversed()).forEach(out::add);
        return out;
    }

    // One page of items (page 0: all of them).
    private JsonObject list(JsonArray items, int page) {
        JsonObject reply = reply("1", "");
        JsonArray out = new JsonArray();
        for (int i = page == 0 ? 0 : (page - 1) * pageSize; i < items.size() && (page == 0 || i < page * pageSize); i++) {
            out.add(items.get(i));
        }
        reply.add("items", out);
        return reply;
    }

    private static JsonObject reply(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private static String s(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
