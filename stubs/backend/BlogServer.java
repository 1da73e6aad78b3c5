// Stand-in for the blog's back-end server: serves the app's JSON API and images from data.json, in memory.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers each POST api/... with {"data": {...}}, or a refusal {"message": "..."} without "data";
 * GET images/<kind>/<file> serves uploaded pictures, then the files under the data directory's
 * images/. Changes stay in memory; each start() reads data.json afresh.
 */
public class BlogServer {

    private static final String[] USER_KEYS = {"id", "email", "first_name", "last_name", "mobile", "image",
            "onesignal_player_id", "role_id", "status_id", "last_login", "created_at"};
    private static final String[] POST_KEYS = {"id", "title", "image", "created_at", "views"};
    private static final String[] COMMENT_KEYS = {"id", "post_id", "author_name", "comment", "created_at"};
    private static final Set<String> IMAGE_KINDS = Set.of("sliders", "categories", "posts", "ads", "users");

    private final Path dir;
    private final JSONObject data;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Long> lastIds = new HashMap<>();
    private HttpServer server;

    private BlogServer(Path dir, JSONObject data) throws JSONException {
        this.dir = dir;
        this.data = data;
        List<JSONObject> posts = select("posts", new JSONObject(), p -> true);
        posts.sort(Comparator.comparingLong(BlogServer::id).reversed());
        data.put("posts", new JSONArray(posts));
    }

    public static BlogServer start(int port) throws IOException {
        Path dir = Paths.get(System.getProperty("blog.data.dir", "stubs/backend"));
        BlogServer blog;
        try {
            blog = new BlogServer(dir, new JSONObject(Files.readString(dir.resolve("data.json"))));
        } catch (JSONException e) {
            throw new IOException("data.json: " + e.getMessage(), e);
        }
        blog.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        blog.server.createContext("/", blog::handle);
        blog.server.start();
        return blog;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        URI base = URI.create(System.getProperty("blog.base.url", "http://localhost:8077/"));
        start(base.getPort() == -1 ? 80 : base.getPort());
        System.out.println("Blog back-end stand-in serving " + base);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                byte[] image = image(path.substring("/images/".length()));
                if (image == null) {
                    sendJson(exchange, 404, refuse("no such image"));
                } else {
                    send(exchange, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", image);
                }
                return;
            }
            try {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JSONObject reply = route(path, body.isBlank() ? new JSONObject() : new JSONObject(body));
                sendJson(exchange, reply == null ? 404 : 200, reply == null ? refuse("no such path") : reply);
            } catch (JSONException | RuntimeException e) {
                sendJson(exchange, 400, refuse("bad request: " + e.getMessage()));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            exchange.close();
        }
    }

    private JSONObject route(String path, JSONObject in) throws JSONException {
        switch (path) {
            case "/api/settings": return reply("settings", new JSONArray().put(data.getJSONObject("settings")));
            case "/api/admob": return reply("adMob", new JSONArray().put(data.getJSONObject("admob")));
            case "/api/languages": return reply("languages", data.getJSONArray("languages"));
            case "/api/user": return userReply(find("users", in.optString("id")));
            case "/api/login": return login(in);
            case "/api/register": return register(in);
            case "/api/user/edit": return editUser(in);
            case "/api/user/password": return changePassword(in);
            case "/api/user/image": return changeImage(in);
            case "/api/user/delete": return deleteUser(in);
            case "/api/sliders":
                return listReply("imagesSlider", select("sliders", in, s -> sameLocale(in, s)),
                        "id", "blog_id", "title", "url", "image");
            case "/api/categories":
                return listReply("categories", select("categories", in, c -> sameLocale(in, c)
                        && matches(in, "parent_id", c) && matches(in, "type_id", c)),
                        "id", "parent_id", "type_id", "title", "image", "color");
            case "/api/posts": return posts(in);
            case "/api/post": return post(in);
            case "/api/comments":
                return listReply("comments", select("comments", in,
                        c -> c.optString("post_id").equals(in.optString("post_id"))), COMMENT_KEYS);
            case "/api/comments/add": return addComment(in);
            case "/api/ads": return listReply("ads", select("ads", in, a -> true), "id", "title", "image", "link");
            case "/api/pages":
                return listReply("pages", select("pages", in, p -> sameLocale(in, p)), "id", "title", "content");
            default: return null;
        }
    }

