/*
 * Stand-in for the ask-a-reporter (问记者) endpoints of the app's cloud back end: reporter areas (v5/reporter/getArea),
 * reporters of an area (v5/reporter/getList), following reporters (v5/reporter/addFavorite, cancalFavorite,
 * getFavoriteList), the signed-in user's questions by status (v5/ask/getMyAskList), a question's detail with the
 * reporter's answer (v5/ask/getDetail), the question page's types, reporter and limits (v5/ask/getNewsReporter),
 * asking a question (v5/ask/addAsk), and a reporter's home: the profile (v5/reporter/getDetail) and the published questions
 * put to them (v5/ask/getReporterAskList); a news item's published questions (v5/news/getAskList, by tid).
 * Areas, reporters and the first questions come from reporter.json next to data.json; new questions and follows are kept
 * in memory. Question status: 0 待发布 (waiting for review), 1 已发布, 2 已回复 (has an answer).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class ReporterRoutes implements BackendServer.PartRoutes {
    private final Store store;
    private final JsonObject data;
    /** All questions, oldest first (seeded from reporter.json, then those asked here). */
    private final List<JsonObject> questions = Collections.synchronizedList(new ArrayList<>());
    /** Per user: ids of followed reporters in following order. */
    private final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(10000);

    ReporterRoutes(Store store) {
        this.store = store;
        data = BackendServer.readData("reporter.json");
        for (JsonElement e : data.getAsJsonArray("questions")) questions.add(e.getAsJsonObject().deepCopy());
    }

    @Override
    public JsonObject route(BackendServer.Req r) {
        switch (r.path) {
            case "v5/reporter/getArea":
                return BackendServer.ok(data.getAsJsonArray("areas").deepCopy());
            case "v5/reporter/getList":
                return reporterList(r);
            case "v5/reporter/getFavoriteList":
                return followedReporters(r);
            case "v5/reporter/addFavorite":
                return follow(r, true);
            case "v5/reporter/cancalFavorite":
                return follow(r, false);
            case "v5/ask/getMyAskList":
                return myQuestions(r);
            case "v5/ask/getDetail":
                return detail(r);
            case "v5/ask/getNewsReporter":
                return askForm(r);
            case "v5/ask/addAsk":
                return ask(r);
            case "v5/reporter/getDetail":
                return reporterHome(r);
            case "v5/ask/getReporterAskList":
                return questionsTo(r);
            case "v5/news/getAskList":
                return questionsOn(r);
            default:
                return null;
        }
    }

    private JsonObject reporter(String id) {
        for (JsonElement e : data.getAsJsonArray("reporters")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private Set<String> followsOf(BackendServer.Req r) {
        Store.User u = store.session(r.token());
        return u == null ? Set.of() : follows.getOrDefault(u.uid, Set.of());
    }

    /** A reporter row as the lists send it: is_focus is "1" when the signed-in user follows them. */
    private JsonObject row(JsonObject rep, Set<String> followed) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "username", "avatar", "description", "reporter_type"}) o.addProperty(k, Store.str(rep, k));
        o.addProperty("is_focus", followed.contains(Store.str(rep, "id")) ? "1" : "0");
        return o;
    }

    private JsonObject pageOf(JsonArray all, String page) {
        int size = data.get("pageSize").getAsInt();
        int p;
        try {
            p = Math.max(1, Integer.parseInt(page));
        } catch (RuntimeException e) {
            p = 1;
        }
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * size; i < Math.min(all.size(), p * size); i++) out.add(all.get(i));
        JsonObject d = new JsonObject();
        d.add("data", out);
        return BackendServer.ok(d);
    }

    /** Reporters of an area (area_id), a page at a time; an unknown area is an error. */
    private JsonObject reporterList(BackendServer.Req r) {
        String area = r.get("area_id");
        boolean known = false;
        for (JsonElement e : data.getAsJsonArray("areas")) known |= Store.str(e.getAsJsonObject(), "id").equals(area);
        if (!known) return BackendServer.fail(Store.NOT_FOUND, "地区不存在");
        Set<String> followed = followsOf(r);
        JsonArray all = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("reporters")) {
            if (Store.str(e.getAsJsonObject(), "area_id").equals(area)) all.add(row(e.getAsJsonObject(), followed));
        }
        return pageOf(all, r.get("page"));
    }

    /** The signed-in user's followed reporters, latest followed first. */
    private JsonObject followedReporters(BackendServer.Req r) {
        Store.User u = store.needSession(r.token());
        List<String> ids = new ArrayList<>(follows.getOrDefault(u.uid, Set.of()));
        Collections.reverse(ids);
        Set<String> followed = follows.getOrDefault(u.uid, Set.of());
        JsonArray all = new JsonArray();
        for (String id : ids) {
            JsonObject rep = reporter(id);
            if (rep != null) all.add(row(rep, followed));
        }
        return pageOf(all, r.get("page"));
    }

    /** Follows or unfollows a reporter (reporter_id) for the signed-in user; an unknown reporter is an error. */
    private JsonObject follow(BackendServer.Req r, boolean on) {
        Store.User u = store.needSession(r.token());
        String id = r.p.getOrDefault("reporter_id", "");
        if (reporter(id) == null) return BackendServer.fail(Store.NOT_FOUND, "记者不存在");
        Set<String> mine = follows.computeIfAbsent(u.uid, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
        if (on) {
            mine.add(id);
            return BackendServer.ok("关注成功", new JsonObject());
        }
        mine.remove(id);
        return BackendServer.ok("已取消关注", new JsonObject());
    }

    /**
     * A reporter's home (reporter_id): the profile with the area's name and whether the signed-in user follows them
     * (is_favorite). is_show_news is "0": the stand-in keeps no news of a reporter, so the page has no works tab.
     */
    private JsonObject reporterHome(BackendServer.Req r) {
        String id = r.get("reporter_id") == null ? "" : r.get("reporter_id");
        JsonObject rep = reporter(id);
        if (rep == null) return BackendServer.fail(Store.NOT_FOUND, "记者不存在");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "username", "avatar", "description", "reporter_type"}) d.addProperty(k, Store.str(rep, k));
        for (JsonElement e : data.getAsJsonArray("areas")) {
            if (Store.str(e.getAsJsonObject(), "id").equals(Store.str(rep, "area_id"))) d.addProperty("area_name", Store.str(e.getAsJsonObject(), "name"));
        }
        d.addProperty("is_show_news", "0");
        d.addProperty("is_favorite", followsOf(r).contains(id));
        return BackendServer.ok(d);
    }

    /** The published questions (status 1 or 2) put to a reporter (reporter_id), latest asked first; reporter is set once they answered. */
    private JsonObject questionsTo(BackendServer.Req r) {
        String id = r.get("reporter_id") == null ? "" : r.get("reporter_id");
        if (reporter(id) == null) return BackendServer.fail(Store.NOT_FOUND, "记者不存在");
        return published(r, "reporter_id", id);
    }

    /** The published questions asked about a news item (tid), latest asked first. */
    private JsonObject questionsOn(BackendServer.Req r) {
        return published(r, "tid", r.get("tid") == null ? "" : r.get("tid"));
    }

    /** A page of the published questions whose field key equals value, latest asked first, as the question rows read them. */
    private JsonObject published(BackendServer.Req r, String key, String value) {
        List<JsonObject> copy;
        synchronized (questions) {
            copy = new ArrayList<>(questions);
        }
        Collections.reverse(copy);
        JsonArray all = new JsonArray();
        for (JsonObject q : copy) {
            if (!Store.str(q, key).equals(value) || Store.str(q, "status").equals("0")) continue;
            Store.User asker = store.users.get(Store.str(q, "uid"));
            JsonObject rep = reporter(Store.str(q, "reporter_id"));
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "title", "uid", "reporter_id", "create_time"}) o.addProperty(k, Store.str(q, k));
            o.addProperty("username", asker == null ? "" : asker.username);
            o.addProperty("avatar", asker == null ? "" : asker.photo);
            o.addProperty("reporter_type", rep == null ? "" : Store.str(rep, "reporter_type"));
            o.addProperty("reporter", q.has("answer") && rep != null ? Store.str(rep, "username") : "");
            o.addProperty("is_reply", q.has("answer") ? 1 : 0);
            all.add(o);
        }
        return pageOf(all, r.get("page"));
    }

    /** The signed-in user's questions with one status (0, 1 or 2), newest first. */
    private JsonObject myQuestions(BackendServer.Req r) {
        Store.User u = store.needSession(r.token());
        String status = r.get("status") == null ? "0" : r.get("status");
        JsonArray all = new JsonArray();
        List<JsonObject> copy;
        synchronized (questions) {
            copy = new ArrayList<>(questions);
        }
        Collections.reverse(copy);
        for (JsonObject q : copy) {
            if (!Store.str(q, "uid").equals(u.uid) || !Store.str(q, "status").equals(status)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(q, "id"));
            o.addProperty("title", Store.str(q, "title"));
            o.addProperty("uid", u.uid);
            o.addProperty("reporter_id", Store.str(q, "reporter_id"));
            JsonObject rep = reporter(Store.str(q, "reporter_id"));
            o.addProperty("reporter", rep == null ? "" : Store.str(rep, "username"));
            o.addProperty("create_time", Store.str(q, "create_time"));
            all.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("data", all);
        return BackendServer.ok(d);
    }

    /** A question (ask_id) with its asker, images and the reporter's answer (comment) when there is one. */
    private JsonObject detail(BackendServer.Req r) {
        String id = r.get("ask_id");
        JsonObject q = null;
        synchronized (questions) {
            for (JsonObject x : questions) if (Store.str(x, "id").equals(id)) q = x;
        }
        if (q == null) return BackendServer.fail(Store.NOT_FOUND, "问题不存在");
        Store.User asker = store.users.get(Store.str(q, "uid"));
        JsonObject d = new JsonObject();
        d.addProperty("id", Store.str(q, "id"));
        d.addProperty("title", Store.str(q, "title"));
        d.addProperty("uid", Store.str(q, "uid"));
        d.addProperty("username", asker == null ? "" : asker.username);
        d.addProperty("avatar", asker == null ? "" : asker.photo);
        d.addProperty("create_time", Store.str(q, "create_time"));
        d.add("image", q.has("image") ? q.get("image").deepCopy() : new JsonArray());
        d.addProperty("video", "");
        JsonObject rep = reporter(Store.str(q, "reporter_id"));
        if (q.has("answer") && rep != null) {
            JsonObject a = q.getAsJsonObject("answer");
            JsonObject c = new JsonObject();
            c.addProperty("id", Store.str(a, "id"));
            c.addProperty("ask_id", Store.str(q, "id"));
            c.addProperty("content", Store.str(a, "content"));
            c.addProperty("create_time", Store.str(a, "create_time"));
            c.addProperty("reporter_id", Store.str(rep, "id"));
            c.addProperty("reporter", Store.str(rep, "username"));
            c.addProperty("reporter_avatar", Store.str(rep, "avatar"));
            d.add("comment", c);
        }
        d.add("reply", new JsonArray());
        return BackendServer.ok(d);
    }

    /** The question types, the reporter asked (reporter_id, when one is known) and the picture and video limits. */
    private JsonObject askForm(BackendServer.Req r) {
        JsonObject d = new JsonObject();
        d.add("type", data.getAsJsonArray("types").deepCopy());
        JsonArray reps = new JsonArray();
        JsonObject rep = reporter(r.get("reporter_id") == null ? "" : r.get("reporter_id"));
        if (rep != null) reps.add(row(rep, followsOf(r)));
        d.add("reporters", reps);
        d.addProperty("images_limit", Store.str(data.getAsJsonObject("limits"), "images"));
        d.addProperty("videos_limit", Store.str(data.getAsJsonObject("limits"), "videos"));
        return BackendServer.ok(d);
    }

    /** Stores a question (title; reporter_id optional, must name a reporter) for the signed-in user, waiting for review (status 0). */
    private JsonObject ask(BackendServer.Req r) {
        Store.User u = store.needSession(r.token());
        String title = r.p.getOrDefault("title", "").trim();
        if (title.isEmpty()) return BackendServer.fail(400, "请输入问题");
        String reporterId = r.p.getOrDefault("reporter_id", "");
        if (!reporterId.isEmpty() && reporter(reporterId) == null) return BackendServer.fail(Store.NOT_FOUND, "记者不存在");
        JsonObject q = new JsonObject();
        q.addProperty("id", String.valueOf(nextId.incrementAndGet()));
        q.addProperty("uid", u.uid);
        q.addProperty("reporter_id", reporterId);
        q.addProperty("title", title);
        q.addProperty("type", r.p.getOrDefault("type", ""));
        q.addProperty("tid", r.p.getOrDefault("tid", ""));
        q.addProperty("status", 0);
        q.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        JsonArray imgs = new JsonArray();
        for (String s : r.p.getOrDefault("images", "").split(",")) if (!s.isBlank()) imgs.add(s.trim());
        q.add("image", imgs);
        questions.add(q);
        JsonObject d = new JsonObject();
        d.addProperty("id", Store.str(q, "id"));
        return BackendServer.ok("提交成功", d);
    }
}
