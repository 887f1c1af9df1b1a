/*
 * Stand-in for the government (政务 / 问政) endpoints of the app's back end, which can't be had here: question lists,
 * question types, posting a question, its detail, likes and comments, government departments and their news, and the
 * service grids, and the watch-TV programme lists (live/index, live/xianchang|yugao|huigu, tv/list). Types, departments,
 * department news, seed questions, entrances, services and TV programmes come from zhengwu.json next to data.json;
 * posted questions, likes and comments are kept in memory for the life of the server.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class ZhengwuRoutes implements BackendServer.PartRoutes {
    private final Store store;
    private final JsonObject data;
    /** Questions, newest first. */
    private final List<JsonObject> questions = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(3100);
    /** Per question id: who liked it, and its comments (oldest first). */
    private final Map<String, Set<String>> likes = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> comments = new ConcurrentHashMap<>();

    ZhengwuRoutes(Store store) {
        this.store = store;
        data = BackendServer.readData("zhengwu.json");
        for (JsonElement q : data.getAsJsonArray("questions")) questions.add(q.getAsJsonObject().deepCopy());
    }

    @Override
    public JsonObject route(BackendServer.Req r) {
        switch (r.path) {
            case "wz/getindexlists":
                return questionPage(r, new ArrayList<>(questions));
            case "wz/getwzlists":
                return questionPage(r, filter(r));
            case "wz/gettypelists": {
                JsonObject d = new JsonObject();
                d.addProperty("count", data.getAsJsonArray("wz_types").size());
                d.add("data", data.getAsJsonArray("wz_types").deepCopy());
                return BackendServer.ok(d);
            }
            case "app/getappentrance": {
                JsonObject groups = data.getAsJsonObject("appentrances");
                String sign = r.get("sign");
                if (sign == null || !groups.has(sign)) throw new Store.Fail(Store.NOT_FOUND, "没有这个入口分组");
                JsonArray items = new JsonArray();
                for (JsonElement e : groups.getAsJsonArray(sign)) items.add(withPage(e.getAsJsonObject(), "url"));
                return BackendServer.ok(pageOf(items, items.size(), 1, items.size()));
            }
            case "wz/postnew":
                return postNew(r);
            case "wz/getdetail":
                return BackendServer.ok(detail(question(r.get("id")), r));
            case "wz/zan": {
                JsonObject q = question(r.get("id"));
                String liker = liker(r);
                Set<String> set = likes.computeIfAbsent(Store.str(q, "id"), k -> ConcurrentHashMap.newKeySet());
                if (!set.add(liker)) throw new Store.Fail(Store.BAD_INPUT, "您已经赞过了");
                JsonObject d = new JsonObject();
                d.addProperty("zan_num", set.size());
                return BackendServer.ok("点赞成功", d);
            }
            case "wz/postcomment": {
                Store.User u = store.needSession(r.token());
                JsonObject q = question(r.get("id"));
                String content = r.get("content");
                if (content == null || content.isBlank()) throw new Store.Fail(Store.BAD_INPUT, "请填写评论内容");
                JsonObject c = new JsonObject();
                List<JsonObject> list = comments.computeIfAbsent(Store.str(q, "id"), k -> new CopyOnWriteArrayList<>());
                c.addProperty("id", Store.str(q, "id") + "-" + (list.size() + 1));
                c.addProperty("uid", u.uid);
                c.addProperty("username", u.username);
                c.addProperty("content", content.trim());
                c.addProperty("location", r.get("location") == null ? "" : r.get("location"));
                c.add("pics", r.get("pics_json") == null ? new JsonArray() : JsonParser.parseString(r.get("pics_json")));
                c.addProperty("create_time", Store.now());
                list.add(c);
                return BackendServer.ok("评论成功", null);
            }
            case "gov/gettypelist": {
                JsonObject d = new JsonObject();
                d.add("data", data.getAsJsonArray("dept_types").deepCopy());
                return BackendServer.ok(d);
            }
            case "gov/getlists":
                return deptList(r);
            case "gov/getgovnews": {
                String govId = r.get("gov_id");
                if (dept(govId) == null) throw new Store.Fail(Store.NOT_FOUND, "单位不存在");
                List<JsonObject> all = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("dept_news")) {
                    JsonObject n = e.getAsJsonObject();
                    if (govId.equals(Store.str(n, "gov_id"))) all.add(n.deepCopy());
                }
                JsonArray items = new JsonArray();
                for (JsonObject n : BackendServer.page(all, r)) items.add(n);
                JsonObject d = new JsonObject();
                d.addProperty("total", all.size());
                d.addProperty("totalpages", BackendServer.pages(all.size(), r));
                d.add("data", items);
                return BackendServer.ok(d);
            }
            case "zhengwu/getservice", "minsheng/getservice": {
                JsonArray groups = new JsonArray();
                for (JsonElement g : data.getAsJsonObject("services").getAsJsonArray(r.path.substring(0, r.path.indexOf('/')))) {
                    JsonObject group = g.getAsJsonObject().deepCopy();
                    JsonArray items = new JsonArray();
                    for (JsonElement i : group.getAsJsonArray("data")) items.add(withPage(i.getAsJsonObject(), "url"));
                    group.add("data", items);
                    groups.add(group);
                }
                return BackendServer.ok(groups);
            }
            case "live/index": {
                JsonObject d = new JsonObject();
                d.add("yugao", programmes("livetype", "2", null));
                d.add("huigu", programmes("livetype", "3", null));
                return BackendServer.ok(d);
            }
            case "live/xianchang", "live/yugao", "live/huigu": {
                String livetype = r.path.endsWith("xianchang") ? "1" : r.path.endsWith("yugao") ? "2" : "3";
                JsonObject d = new JsonObject();
                d.add("value", programmes("livetype", livetype, r));
                return BackendServer.ok(d);
            }
            case "tv/list": {
                JsonObject d = new JsonObject();
                d.add("value", programmes("classid", r.get("type") == null ? "" : r.get("type"), r));
                return BackendServer.ok(d);
            }
            case "service/getlist": {
                JsonArray items = new JsonArray();
                for (JsonElement i : data.getAsJsonArray("service_list")) items.add(withPage(i.getAsJsonObject(), "service_url"));
                return BackendServer.ok(items);
            }
            default:
                return null;
        }
    }

    // ---- questions

    private JsonObject question(String id) {
        if (id != null) {
            for (JsonObject q : questions) if (id.equals(Store.str(q, "id"))) return q;
        }
        throw new Store.Fail(Store.NOT_FOUND, "该问政不存在");
    }

    private JsonObject postNew(BackendServer.Req r) {
        Store.User u = store.needSession(r.token());
        String title = r.get("title");
        String content = r.get("content");
        if (title == null || title.isBlank()) throw new Store.Fail(Store.BAD_INPUT, "请填写标题");
        if (content == null || content.isBlank()) throw new Store.Fail(Store.BAD_INPUT, "请填写内容");
        String orgId = r.get("org_id");
        if (dept(orgId) == null) throw new Store.Fail(Store.BAD_INPUT, "请选择反映的单位");
        String typeId = r.get("type_id");
        if (typeId == null) typeId = Store.str(data.getAsJsonArray("wz_types").get(0).getAsJsonObject(), "id");
        if (type(typeId) == null) throw new Store.Fail(Store.BAD_INPUT, "问政类型不存在");
        JsonObject q = new JsonObject();
        q.addProperty("id", nextId.incrementAndGet());
        q.addProperty("uid", u.uid);
        q.addProperty("submitter_name", u.username);
        q.addProperty("type_id", typeId);
        q.addProperty("org_id", orgId);
        q.addProperty("title", title.trim());
        q.addProperty("content", content.trim());
        q.addProperty("create_time", Store.now());
        q.addProperty("check_state", "0");
        q.addProperty("reply", "");
        q.addProperty("reply_time", 0);
        questions.add(0, q);
        JsonObject d = new JsonObject();
        d.addProperty("id", q.get("id").getAsInt());
        return BackendServer.ok("提交成功", d);
    }

    /** wz/getwzlists: type_id (0 = all), org_id / org_ids, type_ids, uid (one user's own), rtime (no newer than), keyword (in the title or text). */
    private List<JsonObject> filter(BackendServer.Req r) {
        String typeId = r.get("type_id");
        List<String> orgs = ids(r.get("org_ids", "org_id"));
        List<String> types = ids(r.get("type_ids"));
        String uid = r.p.get("uid"); // sent empty when signed out: then none are the user's
        long rtime = r.get("rtime") == null ? Long.MAX_VALUE : parse(r.get("rtime"));
        String keyword = r.get("keyword");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : questions) {
            if (typeId != null && !"0".equals(typeId) && !typeId.equals(Store.str(q, "type_id"))) continue;
            if (!orgs.isEmpty() && !orgs.contains("0") && !orgs.contains(Store.str(q, "org_id"))) continue;
            if (!types.isEmpty() && !types.contains(Store.str(q, "type_id"))) continue;
            if (uid != null && !uid.equals(Store.str(q, "uid"))) continue;
            if (q.get("create_time").getAsLong() > rtime) continue;
            if (keyword != null && !(Store.str(q, "title") + Store.str(q, "content")).contains(keyword)) continue;
            out.add(q);
        }
        return out;
    }

    private JsonObject questionPage(BackendServer.Req r, List<JsonObject> all) {
        JsonArray items = new JsonArray();
        for (JsonObject q : BackendServer.page(all, r)) items.add(item(q));
        JsonObject d = pageOf(items, all.size(), Math.max(1, r.num(1, "page")), BackendServer.pages(all.size(), r));
        d.addProperty("lasttime", String.valueOf(all.isEmpty() ? Store.now() : all.get(0).get("create_time").getAsLong()));
        return BackendServer.ok(d);
    }

    /** One list row in the shape of the app's ZWItemViewModel. */
    private JsonObject item(JsonObject q) {
        String id = Store.str(q, "id");
        JsonObject dept = dept(Store.str(q, "org_id"));
        JsonObject type = type(Store.str(q, "type_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", q.get("id").getAsInt());
        o.addProperty("title", Store.str(q, "title"));
        o.addProperty("content", Store.str(q, "content"));
        o.addProperty("object_type", "wz");
        o.addProperty("anonymous", "0");
        o.addProperty("submitter_id", Store.str(q, "uid"));
        o.addProperty("submitter_name", Store.str(q, "submitter_name"));
        o.addProperty("type_id", Store.str(q, "type_id"));
        o.addProperty("type_title", type == null ? "" : Store.str(type, "title"));
        o.addProperty("gov_name", dept == null ? "" : Store.str(dept, "gov_name"));
        // the row shows create_time as it comes: the date text, not the stored Unix seconds
        o.addProperty("create_time", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                .format(java.time.Instant.ofEpochSecond(q.get("create_time").getAsLong()).atZone(java.time.ZoneId.of("Asia/Shanghai"))));
        o.addProperty("check_state", Store.str(q, "check_state"));
        o.addProperty("check_info", "0".equals(Store.str(q, "check_state")) ? "待审核" : "已受理");
        o.addProperty("receipts", Store.str(q, "reply").isEmpty() ? "0" : "1");
        o.addProperty("comments", String.valueOf(comments.getOrDefault(id, List.of()).size()));
        o.addProperty("likes", String.valueOf(likes.getOrDefault(id, Set.of()).size()));
        o.addProperty("hits", "0");
        o.addProperty("detail_url", page(q));
        o.add("pics", new JsonArray());
        return o;
    }

    private JsonObject detail(JsonObject q, BackendServer.Req r) {
        String id = Store.str(q, "id");
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("title", Store.str(q, "title"));
        d.addProperty("content", Store.str(q, "content"));
        d.addProperty("url", page(q));
        d.addProperty("zan_num", likes.getOrDefault(id, Set.of()).size());
        List<JsonObject> list = comments.getOrDefault(id, List.of());
        d.addProperty("comment_num", list.size());
        d.addProperty("is_zan", likes.getOrDefault(id, Set.of()).contains(liker(r)));
        JsonArray cs = new JsonArray();
        for (JsonObject c : list) cs.add(c.deepCopy());
        d.add("comments", cs);
        d.addProperty("reply", Store.str(q, "reply"));
        return d;
    }

    /** The detail page: the question, the department's reply and the comments, as a data: URL the web view loads. */
    private String page(JsonObject q) {
        JsonObject dept = dept(Store.str(q, "org_id"));
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h2>")
                .append(esc(Store.str(q, "title"))).append("</h2><p>").append(esc(Store.str(q, "submitter_name")))
                .append(" → ").append(dept == null ? "" : esc(Store.str(dept, "gov_name"))).append("</p><p>")
                .append(esc(Store.str(q, "content"))).append("</p>");
        if (!Store.str(q, "reply").isEmpty()) b.append("<h3>回复</h3><p>").append(esc(Store.str(q, "reply"))).append("</p>");
        List<JsonObject> list = comments.getOrDefault(Store.str(q, "id"), List.of());
        if (!list.isEmpty()) {
            b.append("<h3>评论</h3>");
            for (JsonObject c : list) {
                b.append("<p><b>").append(esc(Store.str(c, "username"))).append("</b>：").append(esc(Store.str(c, "content"))).append("</p>");
            }
        }
        return dataUrl(b.append("</body></html>").toString());
    }

    /** Service and entrance rows without a link of their own get a small page with their title. */
    /** The TV programmes of zhengwu.json whose key has the value (livetype 1 on air, 2 coming, 3 replay; classid the channel), one page of them when asked. */
    private JsonArray programmes(String key, String value, BackendServer.Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("tv_programmes")) {
            if (value.equals(Store.str(e.getAsJsonObject(), key))) all.add(withPage(e.getAsJsonObject(), "url"));
        }
        JsonArray items = new JsonArray();
        for (JsonObject o : r == null ? all : BackendServer.page(all, r)) items.add(o);
        return items;
    }

    private static JsonObject withPage(JsonObject item, String urlKey) {
        JsonObject o = item.deepCopy();
        if (Store.str(o, urlKey).isEmpty()) {
            String title = o.has("title") ? Store.str(o, "title") : Store.str(o, "service_name");
            o.addProperty(urlKey, dataUrl("<html><head><meta charset=\"utf-8\"></head><body><h2>" + esc(title) + "</h2></body></html>"));
        }
        return o;
    }

    private static String dataUrl(String html) {
        return "data:text/html;charset=utf-8;base64," + Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Likes count per signed-in user, or per device when signed out. */
    private String liker(BackendServer.Req r) {
        Store.User u = r.token() == null ? null : store.session(r.token());
        if (u != null) return "u:" + u.uid;
        String device = r.get("device_id", "deviceid", "imei");
        return "d:" + (device == null ? r.ex.getRemoteAddress().getAddress().getHostAddress() : device);
    }

    // ---- departments

    private JsonObject deptList(BackendServer.Req r) {
        String type = r.get("type");
        String parent = r.get("parent_id");
        String level = r.get("level");
        List<String> govIds = ids(r.get("gov_ids"));
        boolean showAll = "1".equals(r.get("showAll"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("depts")) {
            JsonObject d = e.getAsJsonObject();
            if (type != null && !type.equals(Store.str(d, "type"))) continue;
            if (parent != null && !parent.equals(Store.str(d, "parent_id"))) continue;
            if (level != null && !level.equals(Store.str(d, "level"))) continue;
            if (!govIds.isEmpty() && !govIds.contains(Store.str(d, "gov_id"))) continue;
            // departments hidden from the directory can still be chosen when posting (showAll=1)
            if (!showAll && govIds.isEmpty() && d.get("show_index").getAsInt() != 1) continue;
            all.add(d.deepCopy());
        }
        JsonArray items = new JsonArray();
        for (JsonObject d : BackendServer.page(all, r)) items.add(d);
        JsonObject out = new JsonObject();
        out.add("data", items);
        return BackendServer.ok(out);
    }

    private JsonObject dept(String govId) {
        if (govId == null) return null;
        for (JsonElement e : data.getAsJsonArray("depts")) {
            if (govId.equals(Store.str(e.getAsJsonObject(), "gov_id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject type(String typeId) {
        for (JsonElement e : data.getAsJsonArray("wz_types")) {
            if (Store.str(e.getAsJsonObject(), "id").equals(typeId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject pageOf(JsonArray items, int total, int page, int lastPage) {
        JsonObject d = new JsonObject();
        d.addProperty("current_page", page);
        d.addProperty("last_page", lastPage);
        d.addProperty("per_page", items.size());
        d.addProperty("total", total);
        d.add("data", items);
        return d;
    }

    static List<String> ids(String s) {
        if (s == null) return List.of();
        List<String> out = new ArrayList<>();
        for (String p : Arrays.asList(s.split(","))) if (!p.isBlank()) out.add(p.trim());
        return out;
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }
}
