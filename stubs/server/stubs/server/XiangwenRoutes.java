/*
 * Stand-in for the 湘问 (complaints and questions) endpoints of the app's back end (xw/*), which can't be had here: the
 * home page (banner, notice, function grid, total and the newest complaints), complaint lists (all, by city, consumer
 * protection, latest feedback, mine, followed), posting a complaint, the city / region / field pickers, reporter news
 * and briefings, comment counts, following, the comments of complaints and news, the 湘问 cards of a channel's module page
 * and the 我的消息 tags, the older 湘问 channel page (its CGI top part: banner, headlines and videos from the stand-in's news;
 * its list: the newest answers and the complaints) and the 湘问 search (api.php op=search). Seed data comes from
 * xiangwen.json next to data.json; posted complaints, follows and comments are kept in memory for the life of the server.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.Predicate;

final class XiangwenRoutes implements BackendServer.PartRoutes {
    private final Store store;
    /** The server's xhncloud list item (NewsListBean.NewsItem) of a news entry of data.json. */
    private final Function<JsonObject, JsonObject> cloudItem;
    private final JsonObject data;
    /** Complaints, newest first; each keeps its cid, hangye, areaId and the poster's uid next to the fields the app reads. */
    private final List<JsonObject> complaints = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(5100);
    /** Followed complaint ids per uid. */
    private final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    /** Comments (oldest first) per "q:<id>" (complaints) or "n:<id>" (news). */
    private final Map<String, List<JsonObject>> comments = new ConcurrentHashMap<>();

    XiangwenRoutes(Store store, Function<JsonObject, JsonObject> cloudItem) {
        this.store = store;
        this.cloudItem = cloudItem;
        data = BackendServer.readData("xiangwen.json");
        for (JsonElement c : data.getAsJsonArray("complaints")) complaints.add(c.getAsJsonObject().deepCopy());
    }

    @Override
    public JsonObject route(BackendServer.Req r) {
        switch (r.path) {
            case "xw/index/index.html":
                return home(r);
            case "xw/question/listQue":
                return list(r, filters(r));
            case "xw/question/listArea":
                if (r.get("areaId") == null) throw new Store.Fail(Store.BAD_INPUT, "请选择市州");
                return list(r, filters(r));
            case "xw/question/listConsume":
                return list(r, filters(r).and(c -> "4".equals(Store.str(c, "cid"))));
            case "xw/question/fankui":
                return list(r, c -> c.has("reply") && c.get("reply").isJsonObject());
            case "xw/question/componentList":
                return list(r, c -> true);
            case "xw/person/componentList":
                return list(r, c -> c.has("reply") && c.get("reply").isJsonObject());
            case "xw/person/myListQue": {
                String uid = store.needSession(r.token()).uid;
                return list(r, c -> uid.equals(Store.str(c, "uid")));
            }
            case "xw/person/myFavQue": {
                Set<String> mine = followsOf(store.needSession(r.token()).uid);
                return list(r, c -> mine.contains(Store.str(c, "id")));
            }
            case "xw/question/addPost.html":
                return post(r);
            case "xw/shizhou/index.html":
                return BackendServer.ok(data.getAsJsonArray("cities").deepCopy());
            case "xw/index/getArea":
                return BackendServer.ok(data.getAsJsonArray("regions").deepCopy());
            case "xw/question/hangye": {
                String cid = r.get("cid");
                JsonObject realms = data.getAsJsonObject("realms");
                if (cid == null || !realms.has(cid)) throw new Store.Fail(Store.NOT_FOUND, "没有这个栏目");
                return BackendServer.ok(realms.getAsJsonArray(cid).deepCopy());
            }
            case "xw/news/lists.html": {
                JsonObject news = data.getAsJsonObject("news");
                String cat = r.get("categoryId");
                if (cat == null || !news.has(cat)) throw new Store.Fail(Store.NOT_FOUND, "没有这个分类");
                List<JsonElement> all = new ArrayList<>();
                news.getAsJsonArray(cat).forEach(all::add);
                JsonArray items = new JsonArray();
                for (JsonElement e : BackendServer.page(all, r)) items.add(e.deepCopy());
                JsonObject d = new JsonObject();
                d.add("list", items);
                return BackendServer.ok(d);
            }
            case "xw/index/getSumCount": {
                String id = need(r, "id");
                return BackendServer.ok(new com.google.gson.JsonPrimitive(String.valueOf(commentsOf(key(r.get("type"), id)).size())));
            }
            case "xw/person/AddCheckFav": {
                String id = complaintId(r);
                Store.User u = store.session(r.token());
                return BackendServer.ok(new com.google.gson.JsonPrimitive(u != null && followsOf(u.uid).contains(id) ? 1 : 0));
            }
            case "xw/person/addFavPost": {
                Store.User u = store.needSession(r.token());
                String id = complaintId(r);
                Set<String> mine = followsOf(u.uid);
                boolean now = mine.add(id) || !mine.remove(id);
                return BackendServer.ok(now ? "关注成功" : "已取消关注", new com.google.gson.JsonPrimitive(now ? 1 : 0));
            }
            case "xw/question/commentList":
                return commentList(r, "0");
            case "xw/news/commentList":
                return commentList(r, "1");
            case "xw/question/addComment":
                return addComment(r, "0");
            case "xw/news/addComment":
                return addComment(r, "1");
            case "screen/xhnapi/getIndex":
                return channelIndex();
            case "wxhnpush.php":
                return "get_xiangwen_main".equals(r.get("action")) ? channelHome() : null;
            case "api.php":
                return "search".equals(r.get("op")) ? search(r) : null;
            case "xw/person/myListMsg":
                return interact(r, false);
            case "xw/person/myGovComment":
                return interact(r, true);
            default:
                return r.path.matches("usergrow/api/v\\d+/message/tagType") ? messageTags(r) : null;
        }
    }

    // ---- complaints

    private JsonObject home(BackendServer.Req r) {
        JsonObject d = list(r, c -> true).getAsJsonObject("data");
        d.add("banner", data.get("banner").deepCopy());
        d.add("notice", data.get("notice").deepCopy());
        JsonArray functions = data.getAsJsonArray("functions").deepCopy();
        Store.User u = store.session(r.token());
        if (u != null) {
            // the 我的消息 entry shows how many comments others left on the user's complaints
            int unread = othersComments(u.uid).size();
            for (JsonElement f : functions) if (f.getAsJsonObject().get("id").getAsInt() == 5) f.getAsJsonObject().addProperty("badge", unread);
        }
        d.add("function", functions);
        d.addProperty("complaintTotalNumber", complaints.size());
        return BackendServer.ok(d);
    }

    /** areaId (a city or one of its regions), hangye and isReply ("1" replied, "0" not yet). */
    private Predicate<JsonObject> filters(BackendServer.Req r) {
        String area = r.get("areaId"), hangye = r.get("hangye"), isReply = r.get("isReply");
        return c -> (area == null || Store.str(c, "areaId").startsWith(area) || area.startsWith(Store.str(c, "areaId")))
                && (hangye == null || hangye.equals(Store.str(c, "hangye")))
                && (isReply == null || isReply.equals(c.has("reply") && c.get("reply").isJsonObject() ? "1" : "0"));
    }

    private JsonObject list(BackendServer.Req r, Predicate<JsonObject> keep) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : complaints) if (keep.test(c)) all.add(c);
        JsonArray items = new JsonArray();
        for (JsonObject c : BackendServer.page(all, r)) items.add(c.deepCopy());
        JsonObject d = new JsonObject();
        d.add("complaint", items);
        d.addProperty("lasttime", all.isEmpty() ? "" : Store.str(all.get(all.size() - 1), "time"));
        d.addProperty("complaintTotalNumber", all.size());
        return BackendServer.ok(d);
    }

    private JsonObject post(BackendServer.Req r) {
        Store.User u = store.needSession(r.token());
        String cid = r.get("cid");
        if (cid == null || !data.getAsJsonObject("realms").has(cid)) throw new Store.Fail(Store.BAD_INPUT, "请选择投诉类型");
        String title = need(r, "title"), content = need(r, "content"), areaId = r.get("areaId");
        if (areaId == null || city(areaId) == null) throw new Store.Fail(Store.BAD_INPUT, "请选择所在市州");
        String hangye = r.get("hangye");
        if (hangye != null && !realmIds(cid).contains(hangye)) throw new Store.Fail(Store.BAD_INPUT, "领域不存在");
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(nextId.incrementAndGet()));
        c.addProperty("cid", cid);
        c.addProperty("hangye", hangye == null ? "" : hangye);
        c.addProperty("areaId", areaId);
        c.addProperty("type", "0");
        c.addProperty("status", "1");
        c.addProperty("title", title);
        c.addProperty("content", content);
        c.addProperty("uid", u.uid);
        c.addProperty("userName", "1".equals(r.get("allow_contact")) && r.get("name") != null ? r.get("name") : u.username);
        c.addProperty("mobile", r.get("mobile") == null ? "" : r.get("mobile"));
        c.addProperty("danwei", r.get("danwei") == null ? "" : r.get("danwei"));
        c.addProperty("department", r.get("danwei") == null ? "" : r.get("danwei"));
        c.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        JsonArray images = new JsonArray();
        for (String p : (r.get("photo") == null ? "" : r.get("photo")).split(",")) if (!p.isBlank()) images.add(p.trim());
        c.add("images", images);
        c.addProperty("video", r.get("video") == null ? "" : r.get("video"));
        c.add("reply", com.google.gson.JsonNull.INSTANCE);
        complaints.add(0, c);
        return BackendServer.ok("提交成功", null);
    }

    // ---- the older 湘问 channel page and the 湘问 search

    /** The channel's list: the newest answered complaints (under the 最新反馈 entry's icon), then every complaint. */
    private JsonObject channelIndex() {
        JsonObject d = new JsonObject();
        JsonArray replies = new JsonArray(), special = new JsonArray();
        for (JsonObject c : complaints) {
            if (replied(c) && replies.size() < 3) replies.add(c.deepCopy());
            special.add(c.deepCopy());
        }
        String icon = "";
        for (JsonElement f : data.getAsJsonArray("functions")) {
            if (f.getAsJsonObject().get("id").getAsInt() == 8) icon = Store.str(f.getAsJsonObject(), "icon");
        }
        d.addProperty("replyIcon", icon);
        d.add("replyList", replies);
        d.add("specialList", special);
        return BackendServer.ok(d);
    }

    /** The channel's top part: the newest three pictured news as its banner, the next three as 湘问头条, two videos. */
    private JsonObject channelHome() {
        JsonArray banner = new JsonArray(), headlines = new JsonArray(), videos = new JsonArray();
        for (JsonObject n : store.newsOf(List.of())) {
            if (n.has("video")) {
                if (videos.size() < 2) videos.add(cloudItem.apply(n));
            } else if (banner.size() < 3 && !Store.str(n, "pic").isEmpty()) {
                banner.add(cloudItem.apply(n));
            } else if (headlines.size() < 3) {
                headlines.add(cloudItem.apply(n));
            }
        }
        JsonObject d = new JsonObject();
        d.add("lunbotu", channelPart("2638", "轮播图", banner));
        d.add("menu", new JsonArray());
        d.add("toutiao", channelPart("2639", "湘问头条", headlines));
        d.add("shipin", channelPart("2640", "视频投诉", videos));
        return BackendServer.ok(d);
    }

    private static JsonObject channelPart(String id, String title, JsonArray items) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        o.addProperty("pic", "");
        o.add("value", items);
        return o;
    }

    /** Complaints whose title or text holds the keyword, newest first, a page at a time (XWSearchResultBean). */
    private JsonObject search(BackendServer.Req r) {
        String w = r.get("keyword") == null ? "" : r.get("keyword").trim();
        List<JsonObject> all = new ArrayList<>();
        if (!w.isEmpty()) {
            for (JsonObject c : complaints) if (Store.str(c, "title").contains(w) || Store.str(c, "content").contains(w)) all.add(c);
        }
        JsonArray items = new JsonArray();
        for (JsonObject c : BackendServer.page(all, r)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(Store.str(c, "id")));
            o.addProperty("isNews", 0);
            o.addProperty("pushTitle", Store.str(c, "title"));
            o.addProperty("format_time", Store.str(c, "time"));
            o.addProperty("cat_name", Store.str(c, "department"));
            o.addProperty("cid", Store.str(c, "cid"));
            JsonArray imgs = new JsonArray();
            if (c.has("images")) {
                for (JsonElement i : c.getAsJsonArray("images")) {
                    JsonObject img = new JsonObject();
                    img.add("url", i);
                    imgs.add(img);
                }
            }
            o.add("imgs", imgs);
            items.add(o);
        }
        return BackendServer.ok(items);
    }

    private JsonObject city(String areaId) {
        for (JsonElement e : data.getAsJsonArray("cities")) {
            if (areaId.equals(Store.str(e.getAsJsonObject(), "area_id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private List<String> realmIds(String cid) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : data.getAsJsonObject("realms").getAsJsonArray(cid)) ids.add(Store.str(e.getAsJsonObject(), "id"));
        return ids;
    }

    private JsonObject complaint(String id) {
        for (JsonObject c : complaints) if (Store.str(c, "id").equals(id)) return c;
        return null;
    }

    private String complaintId(BackendServer.Req r) {
        String id = need(r, "id");
        if (complaint(id) == null) throw new Store.Fail(Store.NOT_FOUND, "投诉不存在");
        return id;
    }

    private Set<String> followsOf(String uid) {
        return follows.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
    }

    private static boolean replied(JsonObject c) {
        return c.has("reply") && c.get("reply").isJsonObject();
    }

    /**
     * A 湘问 card of a channel's module page (v5/xhn/geth5data, set up under module_pages.<page>.xiangwen in data.json): module 32
     * holds the newest complaints (ts_list) and the newest answered ones (feedback_list), module 33 one list by ts_type ("2"
     * answered, else all); show_num of each, from the complaints kept here, in the fields of the app's common Complaint.
     */
    JsonObject module(JsonObject setup, String pageId) {
        String type = Store.str(setup, "module_type");
        int n = setup.get("show_num").getAsInt();
        JsonObject d = new JsonObject();
        d.addProperty("ts_from", pageId);
        d.addProperty("show_num", n);
        if ("32".equals(type)) {
            d.add("ts_list", cards(c -> true, n));
            d.add("feedback_list", cards(XiangwenRoutes::replied, n));
        } else {
            d.addProperty("ts_type", Store.str(setup, "ts_type"));
            d.add("data", cards("2".equals(Store.str(setup, "ts_type")) ? XiangwenRoutes::replied : c -> true, n));
        }
        JsonObject m = new JsonObject();
        m.addProperty("module_type", type);
        m.addProperty("id", Store.str(setup, "id"));
        m.addProperty("title", Store.str(setup, "title"));
        m.addProperty("show_title", true);
        m.add("data", d);
        return m;
    }

    private JsonArray cards(Predicate<JsonObject> keep, int n) {
        JsonArray out = new JsonArray();
        for (JsonObject c : complaints) {
            if (out.size() == n) break;
            if (!keep.test(c)) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[] {"id", "title", "type", "status", "video"}) o.addProperty(k, Store.str(c, k));
            o.addProperty("introduction", Store.str(c, "content"));
            o.addProperty("createTime", Store.str(c, "time"));
            JsonObject city = city(Store.str(c, "areaId"));
            o.addProperty("address", city == null ? "" : Store.str(city, "area_name"));
            o.add("images", c.get("images").deepCopy());
            if (replied(c)) {
                JsonObject reply = c.getAsJsonObject("reply"), tag = reply.getAsJsonObject("tag"), rj = new JsonObject(), t = new JsonObject();
                rj.addProperty("time", Store.str(reply, "replyTitle"));
                rj.addProperty("content", Store.str(reply, "content"));
                t.addProperty("title", Store.str(tag, "name"));
                t.addProperty("textColor", Store.str(tag, "textColor"));
                t.addProperty("bgColor", Store.str(tag, "backgroundColor"));
                rj.add("tag", t);
                o.add("reply", rj);
            }
            out.add(o);
        }
        return out;
    }

    // ---- 我的消息: the user's message tags (usergrow message/tagType, message_type_id 3, by user_id)

    private JsonObject messageTags(BackendServer.Req r) {
        Store.User u = store.users.get(String.valueOf(r.get("user_id")));
        if (u == null) throw new Store.Fail(Store.NEED_LOGIN, "请先登录");
        if (!"3".equals(r.get("message_type_id"))) throw new Store.Fail(Store.BAD_INPUT, "消息类型不存在");
        List<JsonObject> mine = new ArrayList<>(), answered = new ArrayList<>(), followed = new ArrayList<>();
        for (JsonObject c : complaints) {
            if (u.uid.equals(Store.str(c, "uid"))) mine.add(c);
            if (u.uid.equals(Store.str(c, "uid")) && replied(c)) answered.add(c);
            if (followsOf(u.uid).contains(Store.str(c, "id"))) followed.add(c);
        }
        List<JsonObject> others = othersComments(u.uid);
        JsonArray tags = new JsonArray();
        tags.add(tag("1", "官方回复", answered.size(), answered.isEmpty() ? "" : Store.str(answered.get(0).getAsJsonObject("reply"), "content")));
        tags.add(tag("2", "我的投诉", 0, mine.isEmpty() ? "" : Store.str(mine.get(0), "title")));
        tags.add(tag("3", "互动消息", others.size(), others.isEmpty() ? "" : Store.str(others.get(others.size() - 1), "content")));
        tags.add(tag("4", "我的关注", 0, followed.isEmpty() ? "" : Store.str(followed.get(0), "title")));
        JsonObject out = BackendServer.ok(tags);
        out.addProperty("code", 200);
        return out;
    }

    private static JsonObject tag(String id, String name, int num, String content) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("name", name);
        t.addProperty("icon", "/img/xw-msg-" + id + ".png");
        t.addProperty("content", content);
        t.addProperty("num", num);
        return t;
    }

    /** Comments others left on the user's complaints, oldest first. */
    private List<JsonObject> othersComments(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : complaints) {
            if (!uid.equals(Store.str(c, "uid"))) continue;
            for (JsonObject m : commentsOf("q:" + Store.str(c, "id"))) if (!uid.equals(Store.str(m, "user_id"))) out.add(m);
        }
        return out;
    }

    // ---- comments

    /** Mode "0" is a complaint's comments, any other a news item's (as the app's comment screens choose). */
    private static String key(String mode, String id) {
        return ("0".equals(mode) ? "q:" : "n:") + id;
    }

    private List<JsonObject> commentsOf(String key) {
        return comments.getOrDefault(key, List.of());
    }

    private boolean exists(String mode, String id) {
        if ("0".equals(mode)) return complaint(id) != null;
        for (Map.Entry<String, JsonElement> cat : data.getAsJsonObject("news").entrySet()) {
            for (JsonElement e : cat.getValue().getAsJsonArray()) if (id.equals(Store.str(e.getAsJsonObject(), "id"))) return true;
        }
        return false;
    }

    private JsonObject commentList(BackendServer.Req r, String mode) {
        String id = need(r, "id");
        if (!exists(mode, id)) throw new Store.Fail(Store.NOT_FOUND, "内容不存在");
        List<JsonObject> all = new ArrayList<>(commentsOf(key(mode, id)));
        java.util.Collections.reverse(all);
        JsonArray items = new JsonArray();
        for (JsonObject c : BackendServer.page(all, r)) items.add(c.deepCopy());
        JsonObject d = new JsonObject();
        JsonObject q = "0".equals(mode) ? complaint(id) : null;
        d.addProperty("title", q == null ? "" : Store.str(q, "title"));
        d.add("list", items);
        return BackendServer.ok(d);
    }

    private JsonObject addComment(BackendServer.Req r, String mode) {
        Store.User u = store.needSession(r.token());
        String id = need(r, "id");
        if (!exists(mode, id)) throw new Store.Fail(Store.NOT_FOUND, "内容不存在");
        String content = r.get("content");
        if (content == null || content.isBlank()) throw new Store.Fail(Store.BAD_INPUT, "请填写评论内容");
        List<JsonObject> list = comments.computeIfAbsent(key(mode, id), k -> new CopyOnWriteArrayList<>());
        JsonObject c = new JsonObject();
        c.addProperty("id", id + "-" + (list.size() + 1));
        c.addProperty("topic_id", id);
        c.addProperty("user_id", u.uid);
        c.addProperty("user_name", u.username);
        c.addProperty("avatar", u.photo);
        c.addProperty("content", content.trim());
        c.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        list.add(c);
        return BackendServer.ok("评论成功", new com.google.gson.JsonPrimitive(""));
    }

    /** Own comments (mine = true), or others' comments on the user's complaints. */
    private JsonObject interact(BackendServer.Req r, boolean mine) {
        Store.User u = store.needSession(r.token());
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : comments.entrySet()) {
            JsonObject q = e.getKey().startsWith("q:") ? complaint(e.getKey().substring(2)) : null;
            for (JsonObject c : e.getValue()) {
                boolean own = u.uid.equals(Store.str(c, "user_id"));
                if (mine ? !own : (own || q == null || !u.uid.equals(Store.str(q, "uid")))) continue;
                JsonObject m = new JsonObject();
                m.addProperty("id", Store.str(c, "id"));
                m.addProperty("from", Store.str(c, "user_name"));
                m.addProperty("from_uid", Store.str(c, "user_id"));
                m.addProperty("avatar", Store.str(c, "avatar"));
                m.addProperty("subject", q == null ? "" : Store.str(q, "title"));
                m.addProperty("related_title", q == null ? "" : Store.str(q, "title"));
                m.addProperty("type", mine ? "留言" : "回复");
                m.addProperty("send_time", Store.str(c, "create_time"));
                m.addProperty("content", Store.str(c, "content"));
                m.addProperty("status", "1");
                all.add(m);
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject m : BackendServer.page(all, r)) items.add(m);
        JsonObject d = new JsonObject();
        d.add("list", items);
        return BackendServer.ok(d);
    }

    private static String need(BackendServer.Req r, String name) {
        String v = r.get(name);
        if (v == null || v.isBlank()) throw new Store.Fail(Store.BAD_INPUT, "缺少参数 " + name);
        return v.trim();
    }
}