    // ---- users

    private JSONObject login(JSONObject in) throws JSONException {
        JSONObject user = userByEmail(in.optString("email"));
        if (user == null || !user.optString("password").equals(in.optString("password"))) {
            return refuse("wrong email or password");
        }
        user.put("last_login", now());
        return userReply(user);
    }

    private JSONObject register(JSONObject in) throws JSONException {
        if (blank(in, "first_name", "last_name", "email", "password")) return refuse("all fields are required");
        if (userByEmail(in.optString("email")) != null) return refuse("email already taken");
        JSONObject user = copy(in, "first_name", "last_name", "email", "password")
                .put("id", nextId("users")).put("mobile", "").put("image", "").put("onesignal_player_id", "")
                .put("role_id", "2").put("status_id", "1").put("last_login", now()).put("created_at", now());
        data.getJSONArray("users").put(user);
        return userReply(user);
    }

    private JSONObject editUser(JSONObject in) throws JSONException {
        JSONObject user = find("users", in.optString("id"));
        if (user == null) return refuse("unknown user");
        JSONObject owner = userByEmail(in.optString("email"));
        if (owner != null && owner != user) return refuse("email already taken");
        for (String key : new String[] {"email", "first_name", "last_name", "mobile"}) {
            if (in.has(key)) user.put(key, in.optString(key));
        }
        return userReply(user);
    }

    private JSONObject changePassword(JSONObject in) throws JSONException {
        JSONObject user = find("users", in.optString("id"));
        if (user == null || !user.optString("password").equals(in.optString("old_password"))) {
            return refuse("wrong old password");
        }
        if (blank(in, "new_password")) return refuse("new password is required");
        user.put("password", in.optString("new_password"));
        return userReply(user);
    }

