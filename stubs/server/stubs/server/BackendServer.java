/*
 * Stand-in for the app's back-end API servers, which can't be had here: the news, user, comment, upload and
 * configuration hosts that the app reaches through ApixhncloudApi, XhnRmtApi, CgiApi, XhnapiApi, TsApi, TuiGuangApi
 * and the other *Api objects. One HTTP server on 127.0.0.1 answers for all of them at its root: their paths don't
 * clash ("app/getinfo", "news/getlist", "v5/news/getlist", "wxhnpush.php", "user/login", ...), and the "/v5/..."
 * paths that some interfaces write absolute land on the same root. Its data is data.json next to this folder; what
 * users do (sign-in codes, sessions, comments, likes, favourites, read history) is kept in Store.
 *
 * start(0) picks a free port; point the app's base-URL setting at baseUrl(). main() runs it alone.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final int DEFAULT_PAGE_SIZE = 10;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final String baseUrl;

    private BackendServer(int port, Path dataFile) throws IOException {
        store = new Store(dataFile);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. Reads the default data file (see dataFile()). */
    public static BackendServer start(int port) throws IOException {
        return start(port, dataFile());
    }

    public static BackendServer start(int port, Path dataFile) throws IOException {
        return new BackendServer(port, dataFile);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The one base URL for every host of the app, ending in '/'. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The sign-in code last sent to a phone and not yet used (what the phone would have received), or null. */
    public String lastSmsCode(String phone) {
        return store.lastCode(phone);
    }

    /** -Dstubs.server.data, else stubs/server/data.json in the working folder or a folder above it. */
    static Path dataFile() {
        String p = System.getProperty("stubs.server.data");
        if (p != null) return Paths.get(p);
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path f = d.resolve("stubs/server/data.json");
            if (Files.isRegularFile(f)) return f;
        }
        throw new IllegalStateException("stubs/server/data.json not found; set -Dstubs.server.data");
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("back-end stand-in serving at " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- request plumbing

    private static final class Req {
        final String method, path;
        final Map<String, String> p = new HashMap<>();
        final HttpExchange ex;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            path = URLDecoder.decode(path, StandardCharsets.UTF_8).replaceAll("^/+|/+$", "");
            this.path = path;
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
                p.put(k, v);
            }
        }

        /** The first of the named parameters that is present and not empty. */
        String get(String... names) {
            for (String n : names) {
                String v = p.get(n);
                if (v != null && !v.isEmpty()) return v;
            }
            return null;
        }

        int num(int dflt, String... names) {
            try {
                String v = get(names);
                return v == null ? dflt : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        String token() {
            String t = get("oauth_token", "token", "authToken", "auth");
            if (t == null) t = ex.getRequestHeaders().getFirst("oauth_token");
            if (t == null) t = ex.getRequestHeaders().getFirst("token");
            String a = ex.getRequestHeaders().getFirst("Authorization");
            if (t == null && a != null) t = a.replaceFirst("^Bearer\\s+", "");
            return t;
        }

        boolean is(String m) {
            return method.equalsIgnoreCase(m);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Req r = new Req(ex);
            if (r.path.startsWith("img/")) {
                send(ex, 200, "image/png", png(r.path));
                return;
            }
            if (r.path.matches("h5/news/\\d+\\.html")) {
                send(ex, 200, "text/html; charset=utf-8", page(r.path.substring("h5/news/".length(), r.path.length() - ".html".length())));
                return;
            }
            JsonObject out;
            try {
                out = route(r);
            } catch (Store.Fail f) {
                out = fail(f.errorId, f.getMessage());
            }
            if (out == null) {
                System.err.println("back-end stand-in: no endpoint for " + r.method + " /" + r.path);
                send(ex, 404, "application/json; charset=utf-8", json(fail(404, "no such endpoint: " + r.path)));
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", json(absolute(out)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", json(fail(500, String.valueOf(e))));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private static byte[] json(JsonObject o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    /** The envelope every bean reads: statecode (BaseBean) and state_code (VocBaseResponse) both 1. */
    private static JsonObject ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("statecode", 1);
        o.addProperty("state_code", 1);
        o.addProperty("error_id", 0);
        o.addProperty("message", message);
        o.addProperty("time", Store.now());
        o.addProperty("request_time", String.valueOf(Store.now()));
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return ok("success", data);
    }

    /** The app's business-error shape: statecode / state_code 0, error_id (20001 = sign in again, 404 = gone). */
    private static JsonObject fail(int errorId, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("statecode", 0);
        o.addProperty("state_code", 0);
        o.addProperty("error_id", errorId);
        o.addProperty("message", message);
        o.addProperty("time", Store.now());
        return o;
    }

    /** Image and page paths in the data ("/img/...", "/h5/...") become URLs on this server. */
    private JsonElement absoluteEl(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(absoluteEl(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absoluteEl(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/img/") || s.startsWith("/h5/")) return new JsonPrimitive(baseUrl + s.substring(1));
        }
        return e;
    }

    private JsonObject absolute(JsonObject o) {
        return absoluteEl(o).getAsJsonObject();
    }

    // ---- routes

    private JsonObject route(Req r) {
        String path = r.path;
        switch (path) {
            // start: app config (bottom tabs) and welcome / splash ad
            case "app/getinfo", "v5/app/getinfo":
                return ok(store.data.getAsJsonObject("app").deepCopy());
            case "app/getstart":
                return ok(store.data.getAsJsonObject("welcome").deepCopy());
            case "wxhnpush.php":
                return cgi(r);
            // channels
            case "app/getmenu", "v5/app/getmenu":
                return menu(r);
            // lists and details
            case "news/getlist":
                return cloudList(r);
            case "v5/news/getlist":
                return rmtList(r, store.newsOf(classIds(r)));
            case "news/getcontent":
                return cloudDetail(r.get("id", "tid", "newsid"), store.session(r.token()));
            case "v5/news/getcontent":
                return rmtDetail(r.get("tid", "id"), store.session(r.token()));
            case "comment/newsupdate", "v5/comment/newsupdate": {
                String id = r.get("id", "tid", "newsid");
                JsonObject d = new JsonObject();
                d.addProperty("support", store.likeNews(id, liker(r)));
                return ok("点赞成功", d);
            }
            // comments
            case "comment/save", "v5/comment/save", "newscomment":
                return addComment(r, null);
            case "comment/reply", "v5/comment/reply", "news/reply":
                return r.is("GET") ? replies(r) : addComment(r, r.get("cid", "comment_id", "pid"));
            case "comment/update", "v5/comment/update", "wzcomment/comment_thumb": {
                Store.Comment c = store.comment(r.get("cid", "comment_id"));
                Store.like(c.likers, liker(r));
                JsonObject d = new JsonObject();
                d.addProperty("upvote", c.likers.size());
                return ok("点赞成功", d);
            }
            case "comment/my", "v5/comment/my", "wzcomment/my": {
                Store.User u = store.needSession(r.token());
                List<Store.Comment> mine = new ArrayList<>();
                for (Store.Comment c : store.commentOrder) if (c.uid.equals(u.uid)) mine.add(0, c);
                JsonObject d = new JsonObject();
                d.add("data", commentArray(page(mine, r), true));
                return ok(d);
            }
            // favourites and read history
            case "v5/user/set_store":
                store.favourite(store.needSession(r.token()), r.get("id", "tid", "newsid"), true);
                return ok("收藏成功", null);
            case "v5/user/unset_store":
                store.favourite(store.needSession(r.token()), r.get("id", "tid", "newsid"), false);
                return ok("取消收藏成功", null);
            case "v5/user/check_store": {
                String id = r.get("id", "tid", "newsid");
                store.newsItem(id);
                JsonObject d = new JsonObject();
                d.addProperty("status", store.isFavourite(store.session(r.token()), id) ? 1 : 0);
                return ok(d);
            }
            case "v5/user/get_store":
                return rmtList(r, store.newsOfSet(Store.listOf(store.favourites, store.needSession(r.token()))));
            case "v5/user/get_read_history":
                return rmtList(r, store.newsOfSet(Store.listOf(store.history, store.needSession(r.token()))));
            // sign-in
            case "sms/send", "bbsapi/sms.php": {
                String phone = r.get("phone", "mobile");
                System.out.println("back-end stand-in: sign-in code for " + phone + ": " + store.sendCode(phone));
                return ok("验证码已发送", null);
            }
            case "user/login", "bbsapi/wxhn_login.php": {
                String code = r.get("code", "sms_code");
                Store.User u = code != null ? store.loginWithCode(r.get("phone", "mobile", "username"), code)
                        : store.loginWithPassword(r.get("username", "phone", "mobile"), r.get("password"));
                return login(u);
            }
            case "oauth/login", "bbsapi/login_three.php":
                return oauthLogin(r);
            case "user/register", "bbsapi/sms_register.php": {
                String phone = r.get("phone", "mobile");
                store.checkCode(phone, r.get("code"));
                return login(store.createUser(phone, r.get("password")));
            }
            case "user/getInfo", "bbsapi/ajax_userinfo.php": {
                Store.User u = store.needSession(r.token());
                return ok(userInfo(u));
            }
            case "user/logout", "bbsapi/ajax_logout.php": {
                String t = r.token();
                if (t != null) store.sessions.remove(t);
                return ok("退出成功", null);
            }
            case "user/set_username", "bbsapi/set_username.php": {
                Store.User u = store.needSession(r.token());
                String name = r.get("nickname", "username");
                if (name == null || name.isBlank()) throw new Store.Fail(Store.BAD_INPUT, "昵称不能为空");
                u.username = name.trim();
                return ok("修改成功", userInfo(u));
            }
            default:
                break;
        }
        if (path.matches("(v5/)?comment/\\d+") || path.matches("wzcomment/\\d+")) {
            String id = path.substring(path.lastIndexOf('/') + 1);
            if (r.is("DELETE")) {
                store.deleteComment(store.needSession(r.token()), id);
                return ok("删除成功", null);
            }
            return commentList(r, id);
        }
        return null;
    }

    /** Who a like counts for: the signed-in user, else the device, else the caller's address. */
    private String liker(Req r) {
        Store.User u = store.session(r.token());
        if (u != null) return "u" + u.uid;
        String d = r.get("DID", "udid", "deviceid", "uuid", "device_id");
        return d != null ? "d" + d : "a" + r.ex.getRemoteAddress().getAddress().getHostAddress();
    }

    private static List<String> classIds(Req r) {
        List<String> ids = new ArrayList<>();
        String s = r.get("classids", "classid");
        if (s != null) for (String id : s.split(",")) if (!id.isBlank() && !id.equals("0")) ids.add(id.trim());
        return ids;
    }

    private static <T> List<T> page(List<T> all, Req r) {
        int page = Math.max(1, r.num(1, "page"));
        int size = Math.min(50, Math.max(1, r.num(DEFAULT_PAGE_SIZE, "pagesize", "page_size", "size", "limit")));
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static int pages(int total, Req r) {
        int size = Math.min(50, Math.max(1, r.num(DEFAULT_PAGE_SIZE, "pagesize", "page_size", "size", "limit")));
        return (total + size - 1) / size;
    }

    // ---- channels

    private JsonObject menu(Req r) {
        String type = r.get("type");
        JsonArray chans = new JsonArray();
        if (type == null || type.equals("news")) {
            for (JsonObject c : store.channels) {
                JsonObject o = new JsonObject();
                String id = Store.str(c, "classid");
                o.addProperty("classid", id);
                o.addProperty("menu_id", id);
                o.addProperty("title", Store.str(c, "title"));
                o.addProperty("url", Store.str(c, "url"));
                o.addProperty("Image", Store.str(c, "image"));
                o.addProperty("lbo", Store.str(c, "lbo"));
                o.addProperty("IsAds", "0");
                o.addProperty("class_type", c.has("class_type") ? c.get("class_type").getAsInt() : 0);
                int order = c.has("orders") ? c.get("orders").getAsInt() : chans.size() + 1;
                o.addProperty("orders", order);
                o.addProperty("dingyue_orders", order);
                o.addProperty("defult", c.has("defult") ? c.get("defult").getAsInt() : 1);
                o.addProperty("noLogin", c.has("defult") ? c.get("defult").getAsInt() : 1);
                o.addProperty("flag", c.has("flag") ? c.get("flag").getAsInt() : 0);
                o.addProperty("isArea", 0);
                o.addProperty("from", 0);
                o.addProperty("area_name", "");
                o.addProperty("menu_icon_normal", "");
                o.addProperty("menu_icon_selected", "");
                chans.add(o);
            }
        }
        JsonObject cat = new JsonObject();
        cat.addProperty("name", "news");
        cat.add("data", chans);
        JsonArray cats = new JsonArray();
        cats.add(cat);
        JsonObject out = ok(cats);
        out.addProperty("version", store.data.has("menu_version") ? store.data.get("menu_version").getAsInt() : 1);
        return out;
    }

    // ---- news lists (cloud beans: NewsListBean / NewsListBeanKt; v5 beans: XhnRmtNewsListBean)

    private JsonObject cloudItem(JsonObject n) {
        String id = Store.str(n, "id");
        String cid = Store.str(n, "classid");
        JsonObject ch = store.channel(cid);
        String pic = Store.str(n, "pic");
        long time = n.get("time").getAsLong();
        int replies = store.commentCount(id);
        JsonObject o = new JsonObject();
        o.addProperty("ID", id);
        o.addProperty("tid", id);
        o.addProperty("ClassID", cid);
        o.addProperty("ClassCn", ch == null ? "" : Store.str(ch, "title"));
        o.addProperty("title", Store.str(n, "title"));
        o.addProperty("absContent", Store.str(n, "summary"));
        o.addProperty("pic", pic);
        o.addProperty("ypic", pic);
        o.addProperty("IsPic", pic.isEmpty() ? "0" : "1");
        o.addProperty("IsAtlas", n.has("IsAtlas") ? Store.str(n, "IsAtlas") : "0");
        o.addProperty("IsBigPic", 0);
        o.addProperty("PublishTime", time);
        o.addProperty("pushtime", time);
        o.addProperty("lasttime", time);
        o.addProperty("Url", "/h5/news/" + id + ".html");
        o.addProperty("Hits", String.valueOf(store.hits.get(id).get()));
        o.addProperty("reply", replies);
        o.addProperty("replynumber", String.valueOf(replies));
        o.addProperty("support", store.newsLikeCount(id));
        o.addProperty("isreply", 1);
        o.addProperty("flag", 0);
        o.addProperty("from", Store.str(n, "source"));
        o.addProperty("tnum", "0");
        return o;
    }

    private JsonObject cloudList(Req r) {
        List<JsonObject> all = store.newsOf(classIds(r));
        JsonArray items = new JsonArray();
        for (JsonObject n : page(all, r)) items.add(cloudItem(n));
        JsonObject d = new JsonObject();
        d.addProperty("total", String.valueOf(all.size()));
        d.addProperty("totalpages", String.valueOf(pages(all.size(), r)));
        d.addProperty("lasttime", all.isEmpty() ? "" : String.valueOf(all.get(all.size() - 1).get("time").getAsLong()));
        d.addProperty("flag", 0);
        d.addProperty("default", 0);
        d.add("menu", new JsonArray());
        d.add("data", items);
        JsonObject out = ok(d);
        out.addProperty("rtime", Store.now());
        out.addProperty("desc", "");
        return out;
    }

    private JsonObject rmtItem(JsonObject n) {
        String id = Store.str(n, "id");
        String cid = Store.str(n, "classid");
        JsonObject ch = store.channel(cid);
        String pic = Store.str(n, "pic");
        long time = n.get("time").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("tid", id);
        o.addProperty("title", Store.str(n, "title"));
        o.addProperty("class_id", cid);
        o.addProperty("class_name", ch == null ? "" : Store.str(ch, "title"));
        o.addProperty("source", Store.str(n, "source"));
        o.addProperty("description", Store.str(n, "summary"));
        o.addProperty("picture_url", pic);
        JsonArray thumbs = new JsonArray();
        if (!pic.isEmpty()) thumbs.add(pic);
        o.add("thumb_pictures", thumbs);
        o.addProperty("publish_time", time);
        o.addProperty("pushtime", time);
        o.addProperty("news_type", n.has("news_type") ? Store.str(n, "news_type") : "0");
        if (n.has("ui_type")) o.addProperty("ui_type", Store.str(n, "ui_type"));
        o.addProperty("url", "/h5/news/" + id + ".html");
        o.addProperty("comment_number", String.valueOf(store.commentCount(id)));
        o.addProperty("read_number", String.valueOf(store.hits.get(id).get()));
        o.addProperty("support_number", String.valueOf(store.newsLikeCount(id)));
        o.addProperty("can_comment", 1);
        o.addProperty("can_support", 1);
        return o;
    }

    private JsonObject rmtList(Req r, List<JsonObject> all) {
        JsonArray items = new JsonArray();
        for (JsonObject n : page(all, r)) items.add(rmtItem(n));
        JsonObject d = new JsonObject();
        d.add("data", items);
        d.addProperty("list_version", Store.now());
        d.add("menu", new JsonArray());
        d.addProperty("rtime", Store.now());
        d.addProperty("total", all.size());
        d.addProperty("totalpages", pages(all.size(), r));
        return ok(d);
    }

    // ---- details (cloud: the NewsDetailPackage data read by NewsDetailModel.parseNewsDetail; v5: NewsDetailBeanForRmt)

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject cloudDetail(String id, Store.User u) {
        JsonObject n = store.newsItem(id);
        store.read(u, id);
        JsonObject d = cloudItem(n);
        d.addProperty("Content", b64(Store.str(n, "content")));
        d.addProperty("content_text", Store.str(n, "content").replaceAll("<[^>]+>", ""));
        d.addProperty("Author", Store.str(n, "author"));
        d.addProperty("Editor", Store.str(n, "author"));
        d.addProperty("Source", Store.str(n, "source"));
        d.addProperty("ParentID", "0");
        d.addProperty("ParentName", "");
        d.addProperty("share_img", Store.str(n, "pic"));
        d.addProperty("share_desc", Store.str(n, "summary"));
        d.addProperty("css_type", 0);
        d.addProperty("zt", "");
        d.addProperty("issupport", store.newsLikes.getOrDefault(id, java.util.Set.of()).contains(u == null ? "" : "u" + u.uid) ? 1 : 0);
        d.addProperty("isStore", store.isFavourite(u, id) ? 1 : 0);
        d.addProperty("isindex", 0);
        JsonArray related = new JsonArray();
        for (JsonObject o : store.newsOf(List.of(Store.str(n, "classid")))) {
            if (!Store.str(o, "id").equals(id) && related.size() < 3) related.add(cloudItem(o));
        }
        d.add("related", related);
        d.add("comment", commentArray(store.commentsOf(id).subList(0, Math.min(3, store.commentsOf(id).size())), false));
        d.add("adimg", new JsonArray());
        d.add("pushlist", new JsonArray());
        return ok(d);
    }

    private JsonObject rmtDetail(String id, Store.User u) {
        JsonObject n = store.newsItem(id);
        store.read(u, id);
        JsonObject d = rmtItem(n);
        String content = Store.str(n, "content");
        d.addProperty("author", Store.str(n, "author"));
        d.addProperty("editor", Store.str(n, "author"));
        d.addProperty("content_base64", b64(content));
        d.addProperty("text_content_base64", b64(content.replaceAll("<[^>]+>", "")));
        d.addProperty("wx_content_base64", "");
        d.addProperty("h5_content", "");
        d.add("content_images", new JsonArray());
        d.add("file", new JsonArray());
        d.addProperty("css_type", 0);
        d.addProperty("is_collect", store.isFavourite(u, id) ? 1 : 0);
        d.addProperty("pv", String.valueOf(store.hits.get(id).get()));
        d.addProperty("share_desc", Store.str(n, "summary"));
        d.addProperty("share_img", Store.str(n, "pic"));
        d.addProperty("version", "1");
        d.addProperty("icon_like", "");
        d.addProperty("icon_liked", "");
        d.addProperty("comment_number", store.commentCount(id));
        d.addProperty("support_number", store.newsLikeCount(id));
        d.addProperty("news_type", 0);
        return ok(d);
    }

    // ---- comments (CommentBean / MyCommentBean / ReplyBean; each item the Comment view bean)

    private JsonObject commentJson(Store.Comment c, boolean withNews) {
        Store.User u = store.users.get(c.uid);
        JsonObject o = new JsonObject();
        o.addProperty("ID", c.id);
        o.addProperty("NewsID", c.newsId);
        o.addProperty("UserID", c.uid);
        o.addProperty("UserName", u == null ? "" : u.username);
        o.addProperty("avatar", u == null ? "" : u.photo);
        o.addProperty("Content", c.content);
        o.addProperty("AddTime", c.addTime);
        o.addProperty("upvote", c.likers.size());
        List<Store.Comment> replies = store.repliesOf(c.id);
        o.addProperty("reply_num", replies.size());
        JsonArray ra = new JsonArray();
        if (c.parentId == null) for (Store.Comment rc : replies) ra.add(commentJson(rc, false));
        o.add("reply", ra);
        JsonArray imgs = new JsonArray();
        c.imgs.forEach(imgs::add);
        o.add("imgs", imgs);
        o.addProperty("isguest", 0);
        if (withNews) {
            JsonObject n = store.news.get(c.newsId);
            o.addProperty("Title", n == null ? "" : Store.str(n, "title"));
            o.addProperty("ClassID", n == null ? "" : Store.str(n, "classid"));
            o.addProperty("Url", "/h5/news/" + c.newsId + ".html");
        }
        return o;
    }

    private JsonArray commentArray(List<Store.Comment> list, boolean withNews) {
        JsonArray a = new JsonArray();
        for (Store.Comment c : list) a.add(commentJson(c, withNews));
        return a;
    }

    private JsonObject commentList(Req r, String newsId) {
        store.newsItem(newsId);
        List<Store.Comment> all = store.commentsOf(newsId);
        List<Store.Comment> hot = new ArrayList<>();
        if (r.num(1, "page") == 1) {
            for (Store.Comment c : all) if (!c.likers.isEmpty()) hot.add(c);
            hot.sort((a, b) -> b.likers.size() - a.likers.size());
            if (hot.size() > 3) hot = hot.subList(0, 3);
        }
        JsonObject list = new JsonObject();
        list.add("data", commentArray(page(all, r), false));
        list.addProperty("total", all.size());
        list.addProperty("totalpages", pages(all.size(), r));
        JsonObject d = new JsonObject();
        d.add("hot", commentArray(hot, false));
        d.add("list", list);
        return ok(d);
    }

    private JsonObject addComment(Req r, String parentId) {
        Store.User u = store.needSession(r.token());
        String newsId = r.get("id", "newsid", "tid");
        if (parentId != null && newsId == null) newsId = store.comment(parentId).newsId;
        List<String> imgs = new ArrayList<>();
        String gif = r.get("imgs");
        if (gif != null) imgs.add(gif);
        Store.Comment c = store.addComment(u, newsId, r.get("content"), parentId, imgs);
        return ok("评论成功", commentJson(c, false));
    }

    private JsonObject replies(Req r) {
        Store.Comment c = store.comment(r.get("cid", "comment_id", "id"));
        JsonObject d = new JsonObject();
        d.add("origial", commentJson(c, false));
        d.add("data", commentArray(page(store.repliesOf(c.id), r), false));
        return ok(d);
    }

    // ---- users (UserLoginPackage reads the fields under data, or at the top level on the CGI host; UserInfo)

    private JsonObject login(Store.User u) {
        String token = store.openSession(u);
        JsonObject d = new JsonObject();
        d.addProperty("uid", u.uid);
        d.addProperty("username", u.username);
        d.addProperty("uname", u.username);
        d.addProperty("email", "");
        d.addProperty("mobile", u.mobile);
        d.addProperty("photo", u.photo);
        d.addProperty("auth", token);
        d.addProperty("dateline", u.dateline);
        JsonObject out = ok("登录成功", d);
        for (Map.Entry<String, JsonElement> e : d.entrySet()) out.add(e.getKey(), e.getValue().deepCopy());
        return out;
    }

    private JsonObject oauthLogin(Req r) {
        String phone = r.get("phone");
        String code = r.get("code");
        if (phone != null && code != null) return login(store.loginWithCode(phone, code));
        String openId = r.get("uid");
        if (openId == null) throw new Store.Fail(Store.BAD_INPUT, "缺少授权信息");
        String key = r.get("logintype") + ":" + openId;
        Store.User u = store.users.get(key);
        if (u == null) {
            u = new Store.User();
            u.uid = key;
            u.mobile = "";
            u.password = "";
            u.username = r.get("screen_name") == null ? "用户" : r.get("screen_name");
            u.photo = r.get("profile_image_url") == null ? "" : r.get("profile_image_url");
            store.users.put(key, u);
        }
        return login(u);
    }

    private static JsonObject userInfo(Store.User u) {
        JsonObject d = new JsonObject();
        d.addProperty("uid", u.uid);
        d.addProperty("username", u.username);
        d.addProperty("nickname", u.username);
        d.addProperty("uname", u.username);
        d.addProperty("mobile", u.mobile);
        d.addProperty("email", "");
        d.addProperty("mobile_verified", u.mobile.isEmpty() ? "0" : "1");
        d.addProperty("email_verified", "0");
        d.addProperty("photo", u.photo);
        d.addProperty("dateline", String.valueOf(u.dateline));
        d.addProperty("regtime", String.valueOf(u.dateline));
        d.addProperty("2", "");
        d.addProperty("3", "");
        d.addProperty("4", "");
        return d;
    }

    // ---- CGI host: one script, the action picks the job

    private JsonObject cgi(Req r) {
        String action = r.get("action");
        if ("get_index_lbo".equals(action)) {
            JsonObject w = store.data.getAsJsonObject("welcome").deepCopy();
            JsonObject out = ok(w.has("pics") ? w.remove("pics") : new JsonArray());
            for (Map.Entry<String, JsonElement> e : w.entrySet()) out.add(e.getKey(), e.getValue());
            return out;
        }
        if ("get_news_content".equals(action)) return cloudDetail(r.get("id"), store.session(r.token()));
        return null;
    }

    // ---- images and pages

    private final Map<String, byte[]> images = new java.util.concurrent.ConcurrentHashMap<>();

    /** A solid-colour PNG whose colour follows from the file name. */
    private byte[] png(String path) {
        return images.computeIfAbsent(path, p -> {
            BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
            Color c = Color.getHSBColor((p.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
            for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, c.getRGB());
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", b);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return b.toByteArray();
        });
    }

    private byte[] page(String id) {
        JsonObject n = store.news.get(id);
        String html = n == null ? "<html><body><p>新闻不存在</p></body></html>"
                : "<html><head><meta charset=\"utf-8\"><title>" + Store.str(n, "title") + "</title></head><body><h1>"
                + Store.str(n, "title") + "</h1>" + Store.str(n, "content") + "</body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }
}
