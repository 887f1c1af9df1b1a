package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.function.Function;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The media part's endpoints beyond the short-video lists, comments and radio that BackendServer answers: witness
 * (short video) submissions and their removal. A submission is stored among the short videos of the store, under the
 * signed-in user, so the class lists and the user's own list (shortvideo/getList, shortvideo/myList) show it.
 * Play-time points (usergrow/api/v1/points/submit): a rule with a "playTime" list of phases (seconds of play, points)
 * is claimed phase by phase each day; type "0" asks for the next phase, type n claims phase n.
 * The tip-off list (bsp/getBaoLiaoList: appid, page; the request names no user): the stored submissions, newest
 * first, one page; a submission with a picture is a picture tip-off (type 1, its picture among the images), else type 2.
 * Witness search: shortvideo/getList with a word lists the short videos whose title holds it; shortvideo/searchUser
 * (word, page) the users whose name holds it.
 * The recommended videos of the video home (v5/video/getlists: tid): the store's news that have a video, the asked one
 * (tid) first, as list items of a video (news_type 6, ui_type 2) with their video.
 * A witness's 不感兴趣 (shortvideo/shortVideoDislike: id, device_number) is kept per short video and device, once.
 */
final class MediaRoutes implements BackendServer.PartRoutes {
    private final Store store;
    private int nextId = 90001;
    /** Per user, rule and day: play-time phases claimed. */
    private final Map<String, Integer> phasesClaimed = new ConcurrentHashMap<>();
    /** Per short video: who liked it (the signed-in user, else the device number). */
    private final Map<String, java.util.Set<String>> likers = new ConcurrentHashMap<>();
    /** Per short video: the devices that marked it 不感兴趣. */
    private final Map<String, java.util.Set<String>> dislikers = new ConcurrentHashMap<>();
    static final int TASK_DONE = 80001;

    /** A news item as a v5 list item (BackendServer.rmtItem). */
    private final Function<JsonObject, JsonObject> item;

    MediaRoutes(Store store, Function<JsonObject, JsonObject> item) {
        this.store = store;
        this.item = item;
    }

    @Override
    public JsonObject route(BackendServer.Req r) {
        if (r.path.matches("/?usergrow/api/v\\d+/points/submit")) return submitPlayTime(r);
        switch (r.path) {
            case "bsp/getBaoLiaoList":
                return baoLiaoList(r);
            case "v5/video/getlists":
                return recommendedVideos(r.get("tid"));
            case "shortvideo/addShortVideo":
                return add(r);
            case "shortvideo/searchUser":
                return searchUser(r);
            case "shortvideo/shortVideoUp": {
                JsonObject v = store.shortVideo(r.get("id"));
                Store.User u = store.session(r.token());
                String device = r.get("device_number");
                Store.like(likers.computeIfAbsent(Store.str(v, "id"), k -> ConcurrentHashMap.newKeySet()),
                        u != null ? "u" + u.uid : "d" + (device == null ? "" : device));
                int upvotes = likers.get(Store.str(v, "id")).size();
                synchronized (store.shortVideos) {
                    v.addProperty("upvote", upvotes);
                }
                JsonObject d = new JsonObject();
                d.addProperty("upvote", upvotes);
                return BackendServer.ok("点赞成功", d);
            }
            case "shortvideo/shortVideoDislike": {
                JsonObject v = store.shortVideo(r.get("id"));
                String device = r.get("device_number");
                if (!dislikers.computeIfAbsent(Store.str(v, "id"), k -> ConcurrentHashMap.newKeySet()).add(device == null ? "" : device))
                    throw new Store.Fail(Store.BAD_INPUT, "已经标记过不感兴趣");
                return BackendServer.ok("操作成功", null);
            }
            case "shortvideo/delShortVideo": {
                Store.User u = store.needSession(r.token());
                JsonObject v = store.shortVideo(r.get("id"));
                if (!u.uid.equals(Store.str(v, "uid"))) throw new Store.Fail(Store.BAD_INPUT, "只能删除自己的作品");
                synchronized (store.shortVideos) {
                    store.shortVideos.remove(Store.str(v, "id"));
                }
                return BackendServer.ok("删除成功", null);
            }
            default:
                return null;
        }
    }