    private JSONObject changeImage(JSONObject in) throws JSONException {
        JSONObject user = find("users", in.optString("id"));
        if (user == null) return refuse("unknown user");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(in.optString("coded_image"));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0 || blank(in, "new_image_name")) return refuse("undecodable image");
        String name = in.optString("new_image_name") + ".jpeg";
        uploads.remove("users/" + in.optString("old_image_name"));
        uploads.put("users/" + name, bytes);
        user.put("image", name);
        return userReply(user);
    }

    private JSONObject deleteUser(JSONObject in) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).optString("id").equals(in.optString("id"))) {
                users.remove(i);
                return new JSONObject().put("data", new JSONObject());
            }
        }
        return refuse("unknown user");
    }

    private JSONObject userByEmail(String email) {
        JSONArray users = data.optJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.optJSONObject(i).optString("email").equalsIgnoreCase(email)) return users.optJSONObject(i);
        }
        return null;
    }

    private JSONObject userReply(JSONObject user) throws JSONException {
        return user == null ? refuse("unknown user") : reply("user", new JSONArray().put(copy(user, USER_KEYS)));
    }

    // ---- posts and comments

    private JSONObject posts(JSONObject in) throws JSONException {
        String keywords = in.optString("keywords").trim().toLowerCase(Locale.ROOT);
        String lastId = in.optString("last_id");
        long below = lastId.isEmpty() || lastId.equals("0") ? Long.MAX_VALUE : Long.parseLong(lastId);
        JSONArray out = new JSONArray();
        for (JSONObject post : select("posts", in, p -> sameLocale(in, p) && matches(in, "category_id", p)
                && id(p) < below
                && (p.optString("title") + "\n" + p.optString("content")).toLowerCase(Locale.ROOT).contains(keywords))) {
            out.put(summary(post));
        }
        return reply("posts", out);
    }

    private JSONObject post(JSONObject in) throws JSONException {
        JSONObject post = find("posts", in.optString("id"));
        JSONArray out = new JSONArray();
        if (post != null) {
            String postId = post.optString("id");
            int comments = select("comments", new JSONObject(), c -> c.optString("post_id").equals(postId)).size();
            out.put(summary(post).put("author", post.optString("author")).put("content", post.optString("content"))
                    .put("comments", String.valueOf(comments)));
        }
        return reply("posts", out);
    }

    private JSONObject summary(JSONObject post) throws JSONException {
        JSONObject category = find("categories", post.optString("category_id"));
        return copy(post, POST_KEYS).put("category_title", category == null ? "" : category.optString("title"));
    }

    private JSONObject addComment(JSONObject in) throws JSONException {
        if (find("posts", in.optString("post_id")) == null) return refuse("unknown post");
        if (blank(in, "author_name", "author_email", "comment")) return refuse("all fields are required");
        JSONObject comment = copy(in, "post_id", "author_name", "author_email", "comment")
                .put("id", nextId("comments")).put("created_at", now());
        data.getJSONArray("comments").put(comment);
        return reply("comments", new JSONArray().put(copy(comment, COMMENT_KEYS)));
    }

    // ---- images

    /** The bytes of "kind/file": an upload, else the file under images/; null when there is none. */
    private byte[] image(String kindAndFile) throws IOException {
        String[] parts = kindAndFile.split("/", -1);
        if (parts.length != 2 || !IMAGE_KINDS.contains(parts[0]) || !parts[1].matches("[\\w-][\\w.-]*")) return null;
        byte[] upload = uploads.get(kindAndFile);
        if (upload != null) return upload;
        Path file = dir.resolve("images").resolve(parts[0]).resolve(parts[1]);
        return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    // ---- helpers

    /** The items of the data array `name` that pass the test, in order, at most the request's limit. */
    private List<JSONObject> select(String name, JSONObject in, Predicate<JSONObject> test) {
        JSONArray items = data.optJSONArray(name);
        int limit = in.optInt("limit", Integer.MAX_VALUE);
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < items.length() && out.size() < limit; i++) {
            if (test.test(items.optJSONObject(i))) out.add(items.optJSONObject(i));
        }
        return out;
    }

    private JSONObject find(String name, String id) {
        List<JSONObject> found = select(name, new JSONObject(), o -> o.optString("id").equals(id));
        return found.isEmpty() ? null : found.get(0);
    }

    /** One more than any id the array has held, so the ids of deleted items are not given again. */
    private String nextId(String name) {
        long max = lastIds.getOrDefault(name, 0L);
        for (JSONObject item : select(name, new JSONObject(), o -> true)) max = Math.max(max, id(item));
        lastIds.put(name, max + 1);
        return String.valueOf(max + 1);
    }

    private static long id(JSONObject item) {
        return Long.parseLong(item.optString("id"));
    }

    /** True when the request has no locale, or the item has the request's locale. */
    private static boolean sameLocale(JSONObject in, JSONObject item) {
        return matches(in, "locale", item);
    }

    /** True when the request leaves key out or empty, or the item's value equals it as a string. */
    private static boolean matches(JSONObject in, String key, JSONObject item) {
        String wanted = in.optString(key);
        return wanted.isEmpty() || wanted.equals(item.optString(key));
    }

    private static boolean blank(JSONObject in, String... keys) {
        for (String key : keys) {
            if (in.optString(key).trim().isEmpty()) return true;
        }
        return false;
    }

    /** A new object with the given keys of source, each as a string. */
    private static JSONObject copy(JSONObject source, String... keys) throws JSONException {
        JSONObject out = new JSONObject();
        for (String key : keys) out.put(key, source.optString(key));
        return out;
    }

    private static JSONObject listReply(String key, List<JSONObject> items, String... keys) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject item : items) out.put(copy(item, keys));
        return reply(key, out);
    }

    private static JSONObject reply(String key, JSONArray items) throws JSONException {
        return new JSONObject().put("data", new JSONObject().put(key, items));
    }

    private static JSONObject refuse(String why) throws JSONException {
        return new JSONObject().put("message", why);
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static void sendJson(HttpExchange exchange, int status, JSONObject reply) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }
}
