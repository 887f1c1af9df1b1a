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
    private final List<PartRoutes> parts;
    private final XiangwenRoutes xiangwen;
    private final LoginRoutes login;

    /** A part's endpoints: answers its paths, null for the others. */
    interface PartRoutes {
        JsonObject route(Req r);
    }

    /** A part's answer holding this key (an array of event objects) is sent as a text/event-stream, one data line each. */
    static final String SSE = "__sse";
    /** A part answer that is an XML document, not JSON: the text under this key is sent as text/xml. */
    static final String XML = "__xml";
    /** A part answer that is plain text: the text under this key is sent as text/plain. */
    static final String TEXT = "__text";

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
        xiangwen = new XiangwenRoutes(store, this::cloudItem);
        login = new LoginRoutes(store);
        parts = List.of(new ZhengwuRoutes(store), new MediaRoutes(store, this::rmtItem), new LiveRoutes(), new AiRoutes(store), xiangwen, new ExtrasRoutes(store), new SearchRoutes(store, this::rmtItem, this::cloudItem), new MessageRoutes(store), new CommentRoutes(store, this::commentList, this::addComment, this::liker), login, new NewsBRoutes(store), new ZhuantiRoutes(store, this::rmtItem, this::cloudItem), new NewsARoutes(), new ReporterRoutes(store), new SmartCardRoutes(store), new NewslistRoutes(store, this::liker, this::cloudItem, this::rmtItem), new XinhunanhaoRoutes(store, login, this::rmtItem, xiangwen::module), new StartRoutes(store, this::rmtItem));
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
    /** A part's data file, next to data.json (stubs/server/<name>). */
    static JsonObject readData(String name) {
        try {
            return com.google.gson.JsonParser.parseString(Files.readString(dataFile().resolveSibling(name), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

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

    static final class Req {
        final String method, path;
        final Map<String, String> p = new HashMap<>();
        final HttpExchange ex;
        final byte[] body;
        /** Files of a multipart body, by field name. */
        final Map<String, byte[]> files = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            path = URLDecoder.decode(path, StandardCharsets.UTF_8).replaceAll("^/+|/+$", "");
            this.path = path;
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            body = ex.getRequestBody().readAllBytes();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
                multipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
        }

        /** Text parts become parameters; parts with a file name go to files (and their name to p). */
        private void multipart(String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (file.find()) {
                    files.put(name.group(1), bytes);
                    p.putIfAbsent(name.group(1), file.group(1));
                } else {
                    p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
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
                // Every img/ path gets a picture, even one that no data refers to, where a real
                // image host would have no file to serve. The picture is a flat colour chosen from
                // the path's hash, and the same path always gives the same picture.
                send(ex, 200, "image/png", png(r.path));
                return;
            }
            if (r.path.matches("h5/news/\\d+\\.html")) {
                send(ex, 200, "text/html; charset=utf-8", page(r.path.substring("h5/news/".length(), r.path.length() - ".html".length())));
                return;
            }
            if (r.path.matches("h5/[\\w-]+\\.html") && store.data.getAsJsonObject("pages").has(r.path.substring(3, r.path.length() - 5))) {
                send(ex, 200, "text/html; charset=utf-8", staticPage(r.path.substring(3, r.path.length() - 5)));
                return;
            }
            if (r.path.matches("media/[\\w-]+\\.wav")) {
                send(ex, 200, "audio/wav", silence());
                return;
            }
            if (r.path.startsWith("up/") && store.files.containsKey(r.path.substring(3))) {
                String t = java.net.URLConnection.guessContentTypeFromName(r.path);
                send(ex, 200, t == null ? "application/octet-stream" : t, store.files.get(r.path.substring(3)));
                return;
            }
            JsonObject out;
            try {
                out = route(r);
            } catch (Store.Fail f) {
                out = fail(f.errorId, f.getMessage());
            }
            if (out != null && out.has(SSE)) {
                StringBuilder b = new StringBuilder();
                for (JsonElement e : out.getAsJsonArray(SSE)) b.append("data: ").append(GSON.toJson(e)).append("\n\n");
                send(ex, 200, "text/event-stream; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (out != null && out.has(XML)) {
                send(ex, 200, "text/xml; charset=utf-8", out.get(XML).getAsString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (out != null && out.has(TEXT)) {
                send(ex, 200, "text/plain; charset=utf-8", out.get(TEXT).getAsString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (out == null) {
                System.err.println("back-end stand-in: no endpoint for " + r.method + " /" + r.path);
                send(ex, 404, "application/json; charset=utf-8", json(fail(Store.NOT_FOUND, "no such endpoint: " + r.path)));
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
    static JsonObject ok(String message, JsonElement data) {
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

    static JsonObject ok(JsonElement data) {
        return ok("success", data);
    }

    /** The app's business-error shape: statecode / state_code 0, error_id (20001 = sign in again, 404 = gone). */
    static JsonObject fail(int errorId, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("statecode", 0);
        o.addProperty("state_code", 0);
        o.addProperty("error_id", errorId);
        o.addProperty("message", message);
        o.addProperty("time", Store.now());
        return o;
    }

    /** Image, page and media paths in the data ("/img/...", "/h5/...", "/media/...") become URLs on this server. */
    private JsonElement absoluteEl(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(absoluteEl(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absoluteEl(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/img/") || s.startsWith("/h5/") || s.startsWith("/media/")) return new JsonPrimitive(baseUrl + s.substring(1));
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
            case "wxhnpush.php": {
                JsonObject cgi = cgi(r);
                if (cgi != null) return cgi;
                break;
            }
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
                if (!store.commentOrder.isEmpty()) {
                    store.seenComment.put(u.uid, Integer.parseInt(store.commentOrder.get(store.commentOrder.size() - 1).id));
                }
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
                // The code is printed on this server's console, and lastSmsCode can read it back,
                // rather than being sent to the phone by text message as a real sign-in service
                // would do.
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
            case "user/sms_password", "bbsapi/sms_password.php": {
                String phone = r.get("phone", "mobile");
                store.checkCode(phone, r.get("code"));
                Store.User u = store.byMobile(phone);
                if (u == null) throw new Store.Fail(Store.BAD_INPUT, "该手机号尚未注册");
                u.password = newPassword(r.get("password"));
                return ok("密码重置成功", null);
            }
            case "user/set_password", "bbsapi/ajax_changepwd.php": {
                Store.User u = store.needSession(r.token());
                if (!u.password.isEmpty() && !u.password.equals(r.get("pwdold"))) throw new Store.Fail(Store.BAD_INPUT, "原密码错误");
                u.password = newPassword(r.get("pwdnew"));
                return ok("密码修改成功", null);
            }
            case "user/set_avatar", "bbsapi/ajax_avator.php": {
                Store.User u = store.needSession(r.token());
                String key = r.get("avatar");
                if (key != null) {
                    // the key of a file uploaded before (upload/put), sent as a form field
                    if (!store.files.containsKey(key)) throw new Store.Fail(Store.BAD_INPUT, "头像图片不存在，请重新上传");
                    u.photo = baseUrl + "up/" + key;
                } else {
                    // the raw image bytes as the body
                    if (r.body.length == 0) throw new Store.Fail(Store.BAD_INPUT, "请选择头像图片");
                    String name = r.get("FileName");
                    String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
                    u.photo = saveFile("avatar/" + u.uid + "/" + Long.toHexString(System.nanoTime()) + ext, r.body);
                }
                JsonObject d = new JsonObject();
                d.addProperty("url", u.photo);
                JsonObject out = ok("头像修改成功", d);
                out.addProperty("url", u.photo);
                return out;
            }
            case "user/logout_account": {
                Store.User u = store.needSession(r.token());
                String phone = r.get("phone", "mobile");
                if (phone == null || !phone.equals(u.mobile)) throw new Store.Fail(Store.BAD_INPUT, "请使用本账号绑定的手机号");
                store.checkCode(phone, r.get("code"));
                store.removeUser(u);
                return ok("账号已注销", null);
            }
            case "oauth/bind", "bbsapi/three_port.php": {
                Store.User u = store.needSession(r.token());
                store.bind(u, r.get("logintype"), r.get("uid"));
                return bindings(u, "绑定成功");
            }
            case "oauth/getBind", "bbsapi/three_relation.php":
                return bindings(store.needSession(r.token()), "success");
            case "oauth/verify", "bbsapi/three_verf.php": {
                JsonObject d = new JsonObject();
                d.addProperty("isBind", store.oauthLinks.containsKey(r.get("logintype") + ":" + r.get("uid")) ? 1 : 0);
                return ok(d);
            }
            // uploads: a token, then the file posted to the token's endpoint, then served under up/
            case "v5/upload/getuploadtokenv2", "upload/getuploadtokenv2":
                return uploadToken(r);
            case "upload/put":
                return uploadPut(r);
            // lists and settings the common part reads
            case "v5/xhnhotword/hotList": {
                JsonArray a = new JsonArray();
                for (JsonElement w : store.array("hot_words")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("title", w.getAsString());
                    o.addProperty("word", w.getAsString());
                    a.add(o);
                }
                return ok(a);
            }
            case "v5/comment/user": {
                String uid = r.get("uid", "user_id");
                if (uid == null || !store.users.containsKey(uid)) throw new Store.Fail(Store.NOT_FOUND, "用户不存在");
                List<Store.Comment> theirs = new ArrayList<>();
                for (Store.Comment c : store.commentOrder) if (c.uid.equals(uid)) theirs.add(0, c);
                JsonObject d = new JsonObject();
                d.add("data", commentArray(page(theirs, r), true));
                return ok(d);
            }
            // the module page of a channel, and votes
            case "v5/xhn/geth5data":
                return modulePage(r);
            case "v5/vote/setVote": {
                String items = r.get("item_id");
                store.castVote(r.get("vote_id"), items == null ? List.of() : List.of(items.split(",")), liker(r));
                return ok("投票成功", null);
            }
            // media: video menu and play history, short videos, radio
            case "v5/xhn/getnoclassmenu": {
                JsonObject menus = store.data.getAsJsonObject("tab_menus");
                String tab = r.get("tab");
                if (tab == null || !menus.has(tab)) throw new Store.Fail(Store.NOT_FOUND, "栏目不存在");
                return ok(menus.get(tab).deepCopy());
            }
            case "v5/video/history": {
                String tid = r.get("tid");
                if (tid != null && store.news.containsKey(tid)) store.read(store.session(r.token()), tid);
                return ok("success", null);
            }
            case "v5/shortvideo/getCategory", "shortvideo/getCategory", "shortvideo/shortVideoNav":
                return ok(store.array("short_video_classes").deepCopy());
            case "v5/shortvideo/getList", "shortvideo/getList", "shortvideo/myList": {
                String uid = path.endsWith("myList") ? store.needSession(r.token()).uid : null;
                String cid = r.get("classid");
                List<JsonObject> all = new ArrayList<>();
                for (JsonObject v : store.shortVideos.values()) {
                    if ((uid == null || uid.equals(Store.str(v, "uid"))) && (cid == null || cid.equals("0") || cid.equals(Store.str(v, "classid")))
                            && (r.get("word") == null || Store.str(v, "title").contains(r.get("word")))) all.add(v);
                }
                if ("hot".equals(r.get("order"))) all.sort((a, b) -> store.commentCount(Store.str(b, "id")) - store.commentCount(Store.str(a, "id")));
                JsonArray items = new JsonArray();
                for (JsonObject v : page(all, r)) items.add(shortVideoItem(v));
                JsonObject d = new JsonObject();
                d.add("value", items);
                d.addProperty("total", String.valueOf(all.size()));
                d.addProperty("totalpages", pages(all.size(), r));
                d.addProperty("lasttime", all.isEmpty() ? "" : Store.str(all.get(all.size() - 1), "time"));
                d.addProperty("rtime", Store.now());
                d.addProperty("user_video_count", String.valueOf(all.size()));
                d.addProperty("is_vip", 0);
                return ok(d);
            }
            case "shortvideo/addComment": {
                Store.User u = store.needSession(r.token());
                store.shortVideo(r.get("id"));
                return ok("评论成功", commentJson(store.addComment(u, r.get("id"), r.get("content"), null, List.of()), false));
            }
            case "shortvideo/getCommentList": {
                String id = r.get("id");
                store.shortVideo(id);
                List<Store.Comment> all = store.commentsOf(id);
                JsonObject list = new JsonObject();
                list.addProperty("current_page", Math.max(1, r.num(1, "page")));
                list.addProperty("last_page", Math.max(1, pages(all.size(), r)));
                list.addProperty("per_page", DEFAULT_PAGE_SIZE);
                list.addProperty("total", all.size());
                list.add("data", commentArray(page(all, r), false));
                JsonObject d = new JsonObject();
                d.add("list", list);
                return ok(d);
            }
            case "shortvideo/commentUp": {
                Store.Comment c = store.comment(r.get("cid"));
                Store.like(c.likers, liker(r));
                JsonObject d = new JsonObject();
                d.addProperty("upvote", c.likers.size());
                return ok("点赞成功", d);
            }
            case "v5/voice/getMain":
                return voiceMain(r);
            case "v5/voice/getVoiceDetail": {
                JsonObject radio = radio(r.get("rv_id"));
                List<JsonElement> programs = new ArrayList<>();
                radio.getAsJsonArray("programs").forEach(programs::add);
                JsonArray items = new JsonArray();
                for (JsonElement e : page(programs, r)) items.add(program(radio, e.getAsJsonObject()));
                JsonObject detail = new JsonObject();
                detail.addProperty("count", programs.size());
                detail.addProperty("id", radio.get("id").getAsInt());
                detail.addProperty("intro", Store.str(radio, "intro"));
                detail.addProperty("name", Store.str(radio, "name"));
                detail.addProperty("picture_url", Store.str(radio, "pic"));
                JsonObject d = new JsonObject();
                d.add("data", items);
                d.add("detail", detail);
                return ok(d);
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
        if (path.matches("api/app/v\\d+/feedback/(add|log|action)")) {
            // feedback, client logs and actions (the audio/video session log): kept in the order they came
            store.feedback.add(path.substring(path.lastIndexOf('/') + 1) + " " + new String(r.body, StandardCharsets.UTF_8));
            return ok(null);
        }
        if (path.matches("/?usergrow/api/v\\d+/.+")) {
            JsonObject grow = usergrow(r, path.split("/")[2], path.substring(path.indexOf('/', 13) + 1));
            if (grow != null) return grow;
        }
        if (path.matches("(v5/)?comment/\\d+") || path.matches("wzcomment/\\d+")) {
            String id = path.substring(path.lastIndexOf('/') + 1);
            if (r.is("DELETE")) {
                store.deleteComment(store.needSession(r.token()), id);
                return ok("删除成功", null);
            }
            return commentList(r, id);
        }
        // the parts' endpoints, each in a file of its own next to this one
        for (PartRoutes part : parts) {
            JsonObject o = part.route(r);
            if (o != null) return o;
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

    static <T> List<T> page(List<T> all, Req r) {
        int page = Math.max(1, r.num(1, "page"));
        int size = Math.min(50, Math.max(1, r.num(DEFAULT_PAGE_SIZE, "pagesize", "page_size", "size", "limit")));
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static int pages(int total, Req r) {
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
        int version = store.data.has("menu_version") ? store.data.get("menu_version").getAsInt() : 1;
        if (r.path.startsWith("v5/")) { // v5 (DingyueListBeanForRmt): data = {version, data: [groups]}
            JsonObject inner = new JsonObject();
            inner.addProperty("version", version);
            inner.add("data", cats);
            return ok(inner);
        }
        JsonObject out = ok(cats);
        out.addProperty("version", version);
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
        o.addProperty("from", 0);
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
        if (n.has("tuji")) {
            JsonArray tuji = new JsonArray();
            for (JsonElement e : n.getAsJsonArray("tuji")) {
                JsonObject t = e.getAsJsonObject(), i = new JsonObject();
                for (String[] k : new String[][] {{"id", "ID"}, {"title", "Title"}, {"picture_url", "ImageUrl"}, {"description", "Content"}}) i.add(k[0], t.get(k[1]));
                tuji.add(i);
            }
            o.add("tuji", tuji);
        }
        if (n.has("news_type") && n.has("video")) o.add("video", n.get("video"));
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
        d.addProperty("zt", 0);
        d.addProperty("issupport", store.newsLikes.getOrDefault(id, java.util.Set.of()).contains(u == null ? "" : "u" + u.uid) ? 1 : 0);
        d.addProperty("isStore", store.isFavourite(u, id) ? 1 : 0);
        d.addProperty("isindex", 0);
        if (n.has("video")) d.add("video", n.get("video"));
        if (n.has("tuji")) {
            d.addProperty("tnum", String.valueOf(n.getAsJsonArray("tuji").size()));
            d.add("tuji", n.get("tuji"));
        }
        JsonArray related = new JsonArray();
        for (JsonObject o : store.newsOf(List.of(Store.str(n, "classid")))) {
            if (!Store.str(o, "id").equals(id) && related.size() < 3) related.add(cloudItem(o));
        }
        d.add("related", related);
        d.add("comment", detailComments(store.commentsOf(id).subList(0, Math.min(3, store.commentsOf(id).size()))));
        d.add("adimg", new JsonArray());
        d.add("pushlist", new JsonArray());
        return ok(d);
    }

    /** A detail's embedded comments, in the shape the detail page stores them (NewsDetailModel.parseComment). */
    private JsonArray detailComments(List<Store.Comment> list) {
        JsonArray a = new JsonArray();
        for (Store.Comment c : list) {
            Store.User u = store.users.get(c.uid);
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("author", u == null ? "" : u.username);
            o.addProperty("dateline", c.addTime);
            o.addProperty("avatar", u == null ? "" : u.photo);
            o.addProperty("content", c.content);
            o.addProperty("upvote", c.likers.size());
            List<Store.Comment> replies = store.repliesOf(c.id);
            o.addProperty("reply_num", replies.size());
            if (c.parentId == null) o.add("reply", detailComments(replies));
            a.add(o);
        }
        return a;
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
        Store.User me = r.token() == null ? null : store.users.get(store.sessions.getOrDefault(r.token(), ""));
        if (phone != null && code != null && me != null && me.mobile.isEmpty()) {
            // the signed-in third-party account binds this phone
            store.checkCode(phone, code);
            if (store.byMobile(phone) != null) throw new Store.Fail(Store.BAD_INPUT, "该手机号已绑定其他账号");
            me.mobile = phone;
            return login(me);
        }
        if (phone != null && code != null) return login(store.loginWithCode(phone, code));
        String openId = r.get("uid");
        if (openId == null) throw new Store.Fail(Store.BAD_INPUT, "缺少授权信息");
        String key = r.get("logintype") + ":" + openId;
        Store.User u = store.users.get(store.oauthLinks.getOrDefault(key, key));
        if (u == null) {
            u = new Store.User();
            u.uid = key;
            u.mobile = "";
            u.password = "";
            u.username = r.get("screen_name") == null ? "用户" : r.get("screen_name");
            u.photo = r.get("profile_image_url") == null ? "" : r.get("profile_image_url");
            store.users.put(key, u);
            store.oauthLinks.put(key, key);
        }
        return login(u);
    }

    private JsonObject userInfo(Store.User u) {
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
        for (String t : new String[] {"2", "3", "4"}) d.addProperty(t, store.isBound(u, t) ? "1" : "0");
        return d;
    }

    private static String newPassword(String p) {
        if (p == null || p.length() < 6) throw new Store.Fail(Store.BAD_INPUT, "密码不能少于6位");
        return p;
    }

    /** The third-party accounts linked to a user (UserBindPackage: isBind, "2" QQ, "3" WeChat, "4" Weibo). */
    private JsonObject bindings(Store.User u, String message) {
        JsonObject d = new JsonObject();
        int any = 0;
        for (String t : new String[] {"2", "3", "4"}) {
            int b = store.isBound(u, t) ? 1 : 0;
            d.addProperty(t, b);
            any |= b;
        }
        d.addProperty("isBind", any);
        JsonObject out = ok(message, d);
        out.addProperty("errorcode", 0);
        return out;
    }

    // ---- uploads (QiniuConfigBean for the token; the upload answers {key, hash, url})

    private String saveFile(String key, byte[] bytes) {
        store.files.put(key, bytes);
        return baseUrl + "up/" + key;
    }

    private JsonObject uploadToken(Req r) {
        String appId = r.get("appid"), time = r.get("timestamp"), sign = r.get("signature");
        if (appId == null || time == null || sign == null || !sign.equalsIgnoreCase(md5((appId + time).getBytes(StandardCharsets.UTF_8)))) {
            throw new Store.Fail(Store.BAD_INPUT, "签名错误");
        }
        String token = Long.toHexString(System.nanoTime()) + Integer.toHexString(r.hashCode());
        store.uploadTokens.put(token, Store.now() + 3600);
        String type = r.get("filetype");
        JsonObject d = new JsonObject();
        d.addProperty("domain", baseUrl + "up/");
        d.addProperty("endpoint", baseUrl + "upload/put");
        d.addProperty("expires", 3600);
        d.addProperty("filepath", (r.get("scene") == null ? "file" : r.get("scene")) + "/" + java.time.LocalDate.now().toString().replace("-", ""));
        d.addProperty("upToken", token);
        d.addProperty("max_size", "video".equals(type) ? 200L << 20 : 20L << 20);
        d.addProperty("max_width", 1080);
        return ok(d);
    }

    private JsonObject uploadPut(Req r) {
        Long until = r.get("token") == null ? null : store.uploadTokens.get(r.get("token"));
        if (until == null || until < Store.now()) throw new Store.Fail(Store.BAD_INPUT, "上传凭证无效或已过期");
        byte[] file = r.files.get("file");
        String key = r.get("key");
        if (file == null || key == null || key.contains("..")) throw new Store.Fail(Store.BAD_INPUT, "缺少上传文件");
        JsonObject out = new JsonObject();
        out.addProperty("url", saveFile(key, file));
        out.addProperty("key", key);
        out.addProperty("hash", md5(file));
        return out;
    }

    static String md5(byte[] bytes) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x & 0xff));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the module page of a channel (v5/xhn/geth5data; BaseBeanData of Module, by module_type)

    private JsonObject modulePage(Req r) {
        String id = r.get("page_id");
        JsonObject ch = id == null ? null : store.channel(id);
        if (ch == null) throw new Store.Fail(Store.NOT_FOUND, "页面不存在");
        JsonObject setup = store.data.getAsJsonObject("module_pages").getAsJsonObject(id);
        JsonArray modules = new JsonArray();
        if (r.num(1, "page") == 1 && setup != null) {
            if (setup.has("banner")) {
                JsonObject b = new JsonObject();
                b.add("data", rmtItems(setup.getAsJsonArray("banner")));
                b.addProperty("ui_type", 5);
                b.addProperty("is_more", "0");
                b.addProperty("more_url", "");
                modules.add(module(1, "", b));
            }
            for (JsonElement v : setup.has("votes") ? setup.getAsJsonArray("votes") : new JsonArray()) {
                modules.add(module(0, "", voteItem(store.vote(v.getAsString()))));
            }
            for (JsonElement x : setup.has("xiangwen") ? setup.getAsJsonArray("xiangwen") : new JsonArray()) modules.add(xiangwen.module(x.getAsJsonObject(), id));
            for (JsonElement m : setup.has("modules") ? setup.getAsJsonArray("modules") : new JsonArray()) {
                modules.add(setupModule(m.getAsJsonObject()));
            }
        }
        List<JsonObject> all = store.newsOf(List.of(id));
        for (JsonObject n : page(all, r)) modules.add(module(0, "", rmtItem(n)));
        JsonObject d = new JsonObject();
        d.addProperty("total", String.valueOf(all.size()));
        d.addProperty("name", Store.str(ch, "title"));
        d.addProperty("totalpage", pages(all.size(), r));
        d.addProperty("list_version", r.get("list_version") == null ? String.valueOf(Store.now()) : r.get("list_version"));
        d.add("data", modules);
        return ok(d);
    }

    /**
     * A module set up for a channel page (module_pages.<id>.modules), built from what is kept: type 0 with a topic is the
     * topic's card (news_type 2, its tags' news, drawn as topic_ui_type), 4 a featured card (class_type) of news items,
     * 25 a countdown to end_time over a news item, 26 a service grid (each service with its news items), 29 a morning brief
     * listing news items under the content image, 21 a short-video card of short videos, 24 today's reviews (a user's review
     * of a news item, with its score), 15 a 高层动态 card and 17 a 24-hour list card of news items, 30 the departments'
     * publish card (each department, kept as services, with its news items); type 0 with a theme is a content theme
     * (news_type 13) over news items, with a quick_topic the topic as a quick topic (news_type 11); 18 the editor picks
     * (news items), 28 a 湘问 card (its grid entries, scheme and news items), 22 a 新湖南号 recommendation of accounts
     * (search.json's, described in xinhunanhao.json).
     */
    private JsonObject setupModule(JsonObject s) {
        int type = s.get("type").getAsInt();
        JsonObject d;
        if (type == 26 || type == 30) {
            JsonArray services = new JsonArray();
            for (JsonElement e : s.getAsJsonArray("services")) {
                JsonObject v = e.getAsJsonObject(), o = new JsonObject();
                JsonArray news = new JsonArray();
                for (JsonElement id : v.getAsJsonArray("news")) news.add(rmtItem(store.newsItem(id.getAsString())));
                for (String k : new String[] {"id", "title", "img_url"}) o.addProperty(k, Store.str(v, k));
                o.add("news_data", news);
                services.add(o);
            }
            JsonObject m = module(type, Store.str(s, "title"), new JsonObject());
            if (type == 30) m.getAsJsonObject("data").add("data", services);
            else m.add("data", services);
            m.addProperty("id", Store.str(s, "id"));
            return m;
        }
        if (type == 25) {
            JsonObject n = rmtItem(store.newsItem(Store.str(s, "news")));
            d = new JsonObject();
            d.add("data", n);
            for (String[] k : new String[][] {{"picture_url", "picture_url"}, {"news_id", "tid"}, {"news_url", "url"}, {"news_title", "title"}}) d.add(k[0], n.get(k[1]));
            d.addProperty("end_time", s.get("end_time").getAsLong());
        } else if (type == 4 || type == 15 || type == 17) {
            d = new JsonObject();
            d.add("data", rmtItems(s.getAsJsonArray("news")));
            d.addProperty("class_type", Store.str(s, "class_type"));
            d.addProperty("scheme", Store.str(s, "scheme"));
        } else if (type == 29) {
            JsonArray items = new JsonArray();
            for (JsonElement id : s.getAsJsonArray("news")) {
                JsonObject n = rmtItem(store.newsItem(id.getAsString())), i = new JsonObject();
                for (String[] k : new String[][] {{"title", "title"}, {"content", "description"}, {"pic", "picture_url"}, {"url", "url"}}) i.add(k[0], n.get(k[1]));
                i.addProperty("type", "0");
                items.add(i);
            }
            d = new JsonObject();
            d.add("data", items);
            d.addProperty("scheme", Store.str(s, "scheme"));
            d.addProperty("show_num", String.valueOf(items.size()));
            d.addProperty("isLoadMore", "0");
        } else if (type == 21) {
            JsonArray items = new JsonArray();
            for (JsonElement id : s.getAsJsonArray("videos")) items.add(shortVideoItem(store.shortVideo(id.getAsString())));
            d = new JsonObject();
            d.add("data", items);
            d.addProperty("scheme", baseUrl() + Store.str(s, "scheme").substring(1));
            d.addProperty("show_video_title", "1");
            d.addProperty("show_num", items.size());
        } else if (type == 24) {
            JsonArray items = new JsonArray();
            for (JsonElement e : s.getAsJsonArray("reviews")) {
                JsonObject v = e.getAsJsonObject(), i = new JsonObject();
                Store.User u = store.users.get(Store.str(v, "uid"));
                i.add("news", rmtItem(store.newsItem(Store.str(v, "news"))));
                for (String[] k : new String[][] {{"ID", "id"}, {"NewsID", "news"}, {"UserID", "uid"}, {"Content", "content"}}) i.addProperty(k[0], Store.str(v, k[1]));
                i.addProperty("UserName", u == null ? "" : u.username);
                i.addProperty("avatar", u == null ? "" : u.photo);
                i.addProperty("score", v.get("score").getAsInt());
                items.add(i);
            }
            d = new JsonObject();
            d.add("data", items);
            d.addProperty("show_num", items.size());
        } else if (type == 18) {
            d = new JsonObject();
            d.add("data", rmtItems(s.getAsJsonArray("news")));
        } else if (type == 28) {
            d = new JsonObject();
            d.add("list", s.get("entries").deepCopy());
            d.addProperty("scheme", Store.str(s, "scheme"));
            d.add("data", rmtItems(s.getAsJsonArray("news")));
        } else if (type == 22) {
            JsonArray items = new JsonArray();
            JsonObject extra = readData("xinhunanhao.json").getAsJsonObject("accounts");
            for (JsonElement id : s.getAsJsonArray("accounts")) {
                JsonObject a = login.account(id.getAsString()), o = new JsonObject();
                for (String k : new String[] {"account_id", "account_name", "avatar", "desc"}) o.addProperty(k, Store.str(a, k));
                o.addProperty("describe", Store.str(extra.getAsJsonObject(id.getAsString()), "describe"));
                items.add(o);
            }
            d = new JsonObject();
            d.add("data", items);
            d.addProperty("scheme", Store.str(s, "scheme"));
        } else if (s.has("quick_topic")) {
            d = topicItem(Store.str(s, "quick_topic"), "0");
            d.addProperty("news_type", "11");
        } else if (s.has("theme")) {
            d = themeItem(Store.str(s, "theme"), s.getAsJsonArray("news"));
        } else {
            d = topicItem(Store.str(s, "topic"), Store.str(s, "topic_ui_type"));
        }
        JsonObject m = module(type, Store.str(s, "title"), d);
        m.addProperty("id", Store.str(s, "id"));
        m.addProperty("content", Store.str(s, "content"));
        return m;
    }

    private JsonArray themes;

    /** A content theme of newslist.json as a list item: news_type 13 with the theme and its news items under theme. */
    private JsonObject themeItem(String id, JsonArray newsIds) {
        if (themes == null) {
            themes = readData("newslist.json").getAsJsonArray("themes");
        }
        for (JsonElement e : themes) {
            JsonObject t = e.getAsJsonObject();
            if (!Store.str(t, "id").equals(id)) continue;
            JsonArray news = new JsonArray();
            for (JsonElement n : newsIds) news.add(rmtItem(store.newsItem(n.getAsString())));
            JsonObject theme = new JsonObject(), o = new JsonObject();
            theme.addProperty("id", t.get("id").getAsInt());
            theme.addProperty("title", Store.str(t, "title"));
            theme.addProperty("picture", Store.str(t, "thumb_picture"));
            theme.addProperty("article_num", Store.str(t, "article_num"));
            theme.add("news", news);
            o.addProperty("tid", id);
            o.addProperty("title", Store.str(t, "title"));
            o.addProperty("news_type", "13");
            o.addProperty("url", Store.str(t, "url"));
            o.add("theme", theme);
            return o;
        }
        throw new Store.Fail(Store.NOT_FOUND, "主题不存在");
    }

    private JsonArray topics;

    /** A topic of zhuanti.json as a list item: news_type 2 with its tags' news under topic.news. */
    private JsonObject topicItem(String id, String uiType) {
        if (topics == null) {
            topics = readData("zhuanti.json").getAsJsonArray("topics");
        }
        for (JsonElement e : topics) {
            JsonObject t = e.getAsJsonObject();
            if (!Store.str(t, "id").equals(id)) continue;
            JsonArray news = new JsonArray(), images = new JsonArray();
            for (JsonElement tag : t.getAsJsonArray("tags")) {
                for (JsonElement n : tag.getAsJsonObject().getAsJsonArray("news")) {
                    JsonObject item = rmtItem(store.newsItem(n.getAsString()));
                    news.add(item);
                    images.add(item.get("picture_url"));
                }
            }
            JsonObject topic = new JsonObject(), o = new JsonObject();
            topic.addProperty("topic_ui_type", uiType);
            topic.add("news", news);
            topic.add("images", images);
            topic.addProperty("count", news.size());
            o.addProperty("tid", id);
            o.addProperty("title", Store.str(t, "title"));
            o.addProperty("class_id", "0");
            o.addProperty("description", Store.str(t, "descriptions"));
            o.addProperty("picture_url", Store.str(t, "picurl"));
            o.addProperty("news_type", "2");
            o.addProperty("url", Store.str(t, "url"));
            o.add("topic", topic);
            return o;
        }
        throw new Store.Fail(Store.NOT_FOUND, "专题不存在");
    }

    private JsonArray rmtItems(JsonArray newsIds) {
        JsonArray items = new JsonArray();
        for (JsonElement id : newsIds) items.add(rmtItem(store.newsItem(id.getAsString())));
        return items;
    }

    private static JsonObject module(int type, String title, JsonObject data) {
        JsonObject m = new JsonObject();
        m.addProperty("module_type", String.valueOf(type));
        m.addProperty("title", title);
        m.addProperty("show_title", !title.isEmpty());
        m.add("data", data);
        return m;
    }

    /** A vote shown as a list item (news_type 8) with its counts as kept. */
    private JsonObject voteItem(JsonObject v) {
        JsonObject news = rmtItem(store.newsItem(Store.str(v, "news"))), o = news.deepCopy();
        o.addProperty("news_type", "8");
        JsonObject vote = new JsonObject();
        for (String k : new String[] {"id", "title", "description", "type", "style_type", "start_time", "end_time"}) vote.add(k, v.get(k));
        int state = Store.voteState(v);
        vote.addProperty("state", state);
        vote.addProperty("stateStr", state == 0 ? "未开始" : state == 1 ? "进行中" : "已结束");
        vote.add("news", news);
        int total = 0;
        for (JsonElement i : v.getAsJsonArray("items")) total += store.votes.get(Store.str(i.getAsJsonObject(), "id")).get();
        JsonArray items = new JsonArray();
        for (JsonElement e : v.getAsJsonArray("items")) {
            String iid = Store.str(e.getAsJsonObject(), "id");
            int n = store.votes.get(iid).get();
            float rate = total == 0 ? 0f : (float) n / total;
            JsonObject i = new JsonObject();
            i.addProperty("id", iid);
            i.addProperty("vote_id", Store.str(v, "id"));
            i.addProperty("title", Store.str(e.getAsJsonObject(), "title"));
            i.addProperty("votes", n);
            i.addProperty("rate", Math.round(rate * 100) + "%");
            i.addProperty("rateFloat", rate);
            items.add(i);
        }
        vote.add("item", items);
        o.add("vote", vote);
        return o;
    }

    // ---- media (WitnessItem / Witness for short videos; MediaAudioDataBean and AudioChannelDataBean for radio)

    private JsonObject shortVideoItem(JsonObject v) {
        String id = Store.str(v, "id");
        Store.User u = store.users.get(Store.str(v, "uid"));
        JsonObject cls = null;
        for (JsonElement c : store.array("short_video_classes")) if (Store.str(c.getAsJsonObject(), "ClassID").equals(Store.str(v, "classid"))) cls = c.getAsJsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("classid", Store.str(v, "classid"));
        o.addProperty("classname", cls == null ? "" : Store.str(cls, "ClassCn"));
        o.addProperty("title", Store.str(v, "title"));
        o.addProperty("content", Store.str(v, "title"));
        o.addProperty("picture", Store.str(v, "pic"));
        o.addProperty("video", Store.str(v, "video"));
        o.addProperty("url", Store.str(v, "video"));
        o.addProperty("duration", v.get("duration").getAsInt());
        o.addProperty("size", v.get("size").getAsInt());
        o.addProperty("publish_time", v.get("time").getAsInt());
        // WitnessListModel reads addtime as "yyyy-MM-dd HH:m:s" (China time)
        o.addProperty("addtime", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                .format(java.time.Instant.ofEpochSecond(v.get("time").getAsLong()).atZone(java.time.ZoneId.of("Asia/Shanghai"))));
        o.addProperty("userid", Integer.parseInt(Store.str(v, "uid")));
        o.addProperty("username", u == null ? "" : u.username);
        o.addProperty("avator", u == null ? "" : u.photo);
        o.addProperty("location", Store.str(v, "location"));
        o.addProperty("comment", store.commentCount(id));
        o.addProperty("upvote", v.has("upvote") ? Store.str(v, "upvote") : "0");
        o.addProperty("is_jing", "0");
        o.addProperty("is_top", "0");
        o.addProperty("is_vip", "0");
        o.addProperty("status", 1);
        return o;
    }

    private JsonObject radio(String id) {
        for (JsonElement e : store.array("radios")) if (Store.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new Store.Fail(Store.NOT_FOUND, "电台不存在");
    }

    /** A radio programme: the news item it reads, with its audio. */
    private JsonObject program(JsonObject radio, JsonObject p) {
        JsonObject n = store.newsItem(Store.str(p, "tid"));
        String tid = Store.str(n, "id");
        JsonObject o = new JsonObject();
        o.addProperty("tid", tid);
        o.addProperty("title", Store.str(n, "title"));
        o.addProperty("description", Store.str(n, "summary"));
        o.addProperty("content", Store.str(n, "summary"));
        o.addProperty("pic", Store.str(n, "pic"));
        o.addProperty("picture_url", Store.str(n, "pic"));
        o.addProperty("audioUrl", Store.str(p, "audio"));
        o.addProperty("audioDuration", p.get("duration").getAsInt());
        o.addProperty("class_id", Store.str(radio, "id"));
        o.addProperty("class_name", Store.str(radio, "name"));
        o.addProperty("publish_time", n.get("time").getAsInt());
        o.addProperty("read_number", store.hits.get(tid).get());
        o.addProperty("comment_number", store.commentCount(tid));
        o.addProperty("support_number", store.newsLikeCount(tid));
        o.addProperty("can_comment", 1);
        o.addProperty("can_support", 1);
        o.addProperty("url", "/h5/news/" + tid + ".html");
        o.addProperty("news_type", 0);
        o.addProperty("type", 0);
        return o;
    }

    private JsonObject voiceMain(Req r) {
        JsonArray radios = new JsonArray(), latest = new JsonArray();
        List<JsonObject> programs = new ArrayList<>();
        int order = 0;
        for (JsonElement e : store.array("radios")) {
            JsonObject rd = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("id", rd.get("id").getAsInt());
            o.addProperty("name", Store.str(rd, "name"));
            o.addProperty("intro", Store.str(rd, "intro"));
            o.addProperty("picture_url", Store.str(rd, "pic"));
            o.addProperty("total", rd.getAsJsonArray("programs").size());
            o.addProperty("orders", ++order);
            o.addProperty("status", 1);
            radios.add(o);
            for (JsonElement p : rd.getAsJsonArray("programs")) programs.add(program(rd, p.getAsJsonObject()));
        }
        programs.sort((a, b) -> b.get("publish_time").getAsInt() - a.get("publish_time").getAsInt());
        for (JsonObject p : page(programs, r)) latest.add(p);
        JsonObject d = new JsonObject();
        d.add("data", radios);
        d.add("hour24", latest);
        if (!programs.isEmpty()) {
            JsonObject p = programs.get(0), top = new JsonObject();
            top.addProperty("id", Integer.parseInt(p.get("tid").getAsString()));
            for (String k : new String[] {"title", "content", "pic", "audioUrl", "url"}) top.add(k, p.get(k));
            top.addProperty("publish_date", p.get("publish_time").getAsLong());
            top.addProperty("type", 0);
            d.add("top", top);
        }
        return ok(d);
    }

    // ---- user growth (usergrow/api/{version}/...): points, sign-in, messages, promotion, settings.
    // Its beans also read "code"; an unknown token is a sign-in-again answer, statecode and code 20004 on v1, 20001 on v2.

    private JsonObject usergrow(Req r, String version, String rest) {
        JsonObject cfg = store.data.getAsJsonObject("usergrow");
        switch (rest) {
            case "config/appInfo", "config/appConfig": {
                JsonObject d = new JsonObject();
                for (String k : new String[] {"isPoints", "isPromote", "pointsUrl", "pointsDetailUrl", "promoteUrl", "privacyPolicyVersion",
                        "newsPopInfo", "lotteryPopInfo"}) {
                    if (cfg.has(k)) d.add(k, cfg.get(k).deepCopy());
                }
                return code(ok(d), 200);
            }
            case "config/emoji":
                return code(ok(store.data.getAsJsonObject("emoji").deepCopy()), 200);
            case "points/appPointsInfo": {
                JsonObject c = new JsonObject(), d = new JsonObject();
                c.addProperty("pointsName", Store.str(cfg, "pointsName"));
                c.addProperty("pointsAbout", Store.str(cfg, "pointsAbout"));
                d.add("appPointsConfig", c);
                d.add("pointsRuleBeanList", store.array("points_rules").deepCopy());
                return code(ok(d), 200);
            }
            case "message/unReadNum": {
                String uid = r.get("user_id");
                return code(ok(new JsonPrimitive(uid == null ? 0 : store.unread(uid))), 200);
            }
            case "promote/userInfo": {
                Store.User promoter = store.users.get(String.valueOf(r.get("user_code")));
                if (promoter == null) throw new Store.Fail(Store.NOT_FOUND, "推广码无效");
                String device = r.get("device_id");
                JsonObject d = new JsonObject();
                d.addProperty("userName", promoter.username);
                d.addProperty("isHasPromoted", device == null || store.promotions.putIfAbsent(device, promoter.uid) != null);
                d.addProperty("jumpNow", 0);
                d.addProperty("url", Store.str(cfg, "promoteUrl"));
                return code(ok(d), 200);
            }
            default:
                break;
        }
        String token = r.token();
        Store.User u = store.session(token);
        if (u == null && token != null) {
            int expired = "v1".equals(version) ? 20004 : Store.NEED_LOGIN;
            JsonObject out = code(fail(expired, "登录已过期，请重新登录"), expired);
            out.addProperty("statecode", expired);
            return out;
        }
        switch (rest) {
            case "points/sign": {
                JsonObject d = new JsonObject();
                d.addProperty("signed", u != null && store.signedToday(u));
                return code(ok(d), 200);
            }
            case "points/pointsUser": {
                if (u == null) throw new Store.Fail(Store.NEED_LOGIN, "请先登录");
                int[] p = store.pointsOf(u);
                JsonObject d = new JsonObject();
                d.addProperty("points", p[0]);
                d.addProperty("pointsCount", p[1]);
                d.addProperty("validPoints", String.valueOf(p[0]));
                return code(ok(d), 200);
            }
            case "points": {
                if (u == null) throw new Store.Fail(Store.NEED_LOGIN, "请先登录");
                JsonObject rule = store.award(u, String.valueOf(r.get("points_rule_id"))).deepCopy();
                return code(ok(Store.str(rule, "successNote"), rule), 200);
            }
            case "ceb/cloudPayment/item": {
                if (u == null) throw new Store.Fail(Store.NEED_LOGIN, "请先登录");
                JsonObject item = store.data.getAsJsonObject("cloud_payment").getAsJsonObject(String.valueOf(r.get("itemCode")));
                JsonObject out = item == null ? ok("商品不存在", null) : ok(item.deepCopy());
                out.addProperty("statusCode", item == null ? 0 : 1);
                return code(out, 200);
            }
            default:
                return null;
        }
    }

    private static JsonObject code(JsonObject o, int code) {
        o.addProperty("code", code);
        return o;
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
        if ("get_channel_tag".equals(action)) {
            JsonArray a = new JsonArray();
            for (JsonObject c : store.channels) {
                if (!c.has("tags")) continue;
                JsonArray tags = new JsonArray();
                for (JsonElement id : c.getAsJsonArray("tags")) {
                    JsonObject t = store.channel(id.getAsString()), o = new JsonObject();
                    o.addProperty("title", Store.str(t, "title"));
                    o.addProperty("classid", Store.str(t, "classid"));
                    o.addProperty("lbo", Store.str(t, "lbo"));
                    o.addProperty("from", "0");
                    tags.add(o);
                }
                JsonObject o = new JsonObject();
                o.addProperty("title", Store.str(c, "title"));
                o.addProperty("classid", Store.str(c, "classid"));
                o.add("class", tags);
                a.add(o);
            }
            return ok(a);
        }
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

    /** One second of 8 kHz 8-bit mono silence, as a WAV file. */
    private static byte[] silence() {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + 8000).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 8000).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(8000);
        while (b.hasRemaining()) b.put((byte) 0x80);
        return b.array();
    }

    private byte[] staticPage(String name) {
        JsonObject pg = store.data.getAsJsonObject("pages").getAsJsonObject(name);
        return ("<html><head><meta charset=\"utf-8\"><title>" + Store.str(pg, "title") + "</title></head><body><h1>"
                + Store.str(pg, "title") + "</h1>" + Store.str(pg, "body") + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private byte[] page(String id) {
        JsonObject n = store.news.get(id);
        String html = n == null ? "<html><body><p>新闻不存在</p></body></html>"
                : "<html><head><meta charset=\"utf-8\"><title>" + Store.str(n, "title") + "</title></head><body><h1>"
                + Store.str(n, "title") + "</h1>" + Store.str(n, "content") + "</body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }
}