    private JsonObject searchUser(BackendServer.Req r) {
        String word = r.get("word") == null ? "" : r.get("word");
        java.util.List<Store.User> found = new java.util.ArrayList<>();
        for (Store.User u : store.users.values()) if (u.username != null && u.username.contains(word)) found.add(u);
        found.sort(java.util.Comparator.comparing(u -> u.uid));
        JsonArray rows = new JsonArray();
        for (Store.User u : BackendServer.page(found, r)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", u.uid);
            o.addProperty("userid", u.uid);
            o.addProperty("username", u.username);
            o.addProperty("avator", u.photo);
            rows.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("value", rows);
        d.addProperty("total", String.valueOf(found.size()));
        d.addProperty("totalpages", BackendServer.pages(found.size(), r));
        return BackendServer.ok(d);
    }

    private JsonObject recommendedVideos(String tid) {
        JsonArray rows = new JsonArray();
        for (JsonObject n : store.newsOf(java.util.List.of())) {
            if (!n.has("video")) continue;
            JsonObject row = item.apply(n);
            row.addProperty("news_type", "6");
            row.addProperty("ui_type", "2");
            row.add("video", n.get("video").deepCopy());
            if (Store.str(n, "id").equals(tid)) {
                JsonArray first = new JsonArray();
                first.add(row);
                first.addAll(rows);
                rows = first;
            } else {
                rows.add(row);
            }
        }
        return BackendServer.ok(rows);
    }

    private JsonObject baoLiaoList(BackendServer.Req r) {
        java.util.List<JsonObject> mine;
        synchronized (store.shortVideos) {
            mine = new java.util.ArrayList<>(store.shortVideos.values());
        }
        java.util.Collections.reverse(mine);
        JsonArray rows = new JsonArray();
        for (JsonObject v : BackendServer.page(mine, r)) {
            String pic = Store.str(v, "pic");
            JsonObject content = new JsonObject();
            content.addProperty("text", Store.str(v, "title"));
            JsonArray images = new JsonArray();
            if (!pic.isEmpty()) {
                JsonObject image = new JsonObject();
                image.addProperty("url", pic);
                images.add(image);
            }
            content.add("images", images);
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.str(v, "id"));
            row.addProperty("type", pic.isEmpty() ? 2 : 1);
            row.add("content", content);
            rows.add(row);
        }
        JsonObject list = new JsonObject();
        list.add("data", rows);
        JsonObject d = new JsonObject();
        d.add("list", list);
        return BackendServer.ok(d);
    }

    private JsonObject add(BackendServer.Req r) {
        Store.User u = store.needSession(r.token());
        String title = r.get("title");
        if (title == null || title.isBlank()) throw new Store.Fail(Store.BAD_INPUT, "标题不能为空");
        String classId = r.get("classid");
        boolean known = false;
        for (var c : store.array("short_video_classes")) known |= Store.str(c.getAsJsonObject(), "ClassID").equals(classId);
        if (!known) throw new Store.Fail(Store.BAD_INPUT, "栏目不存在");
        JsonObject v = new JsonObject();
        synchronized (store.shortVideos) {
            String id = String.valueOf(nextId++);
            while (store.shortVideos.containsKey(id)) id = String.valueOf(nextId++);
            v.addProperty("id", id);
            v.addProperty("classid", classId);
            v.addProperty("uid", u.uid);
            v.addProperty("title", title.trim());
            v.addProperty("content", r.get("content") == null ? "" : r.get("content"));
            v.addProperty("pic", r.get("pic") == null ? "" : r.get("pic"));
            v.addProperty("video", r.get("video") == null ? "" : r.get("video"));
            v.addProperty("duration", r.num(0, "duration"));
            v.addProperty("size", r.num(0, "size"));
            v.addProperty("time", Store.now());
            v.addProperty("location", r.get("location") == null ? "" : r.get("location"));
            v.addProperty("name", r.get("name") == null ? "" : r.get("name"));
            v.addProperty("tel", r.get("tel") == null ? "" : r.get("tel"));
            store.shortVideos.put(id, v);
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", Store.str(v, "id"));
        return BackendServer.ok("提交成功，等待审核", d);
    }

    private JsonObject submitPlayTime(BackendServer.Req r) {
        Store.User u = store.needSession(r.token());
        String ruleId = String.valueOf(r.get("points_rule_id"));
        JsonObject rule = store.pointsRule(ruleId);
        if (!rule.has("playTime")) throw new Store.Fail(Store.BAD_INPUT, "该任务不按播放时长计分");
        JsonArray phases = rule.getAsJsonArray("playTime");
        String key = u.uid + "|" + ruleId + "|" + LocalDate.now();
        String type = r.get("type");
        synchronized (phasesClaimed) {
            int done = phasesClaimed.getOrDefault(key, 0);
            if (type == null || "0".equals(type)) {
                if (done >= phases.size()) {
                    JsonObject o = BackendServer.fail(TASK_DONE, "今日该任务已完成");
                    o.addProperty("statecode", TASK_DONE);
                    return o;
                }
                JsonObject o = BackendServer.ok(Store.str(rule, "ruleName"), rule.deepCopy());
                o.add("pointsRule", nextPhase(phases, done));
                return o;
            }
            if (!String.valueOf(done + 1).equals(type)) throw new Store.Fail(Store.BAD_INPUT, "该阶段不可领取");
            int points = phases.get(done).getAsJsonObject().get("points").getAsInt();
            synchronized (store) {
                int[] p = store.pointsOf(u);
                p[0] += points;
                p[1] += points;
            }
            phasesClaimed.put(key, done + 1);
            JsonObject d = rule.deepCopy();
            d.addProperty("points", points);
            JsonObject o = BackendServer.ok(Store.str(rule, "successNote"), d);
            o.add("pointsRule", nextPhase(phases, done + 1));
            return o;
        }
    }

    /** {"audioVideoPlayTime": {nextInterval, nextPoints, nextType}} of phase i, or an empty rule after the last. */
    private static JsonObject nextPhase(JsonArray phases, int i) {
        JsonObject rule = new JsonObject();
        if (i < phases.size()) {
            JsonObject phase = phases.get(i).getAsJsonObject();
            JsonObject next = new JsonObject();
            next.addProperty("nextInterval", phase.get("interval").getAsInt());
            next.addProperty("nextPoints", phase.get("points").getAsInt());
            next.addProperty("nextType", String.valueOf(i + 1));
            rule.add("audioVideoPlayTime", next);
        }
        return rule;
    }
}
