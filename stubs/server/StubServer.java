// Stand-in for the app's PHP server (register, data, like_post, comments, get_code and the post images):
// in memory, seeded from seed.json and the post PNGs in this folder, routed by the last path segment.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StubServer {
    // The links the feed hands out; the clients' stub.server setting sends them back here.
    public static final String IMAGE_LINK = "https://app-server.example/apps/mudrie-slova/images/";

    public static class User {
        public int id;
        public String email;
        public String name;
        public int loginType;
    }

    public static class Post {
        public int id;
        public String image;
        public int likeCount;
        public final Set<Integer> likedBy = new LinkedHashSet<>();
    }

    public static class Comment {
        public int id;
        public int postId;
        public int userId;
        public String text;
        public String time;
    }

    public final HttpServer http;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<Integer, Post> posts = new LinkedHashMap<>();
    public final List<Comment> comments = new ArrayList<>();
    public final Map<String, byte[]> images = new HashMap<>();
    public int nextUserId = 1;
    public int nextCommentId = 1;
    public final SecureRandom random = new SecureRandom();

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        System.setProperty("stub.server", "http://127.0.0.1:" + server.port());
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(8080);
        System.out.println("Stand-in server at http://127.0.0.1:" + server.port());
    }

    public StubServer(int port) throws IOException {
        seed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // seed.json and the images come from the class path when they are copied there, else from stubs/server/.
    static byte[] read(String name) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream(name);
        if (in == null) {
            in = new FileInputStream(new File("stubs/server", name));
        }
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    void seed() throws IOException {
        JsonObject data = JsonParser.parseString(new String(read("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject item = element.getAsJsonObject();
            User user = new User();
            user.id = item.get("id").getAsInt();
            user.email = item.get("email").getAsString();
            user.name = item.get("name").getAsString();
            user.loginType = item.get("login_type").getAsInt();
            users.put(user.id, user);
            nextUserId = Math.max(nextUserId, user.id + 1);
        }
        for (JsonElement element : data.getAsJsonArray("posts")) {
            JsonObject item = element.getAsJsonObject();
            Post post = new Post();
            post.id = item.get("id").getAsInt();
            post.image = item.get("image").getAsString();
            post.likeCount = item.get("like_count").getAsInt();
            for (JsonElement liker : item.getAsJsonArray("liked_by")) {
                post.likedBy.add(liker.getAsInt());
            }
            posts.put(post.id, post);
            images.put(post.image, read(post.image));
        }
        for (JsonElement element : data.getAsJsonArray("comments")) {
            JsonObject item = element.getAsJsonObject();
            Comment comment = new Comment();
            comment.id = item.get("id").getAsInt();
            comment.postId = item.get("post_id").getAsInt();
            comment.userId = item.get("user_id").getAsInt();
            comment.text = item.get("comment").getAsString();
            comment.time = item.get("time").getAsString();
            comments.add(comment);
            nextCommentId = Math.max(nextCommentId, comment.id + 1);
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> params = form(exchange);
            JsonObject answer;
            synchronized (this) {
                switch (name) {
                    case "register.php":
                        answer = register(params);
                        break;
                    case "data.php":
                        answer = data(params);
                        break;
                    case "like_post.php":
                        answer = like(params);
                        break;
                    case "comments.php":
                        answer = comments(params);
                        break;
                    case "get_code.php":
                        answer = code(params);
                        break;
                    default:
                        byte[] image = images.get(name);
                        if (image != null) {
                            send(exchange, 200, "image/png", image);
                        } else {
                            send(exchange, 404, "text/plain; charset=utf-8", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
                        }
                        return;
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static int number(Map<String, String> params, String key) {
        try {
            return Integer.parseInt(params.getOrDefault(key, "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", true);
        answer.addProperty("message", message);
        return answer;
    }

    static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", false);
        return answer;
    }

    // register.php: the same e-mail always gets the same user id.
    JsonObject register(Map<String, String> params) {
        String email = params.get("email");
        if (email == null || email.isEmpty()) {
            return fail("email is required");
        }
        User user = null;
        for (User known : users.values()) {
            if (known.email.equalsIgnoreCase(email)) {
                user = known;
            }
        }
        if (user == null) {
            user = new User();
            user.id = nextUserId++;
            user.email = email;
            user.name = params.getOrDefault("name_surname", "");
            user.loginType = number(params, "login_type");
            users.put(user.id, user);
        }
        JsonObject answer = ok();
        answer.addProperty("user_id", user.id);
        return answer;
    }

    // data.php: every post, liked for the asking user.
    JsonObject data(Map<String, String> params) {
        int userId = number(params, "user_id");
        JsonArray list = new JsonArray();
        for (Post post : posts.values()) {
            JsonObject item = new JsonObject();
            item.addProperty("id", post.id);
            item.addProperty("link", IMAGE_LINK + post.image);
            item.addProperty("like_count", post.likeCount);
            item.addProperty("comment_count", commentsOf(post.id).size());
            item.addProperty("liked", post.likedBy.contains(userId));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("images", list);
        return answer;
    }

    // like_post.php: type like or unlike; a repeated like or unlike leaves the count as it is.
    JsonObject like(Map<String, String> params) {
        Post post = posts.get(number(params, "post_id"));
        if (post == null) {
            return fail("no such post");
        }
        int userId = number(params, "user_id");
        String type = params.getOrDefault("type", "");
        if (type.equals("like")) {
            if (post.likedBy.add(userId)) {
                post.likeCount++;
            }
        } else if (type.equals("unlike")) {
            if (post.likedBy.remove(userId)) {
                post.likeCount--;
            }
        } else {
            return fail("type must be like or unlike");
        }
        JsonObject answer = ok();
        answer.addProperty("like_count", post.likeCount);
        return answer;
    }

    List<Comment> commentsOf(int postId) {
        List<Comment> list = new ArrayList<>();
        for (Comment comment : comments) {
            if (comment.postId == postId) {
                list.add(comment);
            }
        }
        return list;
    }

    // comments.php: type get, add (the text kept as sent) or remove.
    JsonObject comments(Map<String, String> params) {
        String type = params.getOrDefault("type", "");
        switch (type) {
            case "get": {
                JsonArray list = new JsonArray();
                for (Comment comment : commentsOf(number(params, "post_id"))) {
                    User user = users.get(comment.userId);
                    JsonObject item = new JsonObject();
                    item.addProperty("id", comment.id);
                    item.addProperty("user_id", comment.userId);
                    item.addProperty("user", user != null ? user.name : "Пользователь " + comment.userId);
                    item.addProperty("comment", comment.text);
                    item.addProperty("time", comment.time);
                    list.add(item);
                }
                JsonObject answer = ok();
                answer.add("comments", list);
                return answer;
            }
            case "add": {
                int postId = number(params, "post_id");
                String text = params.getOrDefault("comment_text", "");
                if (!posts.containsKey(postId)) {
                    return fail("no such post");
                }
                if (text.isEmpty()) {
                    return fail("comment_text is empty");
                }
                Comment comment = new Comment();
                comment.id = nextCommentId++;
                comment.postId = postId;
                comment.userId = number(params, "user_id");
                comment.text = text;
                comment.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                comments.add(comment);
                return ok();
            }
            case "remove": {
                int commentId = number(params, "comment_id");
                for (Comment comment : comments) {
                    if (comment.id == commentId) {
                        comments.remove(comment);
                        return ok();
                    }
                }
                return fail("no such comment");
            }
            default:
                return fail("type must be get, add or remove");
        }
    }

    // get_code.php: a fresh six-digit code for the e-mail.
    JsonObject code(Map<String, String> params) {
        String email = params.get("email");
        if (email == null || email.isEmpty()) {
            return fail("email is required");
        }
        JsonObject answer = ok();
        answer.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        return answer;
    }
}
