/*
 * Stand-in for the app's back-end servers (news, user and comment API hosts), which can't be had here: the store
 * behind BackendServer. Channels, news, app config and welcome data come from data.json; users, sign-in codes,
 * sessions, comments, likes, favourites, read history, points and sign-ins, third-party account links, promotions,
 * uploaded files and votes are kept in memory for the life of the server.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class Store {
    /** A business error, sent back in the app's error shape (statecode 0, error_id, message). */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int errorId;

        Fail(int errorId, String message) {
            super(message);
            this.errorId = errorId;
        }
    }

    static final int NEED_LOGIN = 20001;
    static final int NOT_FOUND = 404;
    static final int BAD_INPUT = 1001;
    static final long CODE_RESEND_SECONDS = 60;
    static final long CODE_VALID_SECONDS = 300;

    static final class User {
        String uid, username, mobile, password, photo = "";
        long dateline = now();
    }

    static final class Comment {
        String id, newsId, uid, content, parentId;
        long addTime = now();
        final Set<String> likers = ConcurrentHashMap.newKeySet();
        final List<String> imgs = new ArrayList<>();
    }

    private record Code(String code, long sentAt) {}

    final JsonObject data;
    final List<JsonObject> channels = new ArrayList<>();
    /** Short videos by id, newest first; comments on them are kept like news comments. */
    final Map<String, JsonObject> shortVideos = new LinkedHashMap<>();
    /** News by id, newest first. */
    final Map<String, JsonObject> news = new LinkedHashMap<>();
    final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Code> codes = new ConcurrentHashMap<>();
    final Map<String, Comment> comments = new ConcurrentHashMap<>();
    final List<Comment> commentOrder = new CopyOnWriteArrayList<>();
    final Map<String, Set<String>> newsLikes = new ConcurrentHashMap<>();
    final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    /** Per user: news ids, most recent last. */
    final Map<String, Set<String>> favourites = new ConcurrentHashMap<>();
    final Map<String, Set<String>> history = new ConcurrentHashMap<>();
    /** Third-party accounts ("logintype:openid") to the uid they sign in as. */
    final Map<String, String> oauthLinks = new ConcurrentHashMap<>();
    /** Per user: {current points, points ever earned}; per user, rule and day: times awarded. */
    private final Map<String, int[]> points = new ConcurrentHashMap<>();
    private final Map<String, Integer> awards = new ConcurrentHashMap<>();
    /** Per user: the newest comment id seen in "my comments" (replies after it are unread). */
    final Map<String, Integer> seenComment = new ConcurrentHashMap<>();
    /** Device id to the promoter code it first came with. */
    final Map<String, String> promotions = new ConcurrentHashMap<>();
    /** Uploaded files by key, and the upload tokens handed out (token to expiry, in seconds). */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, Long> uploadTokens = new ConcurrentHashMap<>();
    /** Votes per option id, and who has voted per vote id. */
    final Map<String, AtomicInteger> votes = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> voters = new ConcurrentHashMap<>();
    /** Feedback, client logs and actions as "kind body", in arrival order. */
    final List<String> feedback = new CopyOnWriteArrayList<>();
    private final AtomicInteger seq = new AtomicInteger(1);
    private final SecureRandom random = new SecureRandom();

    Store(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement c : data.getAsJsonArray("channels")) channels.add(c.getAsJsonObject());
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement n : data.getAsJsonArray("news")) all.add(n.getAsJsonObject());
        all.sort(Comparator.comparingLong((JsonObject n) -> n.get("time").getAsLong()).reversed());
        for (JsonObject n : all) {
            news.put(str(n, "id"), n);
            hits.put(str(n, "id"), new AtomicInteger(n.has("hits") ? n.get("hits").getAsInt() : 0));
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.uid = str(o, "uid");
            u.username = str(o, "username");
            u.mobile = str(o, "mobile");
            u.password = str(o, "password");
            u.photo = str(o, "photo");
            users.put(u.uid, u);
        }
        if (data.has("comments")) {
            for (JsonElement e : data.getAsJsonArray("comments")) {
                JsonObject o = e.getAsJsonObject();
                addComment(users.get(str(o, "uid")), str(o, "news"), str(o, "content"), null, List.of());
            }
        }
        for (JsonElement v : array("short_videos")) shortVideos.put(str(v.getAsJsonObject(), "id"), v.getAsJsonObject());
        for (JsonElement v : array("votes")) {
            for (JsonElement i : v.getAsJsonObject().getAsJsonArray("items")) {
                votes.put(str(i.getAsJsonObject(), "id"), new AtomicInteger(i.getAsJsonObject().get("votes").getAsInt()));
            }
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    JsonObject channel(String classId) {
        for (JsonObject c : channels) if (str(c, "classid").equals(classId)) return c;
        return null;
    }

    /** News of the given channels (all channels when none are given), newest first. */
    List<JsonObject> newsOf(List<String> classIds) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : news.values()) {
            if (classIds.isEmpty() || classIds.contains(str(n, "classid"))) out.add(n);
        }
        return out;
    }

    JsonObject shortVideo(String id) {
        JsonObject v = id == null ? null : shortVideos.get(id);
        if (v == null) throw new Fail(NOT_FOUND, "视频不存在或已删除");
        return v;
    }

    JsonObject newsItem(String id) {
        JsonObject n = id == null ? null : news.get(id);
        if (n == null) throw new Fail(NOT_FOUND, "新闻不存在或已删除");
        return n;
    }

    // ---- sign-in codes, users and sessions

    String sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(BAD_INPUT, "请输入正确的手机号");
        Code last = codes.get(phone);
        if (last != null && now() - last.sentAt < CODE_RESEND_SECONDS) throw new Fail(BAD_INPUT, "验证码发送过于频繁，请稍后再试");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new Code(code, now()));
        return code;
    }

    /** The code last sent to this phone and not yet used, for a run or test reading the "SMS". */
    String lastCode(String phone) {
        Code c = codes.get(phone);
        return c == null ? null : c.code;
    }

    void checkCode(String phone, String code) {
        Code c = phone == null ? null : codes.get(phone);
        if (c == null || now() - c.sentAt > CODE_VALID_SECONDS) throw new Fail(BAD_INPUT, "验证码已失效，请重新获取");
        if (!c.code.equals(code)) throw new Fail(BAD_INPUT, "验证码错误");
        codes.remove(phone);
    }

    User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    User byName(String name) {
        for (User u : users.values()) if (u.username.equals(name) || u.mobile.equals(name)) return u;
        return null;
    }

    synchronized User createUser(String mobile, String password) {
        if (mobile != null && byMobile(mobile) != null) throw new Fail(BAD_INPUT, "该手机号已注册");
        User u = new User();
        u.uid = String.valueOf(10001 + users.size());
        while (users.containsKey(u.uid)) u.uid = String.valueOf(Integer.parseInt(u.uid) + 1);
        u.mobile = mobile == null ? "" : mobile;
        u.username = mobile == null ? "用户" + u.uid : "用户" + mobile.substring(mobile.length() - 4);
        u.password = password == null ? "" : password;
        users.put(u.uid, u);
        return u;
    }

    User loginWithPassword(String name, String password) {
        User u = name == null ? null : byName(name);
        if (u == null || u.password.isEmpty() || !u.password.equals(password)) throw new Fail(BAD_INPUT, "用户名或密码错误");
        return u;
    }

    /** Signs in with a code sent to the phone; a phone seen for the first time gets a new account. */
    User loginWithCode(String phone, String code) {
        checkCode(phone, code);
        User u = byMobile(phone);
        return u != null ? u : createUser(phone, null);
    }

    String openSession(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, u.uid);
        return token;
    }

    /** The signed-in user, or null. */
    User session(String token) {
        String uid = token == null || token.isEmpty() ? null : sessions.get(token);
        return uid == null ? null : users.get(uid);
    }

    User needSession(String token) {
        User u = session(token);
        if (u == null) throw new Fail(NEED_LOGIN, "请重新登录");
        return u;
    }

    /** Links a third-party account to a user; an account linked to someone else stays theirs. */
    void bind(User u, String loginType, String openId) {
        if (openId == null || loginType == null) throw new Fail(BAD_INPUT, "缺少授权信息");
        String key = loginType + ":" + openId;
        String had = oauthLinks.putIfAbsent(key, u.uid);
        if (had != null && !had.equals(u.uid)) throw new Fail(BAD_INPUT, "该账号已绑定其他用户");
        oauthLinks.entrySet().removeIf(e -> e.getValue().equals(u.uid) && e.getKey().startsWith(loginType + ":") && !e.getKey().equals(key));
    }

    boolean isBound(User u, String loginType) {
        for (Map.Entry<String, String> e : oauthLinks.entrySet()) {
            if (e.getValue().equals(u.uid) && e.getKey().startsWith(loginType + ":")) return true;
        }
        return false;
    }

    /** Closes an account: the user, their sessions, links, favourites and history go. */
    void removeUser(User u) {
        users.remove(u.uid);
        sessions.values().removeIf(u.uid::equals);
        oauthLinks.values().removeIf(u.uid::equals);
        favourites.remove(u.uid);
        history.remove(u.uid);
    }

    // ---- points and the daily sign-in (the sign-in is the award of rule SIGN_RULE, once a day)

    static final String SIGN_RULE = "1";

    JsonObject pointsRule(String id) {
        for (JsonElement e : array("points_rules")) if (str(e.getAsJsonObject(), "pointsRuleId").equals(id)) return e.getAsJsonObject();
        throw new Fail(NOT_FOUND, "积分规则不存在");
    }

    /** Awards a rule's points, at most dayLimit times a day per user. */
    synchronized JsonObject award(User u, String ruleId) {
        JsonObject r = pointsRule(ruleId);
        String k = u.uid + "|" + ruleId + "|" + LocalDate.now();
        int n = awards.getOrDefault(k, 0);
        if (n >= (r.has("dayLimit") ? r.get("dayLimit").getAsInt() : 1)) throw new Fail(BAD_INPUT, "今日该任务积分已领取");
        awards.put(k, n + 1);
        int[] p = pointsOf(u);
        p[0] += r.get("points").getAsInt();
        p[1] += r.get("points").getAsInt();
        return r;
    }

    int[] pointsOf(User u) {
        return points.computeIfAbsent(u.uid, k -> new int[2]);
    }

    boolean signedToday(User u) {
        return awards.containsKey(u.uid + "|" + SIGN_RULE + "|" + LocalDate.now());
    }

    // ---- votes

    JsonObject vote(String id) {
        for (JsonElement e : array("votes")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new Fail(NOT_FOUND, "投票不存在");
    }

    /** 0 not started, 1 open, 2 closed. */
    static int voteState(JsonObject v) {
        long t = now();
        return t < v.get("start_time").getAsLong() ? 0 : t > v.get("end_time").getAsLong() ? 2 : 1;
    }

    /** One ballot per voter per vote; a single-choice vote (type 1) takes one option. */
    void castVote(String voteId, List<String> itemIds, String voter) {
        JsonObject v = vote(voteId);
        if (voteState(v) != 1) throw new Fail(BAD_INPUT, voteState(v) == 0 ? "投票尚未开始" : "投票已结束");
        if (itemIds.isEmpty() || (v.get("type").getAsInt() == 1 && itemIds.size() > 1)) throw new Fail(BAD_INPUT, "请选择投票选项");
        Set<String> own = new java.util.HashSet<>();
        for (JsonElement i : v.getAsJsonArray("items")) own.add(str(i.getAsJsonObject(), "id"));
        if (!own.containsAll(itemIds)) throw new Fail(BAD_INPUT, "投票选项不存在");
        if (!voters.computeIfAbsent(voteId, k -> ConcurrentHashMap.newKeySet()).add(voter)) throw new Fail(BAD_INPUT, "您已经投过票了");
        for (String i : itemIds) votes.get(i).incrementAndGet();
    }

    // ---- comments and likes

    Comment addComment(User u, String newsId, String content, String parentId, List<String> imgs) {
        if (!shortVideos.containsKey(newsId)) newsItem(newsId);
        if (content == null || content.isBlank()) throw new Fail(BAD_INPUT, "评论内容不能为空");
        if (parentId != null && !comments.containsKey(parentId)) throw new Fail(NOT_FOUND, "评论不存在或已删除");
        Comment c = new Comment();
        c.id = String.valueOf(seq.getAndIncrement());
        c.newsId = newsId;
        c.uid = u.uid;
        c.content = content.trim();
        c.parentId = parentId;
        c.imgs.addAll(imgs);
        comments.put(c.id, c);
        commentOrder.add(c);
        return c;
    }

    /** Top-level comments of a news item, newest first. */
    List<Comment> commentsOf(String newsId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : commentOrder) if (c.newsId.equals(newsId) && c.parentId == null) out.add(c);
        Collections.reverse(out);
        return out;
    }

    List<Comment> repliesOf(String commentId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : commentOrder) if (commentId.equals(c.parentId)) out.add(c);
        return out;
    }

    /** Replies by others to the user's comments that came after the user last looked at them. */
    int unread(String uid) {
        int seen = seenComment.getOrDefault(uid, 0), n = 0;
        for (Comment c : commentOrder) {
            Comment p = c.parentId == null ? null : comments.get(c.parentId);
            if (p != null && p.uid.equals(uid) && !c.uid.equals(uid) && Integer.parseInt(c.id) > seen) n++;
        }
        return n;
    }

    int commentCount(String newsId) {
        int n = 0;
        for (Comment c : commentOrder) if (c.newsId.equals(newsId)) n++;
        return n;
    }

    Comment comment(String id) {
        Comment c = id == null ? null : comments.get(id);
        if (c == null) throw new Fail(NOT_FOUND, "评论不存在或已删除");
        return c;
    }

    void deleteComment(User u, String id) {
        Comment c = comment(id);
        if (!c.uid.equals(u.uid)) throw new Fail(BAD_INPUT, "只能删除自己的评论");
        for (Comment r : repliesOf(id)) {
            comments.remove(r.id);
            commentOrder.remove(r);
        }
        comments.remove(id);
        commentOrder.remove(c);
    }

    /** Likes once per liker; a second like of the same thing is a business error. */
    static void like(Set<String> likers, String liker) {
        if (!likers.add(liker)) throw new Fail(BAD_INPUT, "您已经点过赞了");
    }

    int likeNews(String newsId, String liker) {
        newsItem(newsId);
        Set<String> s = newsLikes.computeIfAbsent(newsId, k -> ConcurrentHashMap.newKeySet());
        like(s, liker);
        return s.size();
    }

    int newsLikeCount(String newsId) {
        Set<String> s = newsLikes.get(newsId);
        return s == null ? 0 : s.size();
    }

    // ---- favourites and read history (per user, news ids in order of adding)

    static Set<String> listOf(Map<String, Set<String>> m, User u) {
        return m.computeIfAbsent(u.uid, k -> Collections.synchronizedSet(new java.util.LinkedHashSet<>()));
    }

    void favourite(User u, String newsId, boolean on) {
        newsItem(newsId);
        Set<String> s = listOf(favourites, u);
        if (on) {
            s.remove(newsId);
            s.add(newsId);
        } else if (!s.remove(newsId)) {
            throw new Fail(BAD_INPUT, "尚未收藏");
        }
    }

    boolean isFavourite(User u, String newsId) {
        return u != null && listOf(favourites, u).contains(newsId);
    }

    void read(User u, String newsId) {
        hits.computeIfAbsent(newsId, k -> new AtomicInteger()).incrementAndGet();
        if (u != null) {
            Set<String> s = listOf(history, u);
            s.remove(newsId);
            s.add(newsId);
        }
    }

    /** News items of a per-user id set, most recently added first. */
    List<JsonObject> newsOfSet(Set<String> ids) {
        List<String> copy;
        synchronized (ids) {
            copy = new ArrayList<>(ids);
        }
        Collections.reverse(copy);
        List<JsonObject> out = new ArrayList<>();
        for (String id : copy) if (news.containsKey(id)) out.add(news.get(id));
        return out;
    }

    JsonArray array(String key) {
        return data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
    }
}
