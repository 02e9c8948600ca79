// Stand-in for the app's own servers (www.service.example, passport.service.example,
// www.browser.example, www.appbox-service.example and the feedback server), which can't be had.
// A small HTTP server on 127.0.0.1 doing the real work: it keeps registered users and their
// passwords, checks logins and hands out session ids (jikepid), changes passwords, sends
// password-reset codes (kept and logged here), stores each user's bookmark tree with a version from
// the backup commands, returns it on download and counts the user's bookmarks. It also answers the
// search box (suggestions by prefix from the words it holds, and the hot words, the most searched),
// the home page's app box (the categories and items it holds, with a generated image for each item)
// and the feedback screen (it keeps each conversation; POST /feedback/dev_reply with conversation_id
// and content adds the developer's answer, GET /feedback/conversations lists them all).
// Everything is kept in memory. Other request paths are added with route(path, handler).
// Start: java -cp target/classes example.service.ServiceServer [port]   (default port 8086),
// then run the app with the system property browser.server=http://127.0.0.1:<port>.
package example.service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ServiceServer {
    /** Answers one request: its form and query parameters in, the reply body out (text, or a PNG's bytes). */
    public interface Route {
        Object handle(Map<String, String> params) throws Exception;
    }

    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** A user: an email account of this server, or one signed in through Sina (XL) or Tencent (TX). */
    static final class User {
        String id;
        String password;
        String nickName;
        float version;
        /** The bookmark tree, flat: each node holds type, name, title, url, parent and position. */
        final List<Map<String, Object>> nodes = new ArrayList<>();
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, User> sessions = new ConcurrentHashMap<>();
    final Map<String, String> resetCodes = new ConcurrentHashMap<>();
    /** Search words, each {name, url or "", times searched}. */
    final List<Object[]> words = new ArrayList<>();
    /** App box categories, each {id, name, img, items}; an item is {id, name, desc, top, title, url, time changed}. */
    final List<Object[]> categories = new ArrayList<>();
    /** Feedback conversations by id: their replies, each {id, content, datetime, from "user" or "dev"}. */
    final Map<String, List<Map<String, Object>>> conversations = new ConcurrentHashMap<>();
    public final StoreRoutes store = new StoreRoutes(this);

    public ServiceServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        route("/br/login/reg", this::register);
        route("/br/login/userLogin", this::login);
        route("/br/login/oauth", this::oauth);
        route("/br/login/getUserInfo", this::userInfo);
        route("/br/login/changePwd", this::changePassword);
        route("/ajax/findPwd", this::findPassword);
        route("/br/sync/backup", this::backup);
        route("/br/sync/download", this::download);
        route("/br/sync/getFavoNum", this::favouriteCount);
        route("/br/sug/get", this::suggestions);
        route("/br/hotword/getHotWords", this::hotWords);
        route("/br/appbox/category/list/all/", this::appboxCategories);
        route("/br/appbox/get_item_json.do", this::appboxItems);
        route("/br/appbox/img", this::appboxImage);
        route("/feedback/reply", this::feedbackReply);
        route("/feedback/replies", this::feedbackReplies);
        route("/feedback/dev_reply", p -> devReply(value(p, "conversation_id"), value(p, "content")));
        route("/feedback/conversations", p -> Json.write(conversations));
        for (Object[] w : new Object[][] { { "weather", "", 90 }, { "weather forecast", "", 70 }, { "web browser", "", 40 },
                { "wikipedia", "http://www.wikipedia.org/", 60 }, { "news", "", 80 }, { "news today", "", 30 },
                { "maps", "", 50 }, { "music", "", 45 }, { "movies", "", 35 }, { "translate", "", 55 },
                { "天气预报", "", 75 }, { "新闻", "", 65 } })
            words.add(w);
        long now = System.currentTimeMillis();
        categories.add(new Object[] { 34, "News", "", new ArrayList<>(List.<Object[]>of(
                new Object[] { 1, "Headlines", "The day's top stories", 1, "Rates cut", "http://news.example/1", now },
                new Object[] { 3, "Weather", "Forecast for your city", 0, "Sunny, 24 degrees", "http://weather.example/3", now })) });
        categories.add(new Object[] { 33, "Fun", "", new ArrayList<>(List.<Object[]>of(
                new Object[] { 4, "Jokes", "A joke a day", 1, "Knock knock", "http://fun.example/4", now })) });
    }

    public static void main(String[] args) throws IOException {
        ServiceServer s = new ServiceServer(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        s.start();
        System.out.println("service stand-in on " + s.address());
    }

    public final void route(String path, Route handler) {
        routes.put(path, handler);
    }

    public final void start() {
        server.start();
    }

    public final void stop() {
        server.stop(0);
    }

    /** The base address to give the app, e.g. http://127.0.0.1:8086. */
    public final String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        Route route = routes.get(exchange.getRequestURI().getPath());
        if (route == null) {
            status = 404;
            body = "not found";
        } else {
            try {
                Map<String, String> params = new HashMap<>();
                parseForm(exchange.getRequestURI().getRawQuery(), params);
                parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
                body = route.handle(params);
            } catch (Exception e) {
                status = 500;
                body = String.valueOf(e);
            }
        }
        byte[] bytes = body instanceof byte[] ? (byte[]) body : String.valueOf(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "image/png" : "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty())
            return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private String newSession(User user) {
        String pid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(pid, user);
        return pid;
    }

    private static String value(Map<String, String> params, String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    // ---- account ----

    /** state 0 with a session; -1 the email is taken, -5 not an email, -3 the passwords unfit. */
    private String register(Map<String, String> p) {
        String email = value(p, "userName");
        String password = value(p, "passwd");
        String state;
        String pid = "";
        synchronized (users) {
            if (!EMAIL.matcher(email).matches())
                state = "-5";
            else if (users.containsKey(email))
                state = "-1";
            else if (password.length() < 6 || password.length() > 20 || !password.equals(value(p, "passwd2")))
                state = "-3";
            else {
                User user = new User();
                user.id = email;
                user.password = password;
                user.nickName = email.substring(0, email.indexOf('@'));
                users.put(email, user);
                pid = newSession(user);
                state = "0";
            }
        }
        return Json.write(map("state", state, "jikepid", pid));
    }

    private String login(Map<String, String> p) {
        User user = users.get(value(p, "userName"));
        if (user == null || user.password == null || !user.password.equals(value(p, "passwd")))
            return Json.write(map("state", "WARNING"));
        return Json.write(map("state", "SUCCESS", "jikepid", newSession(user)));
    }

    /** A Sina (XL) or Tencent (TX) user, known by its uid there; the sign-in service vouched for the token. */
    private String oauth(Map<String, String> p) {
        String source = value(p, "source");
        String uid = value(p, "uid");
        if (uid.isEmpty() || value(p, "token").isEmpty())
            return Json.write(map("state", "WARNING"));
        User user = users.computeIfAbsent(source + ":" + uid, k -> {
            User u = new User();
            u.id = k;
            u.nickName = value(p, "uname");
            return u;
        });
        return Json.write(map("state", "SUCCESS", "jikepid", newSession(user)));
    }

    private String userInfo(Map<String, String> p) {
        User user = sessions.get(value(p, "jikepid"));
        if (user == null)
            return Json.write(map("state", "INVALID"));
        return Json.write(map("state", "SUCCESS", "user", map("userId", user.id, "nickName", user.nickName)));
    }

    /** state 0 once changed; -1 for a wrong session or old password, or unfit new ones. */
    private String changePassword(Map<String, String> p) {
        User user = sessions.get(value(p, "token"));
        String fresh = value(p, "newPasswd1");
        boolean ok = user != null && user.id.equals(value(p, "uid")) && user.password != null
                && user.password.equals(value(p, "oldPasswd")) && fresh.length() >= 6 && fresh.length() <= 20
                && fresh.equals(value(p, "newPasswd2"));
        if (ok)
            user.password = fresh;
        return Json.write(map("state", ok ? 0 : -1));
    }

    /** code 1 when the email has an account: a reset code is made for it and "mailed" (logged). */
    private String findPassword(Map<String, String> p) {
        String email = value(p, "email");
        if (!users.containsKey(email))
            return Json.write(map("code", 0));
        String code = String.format("%06d", new Random().nextInt(1000000));
        resetCodes.put(email, code);
        System.out.println("service stand-in: reset code for " + email + ": " + code);
        return Json.write(map("code", 1));
    }

    // ---- bookmark sync ----

    /** The folder path of a DIR node, as the app builds it: parent, "/", name. */
    private static String path(Map<String, Object> dir) {
        return dir.get("parent") + "/" + dir.get("name");
    }

    private static boolean same(Map<String, Object> node, Map<String, Object> command, String parent) {
        if (!String.valueOf(command.get("type")).equals(node.get("type")) || !parent.equals(node.get("parent")))
            return false;
        String key = "FILE".equals(node.get("type")) ? "url" : "name";
        return String.valueOf(command.get(key)).equals(String.valueOf(node.get(key)));
    }

    private static Map<String, Object> find(User user, Map<String, Object> command) {
        for (Map<String, Object> node : user.nodes)
            if (same(node, command, String.valueOf(command.get("parent"))))
                return node;
        return null;
    }

    /** Moves everything under the folder path from to the folder path to. */
    private static void rebase(User user, String from, String to) {
        for (Map<String, Object> node : user.nodes) {
            String parent = String.valueOf(node.get("parent"));
            if (parent.equals(from) || parent.startsWith(from + "/"))
                node.put("parent", to + parent.substring(from.length()));
        }
    }

    private static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
    }

    /** Shifts the siblings between the old and new place of a node, as the app does. */
    private static void reorder(User user, Map<String, Object> node, int to) {
        int from = number(node.get("position"));
        for (Map<String, Object> sibling : user.nodes) {
            if (sibling == node || !sibling.get("parent").equals(node.get("parent")))
                continue;
            int at = number(sibling.get("position"));
            if (from > to && at >= to && at < from)
                sibling.put("position", at + 1);
            else if (from < to && at > from && at <= to)
                sibling.put("position", at - 1);
        }
        node.put("position", to);
    }

    static void apply(User user, Map<String, Object> c) {
        String action = String.valueOf(c.get("action"));
        Map<String, Object> node = find(user, c);
        if (action.equals("insert")) {
            if (node != null)
                user.nodes.remove(node);
            Map<String, Object> fresh = new LinkedHashMap<>();
            for (String key : new String[] { "type", "name", "title", "url", "parent", "position" })
                if (c.containsKey(key))
                    fresh.put(key, c.get(key));
            user.nodes.add(fresh);
        } else if (node == null) {
            return;
        } else if (action.equals("delete")) {
            user.nodes.remove(node);
            if ("DIR".equals(node.get("type"))) {
                String dir = path(node);
                user.nodes.removeIf(n -> String.valueOf(n.get("parent")).equals(dir)
                        || String.valueOf(n.get("parent")).startsWith(dir + "/"));
            }
        } else if (action.equals("position")) {
            reorder(user, node, number(c.get("newPosition")));
        } else if (action.equals("move") || action.equals("update")) {
            String oldPath = path(node);
            node.put("parent", c.get("newParent"));
            if (action.equals("move"))
                node.put("position", c.get("newPosition"));
            else {
                node.put("name", c.get("newName"));
                if (c.containsKey("newUrl")) {
                    node.put("title", c.get("newTitle"));
                    node.put("url", c.get("newUrl"));
                }
            }
            if ("DIR".equals(node.get("type")))
                rebase(user, oldPath, path(node));
        }
    }

    /** state 1 once the commands are applied and the version raised; -1 for an invalid session. */
    @SuppressWarnings("unchecked")
    private String backup(Map<String, String> p) {
        User user = sessions.get(value(p, "jikepid"));
        if (user == null)
            return Json.write(map("state", -1));
        Map<String, Object> upload = (Map<String, Object>) Json.parse(value(p, "command"));
        synchronized (user) {
            for (Object command : (List<Object>) upload.get("commands"))
                apply(user, (Map<String, Object>) command);
            user.version += 1;
        }
        return Json.write(map("state", 1));
    }

    private static List<Map<String, Object>> children(User user, String parent) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> node : user.nodes)
            if (parent.equals(node.get("parent")))
                list.add(new LinkedHashMap<>(node));
        list.sort(Comparator.comparingInt(n -> number(n.get("position"))));
        return list;
    }

    /** The tree as root entries, each folder with its entries under "children"; "null" when empty. */
    private String download(Map<String, String> p) {
        User user = sessions.get(value(p, "jikepid"));
        if (user == null)
            return Json.write(map("state", -1));
        synchronized (user) {
            Object data = "null";
            if (!user.nodes.isEmpty()) {
                List<Map<String, Object>> root = children(user, "/");
                for (Map<String, Object> node : root)
                    if ("DIR".equals(node.get("type")))
                        node.put("children", children(user, path(node)));
                data = map("children", root);
            }
            return Json.write(map("currentVersionNum", String.valueOf(user.version), "data", data));
        }
    }

    /** The number of the user's bookmarks, or -1 for an invalid session. */
    private String favouriteCount(Map<String, String> p) {
        User user = sessions.get(value(p, "jikepid"));
        if (user == null)
            return "-1";
        synchronized (user) {
            return String.valueOf(user.nodes.stream().filter(n -> "FILE".equals(n.get("type"))).count());
        }
    }

    // ---- search box ----

    /** The words starting with the word asked (case aside), most searched first, at most size of them. */
    private String suggestions(Map<String, String> p) {
        String word = value(p, "word").trim().toLowerCase();
        int size = p.containsKey("size") ? Integer.parseInt(p.get("size")) : 10;
        List<Object> found = new ArrayList<>();
        for (Object[] w : bySearches())
            if (!word.isEmpty() && found.size() < size && ((String) w[0]).toLowerCase().startsWith(word))
                found.add(map("name", w[0], "url", w[1], "isNavigate", ((String) w[1]).isEmpty() ? 0 : 1));
        return Json.write(map("success", map("recordList", found)));
    }

    /** The ten most searched words. */
    private String hotWords(Map<String, String> p) {
        List<Object> hot = new ArrayList<>();
        for (Object[] w : bySearches().subList(0, Math.min(10, words.size())))
            hot.add(map("name", w[0]));
        return Json.write(map("success", map("recordList", hot)));
    }

    private List<Object[]> bySearches() {
        List<Object[]> sorted = new ArrayList<>(words);
        sorted.sort((a, b) -> (Integer) b[2] - (Integer) a[2]);
        return sorted;
    }

    // ---- app box ----

    private String image(Object id) {
        return address() + "/br/appbox/img?id=" + id;
    }

    @SuppressWarnings("unchecked")
    private String appboxCategories(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Object[] c : categories) {
            List<Object> items = new ArrayList<>();
            for (Object[] i : (List<Object[]>) c[3])
                items.add(map("id", i[0], "name", i[1], "desc", i[2], "img", image(i[0]), "top", i[3]));
            list.add(map("id", c[0], "name", c[1], "img", c[2], "itemList", items));
        }
        return Json.write(map("catList", list));
    }

    /** The current entry of each item asked for that changed after lastUpdateTime (ms). */
    @SuppressWarnings("unchecked")
    private String appboxItems(Map<String, String> p) {
        List<String> ids = List.of(value(p, "appboxItemIdString").split(","));
        long since = p.containsKey("lastUpdateTime") ? Long.parseLong(p.get("lastUpdateTime")) : 0;
        List<Object> list = new ArrayList<>();
        for (Object[] c : categories)
            for (Object[] i : (List<Object[]>) c[3])
                if (ids.contains(String.valueOf(i[0])) && (Long) i[6] > since)
                    list.add(map("id", i[0], "title", i[4], "imgUrl", image(i[0]), "url", i[5]));
        return Json.write(list);
    }

    /** A 48x48 PNG in a colour of its own for each item id. */
    private Object appboxImage(Map<String, String> p) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.getHSBColor(Integer.parseInt(value(p, "id")) * 0.13f, 0.6f, 0.9f));
        graphics.fillRect(0, 0, 48, 48);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    // ---- feedback ----

    /** Keeps a user's reply (once, a resend included); fails without a conversation or text. */
    private String feedbackReply(Map<String, String> p) {
        if (value(p, "conversation_id").isEmpty() || value(p, "content").isEmpty())
            throw new IllegalArgumentException("conversation_id and content needed");
        List<Map<String, Object>> replies = conversations.computeIfAbsent(p.get("conversation_id"), k -> new ArrayList<>());
        synchronized (replies) {
            if (replies.stream().noneMatch(r -> r.get("id").equals(value(p, "reply_id"))))
                replies.add(map("id", value(p, "reply_id"), "content", p.get("content"),
                        "datetime", Long.parseLong(value(p, "datetime")), "from", "user"));
        }
        return "";
    }

    /** The developer's replies of a conversation. */
    private String feedbackReplies(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : conversation(value(p, "conversation_id")))
            if ("dev".equals(r.get("from")))
                list.add(map("id", r.get("id"), "content", r.get("content"), "datetime", r.get("datetime")));
        return Json.write(list);
    }

    /** The replies of a conversation, the user's and the developer's, in the order they came. */
    public List<Map<String, Object>> conversation(String id) {
        List<Map<String, Object>> replies = conversations.get(id);
        return replies == null ? new ArrayList<>() : replies;
    }

    /** Adds the developer's answer to a conversation the user started. */
    public String devReply(String conversationId, String content) {
        List<Map<String, Object>> replies = conversations.get(conversationId);
        if (replies == null || content.isEmpty())
            throw new IllegalArgumentException("no such conversation, or no content");
        Map<String, Object> reply = map("id", "dev-" + UUID.randomUUID(), "content", content,
                "datetime", System.currentTimeMillis(), "from", "dev");
        synchronized (replies) {
            replies.add(reply);
        }
        return Json.write(reply);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }
}
