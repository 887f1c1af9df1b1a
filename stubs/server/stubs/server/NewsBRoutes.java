/*
 * Stand-in for the news-b endpoints of the app's cloud back end that can't be had here: the leaders pages (湘政 / 县级融媒体):
 * government departments by leader level (leader/getGovList) and the leaders of one department with their related news
 * (leader/getLeaderList); the 响应 (citizen submissions) home: banner heads and list (wxhnpush.php action get_xiangyin_main);
 * the 乡映 column list of a class, paged, and its likes (get_xiangyin_list, set_xiangyin_zan); the older 响应 submit page:
 * a column's types (get_xiangyin_class), a photo's upload (set_xiangyin_upload, the raw bytes as the body) and the post
 * (set_info_xiangyin, kept waiting for review); the older 新湖南号 list: the media articles, 0-based pages of 10 (get_weixin_view);
 * AI broadcast: 24-hour hot items, morning/evening issues and the newspaper issue of a date (v5/broadcast/*);
 * special-topic follows: the topic list with a keyword (v5/news/get_topic_list), follow / unfollow / check
 * (v5/topic/addFavorite, cancelFavorite, checkFavorite) and the signed-in user's followed topics (v5/topic/myTopicList).
 * Departments, leaders and the 响应 home come from newsb.json next to data.json; the topics from zhuanti.json.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class NewsBRoutes implements BackendServer.PartRoutes {
    private final JsonObject data;
    private final Store store;
    private final JsonArray topics;
    /** Per user: followed topic id to the time it was followed (seconds), in following order. */
    private final Map<String, Map<String, Long>> topicFollows = new ConcurrentHashMap<>();
    /** 乡映 item id to the likes given here. */
    private final Map<String, Integer> xiangyingLikes = new ConcurrentHashMap<>();
    /** 响应 posts sent from the submit page, in the order they came; each waits for review. */
    final java.util.List<JsonObject> xiangyingPosts = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    NewsBRoutes(Store store) {
        this.store = store;
        data = BackendServer.readData("newsb.json");
        topics = BackendServer.readData("zhuanti.json").getAsJsonArray("topics");
    }

    @Override
    public JsonObject route(BackendServer.Req r) {
        switch (r.path) {
            case "leader/getGovList":
                return govList(r);
            case "leader/getLeaderList":
                return leaderList(r);
            case "wxhnpush.php":
                if ("get_xiangyin_list".equals(r.get("action"))) return xiangyingList(r);
                if ("set_xiangyin_zan".equals(r.get("action"))) return xiangyingZan(r);
                if ("get_xiangyin_class".equals(r.get("action"))) return xiangyingTypes(r);
                if ("set_xiangyin_upload".equals(r.get("action"))) return xiangyingUpload(r);
                if ("set_info_xiangyin".equals(r.get("action"))) return xiangyingPost(r);
                if ("get_weixin_view".equals(r.get("action"))) return weixinView(r);
                return "get_xiangyin_main".equals(r.get("action")) ? xiangyingMain() : null;
            case "v5/broadcast/getHour24":
                return hour24(r);
            case "v5/broadcast/getEarlyEveningNewspaper":
                return earlyEvening(r);
            case "v5/broadcast/getNewspaper":
                return newspaper(r);
            case "v5/news/get_topic_list":
                return topicList(r);
            case "v5/topic/myTopicList":
                return myTopics(r);
            case "v5/topic/addFavorite":
                return followTopic(r, true);
            case "v5/topic/cancelFavorite":
                return followTopic(r, false);
            case "v5/topic/checkFavorite":
                return checkTopic(r);
            default:
                return null;
        }
    }

    /** A 1-based page of a list; a missing or bad page number is the first page. */
    private static JsonArray page(JsonArray all, String page, int size) {
        int p;
        try {
            p = Math.max(1, Integer.parseInt(page));
        } catch (RuntimeException e) {
            p = 1;
        }
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * size; i < Math.min(all.size(), p * size); i++) out.add(all.get(i).deepCopy());
        return out;
    }

    /** AI broadcast, 24 hours: the hot items newest first, a page at a time (page). */
    private JsonObject hour24(BackendServer.Req r) {
        JsonObject b = data.getAsJsonObject("broadcast");
        JsonObject o = new JsonObject();
        o.add("data", page(b.getAsJsonArray("hour24"), r.get("page"), b.get("pageSize").getAsInt()));
        return BackendServer.ok(o);
    }

    /** AI broadcast, morning (type 1) or evening (type 2) issues, a page at a time (page, page_size); another type is an error. */
    private JsonObject earlyEvening(BackendServer.Req r) {
        JsonObject b = data.getAsJsonObject("broadcast");
        JsonArray all = b.getAsJsonObject("earlyEvening").getAsJsonArray(String.valueOf(r.get("type")));
        if (all == null) return BackendServer.fail(400, "播报类型不存在");
        int size;
        try {
            size = Math.max(1, Integer.parseInt(r.get("page_size")));
        } catch (RuntimeException e) {
            size = b.get("pageSize").getAsInt();
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_page", r.get("page") == null ? "1" : r.get("page"));
        o.add("data", page(all, r.get("page"), size));
        o.addProperty("list_version", 1);
        return BackendServer.ok(o);
    }

    /** AI broadcast, the newspaper issue of a date (yyyy-MM-dd; the latest when empty): its pages and their articles; no issue that day is an error. */
    private JsonObject newspaper(BackendServer.Req r) {
        String date = r.get("date");
        for (JsonElement e : data.getAsJsonObject("broadcast").getAsJsonArray("newspapers")) {
            JsonObject issue = e.getAsJsonObject();
            if (date != null && !date.isEmpty() && !date.equals(issue.get("date").getAsString())) continue;
            JsonArray sections = new JsonArray();
            for (JsonElement se : issue.getAsJsonArray("sections")) {
                JsonObject s = se.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("id", s.get("id"));
                o.add("name", s.get("name"));
                o.add("data", s.get("items").deepCopy());
                sections.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("date", issue.get("date"));
            o.add("data", sections);
            return BackendServer.ok(o);
        }
        return BackendServer.fail(Store.NOT_FOUND, "该日期没有报纸");
    }

    /** The 响应 home: the list under data, the banner heads under arr. */
    private JsonObject xiangyingMain() {
        JsonObject x = data.getAsJsonObject("xiangying");
        JsonObject o = BackendServer.ok(x.getAsJsonArray("items").deepCopy());
        o.add("arr", x.getAsJsonArray("heads").deepCopy());
        return o;
    }

    /** 乡映: a class's items (classid), newest first, a page (from 0) of size; rtime (the first page's lasttime) keeps later
     * pages to the items there were then. The likes given here are added to each item's support. */
    private JsonObject xiangyingList(BackendServer.Req r) {
        String rtime = r.get("rtime");
        java.util.List<JsonObject> all = new java.util.ArrayList<>();
        for (JsonElement e : data.getAsJsonObject("xiangying").getAsJsonArray("shows")) {
            JsonObject o = e.getAsJsonObject();
            if (!Store.str(o, "ClassID").equals(r.get("classid"))) continue;
            if (rtime != null && Store.str(o, "PublishTime").compareTo(rtime) > 0) continue;
            o = o.deepCopy();
            o.addProperty("support", String.valueOf(Integer.parseInt(Store.str(o, "support")) + xiangyingLikes.getOrDefault(Store.str(o, "ID"), 0)));
            all.add(o);
        }
        all.sort((a, b) -> Store.str(b, "PublishTime").compareTo(Store.str(a, "PublishTime")));
        int size = Math.max(1, r.num(10, "size")), from = Math.max(0, r.num(0, "page")) * size;
        JsonArray value = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) value.add(all.get(i));
        JsonObject d = new JsonObject();
        d.addProperty("total", String.valueOf(all.size()));
        d.addProperty("totalpages", (all.size() + size - 1) / size);
        d.addProperty("lasttime", rtime != null ? rtime : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        d.add("value", value);
        return BackendServer.ok(d);
    }

    /** 乡映: a like for an item (id); an unknown item is an error. */
    private JsonObject xiangyingZan(BackendServer.Req r) {
        String id = r.get("id");
        for (JsonElement e : data.getAsJsonObject("xiangying").getAsJsonArray("shows")) {
            if (!Store.str(e.getAsJsonObject(), "ID").equals(id)) continue;
            xiangyingLikes.merge(id, 1, Integer::sum);
            return BackendServer.ok("点赞成功", null);
        }
        return BackendServer.fail(Store.NOT_FOUND, "内容不存在");
    }

    /** 响应 submit page: the types (keys = class id, values = name) a column (cid) takes posts for; an unknown column is an error. */
    private JsonObject xiangyingTypes(BackendServer.Req r) {
        JsonObject types = data.getAsJsonObject("xiangying").getAsJsonObject("types");
        String cid = r.get("cid");
        if (cid == null || !types.has(cid)) return BackendServer.fail(Store.NOT_FOUND, "栏目不存在");
        return BackendServer.ok(types.getAsJsonArray(cid).deepCopy());
    }

    /** 响应 submit page: one photo, the request body, kept under xiangying/FileName.jpg; the answer names it (imgPath). */
    private JsonObject xiangyingUpload(BackendServer.Req r) {
        String name = r.get("FileName");
        JsonObject o = new JsonObject();
        if (name == null || !name.matches("[\\w-]+") || r.body.length == 0) {
            o.addProperty("status", 0);
            return o;
        }
        String key = "xiangying/" + name + ".jpg";
        store.files.put(key, r.body);
        o.addProperty("status", 1);
        o.addProperty("imgPath", key);
        return o;
    }

    /**
     * 响应 submit page: a signed-in user's post (title, content, classid of a type of column cid, the uploaded photos
     * img1..img9, place, name and phone), kept waiting for review.
     */
    private JsonObject xiangyingPost(BackendServer.Req r) {
        Store.User u = store.needSession(r.token());
        String title = r.get("title"), cid = r.get("cid"), classId = r.get("classid");
        if (title == null || title.isBlank() || r.get("content") == null) return BackendServer.fail(400, "请填写标题和图片说明");
        boolean known = false;
        JsonObject types = data.getAsJsonObject("xiangying").getAsJsonObject("types");
        if (cid != null && types.has(cid)) {
            for (JsonElement e : types.getAsJsonArray(cid)) known |= Store.str(e.getAsJsonObject(), "keys").equals(classId);
        }
        if (!known) return BackendServer.fail(Store.NOT_FOUND, "栏目不存在");
        JsonArray imgs = new JsonArray();
        for (int i = 1; r.get("img" + i) != null; i++) {
            if (!store.files.containsKey(r.get("img" + i))) return BackendServer.fail(400, "图片未上传");
            imgs.add(r.get("img" + i));
        }
        if (imgs.isEmpty()) return BackendServer.fail(400, "请选取照片");
        JsonObject post = new JsonObject();
        post.addProperty("uid", u.uid);
        for (String k : new String[]{"title", "content", "classid", "cid", "add", "Source", "mobile"}) post.addProperty(k, r.p.getOrDefault(k, ""));
        post.add("images", imgs);
        post.addProperty("status", 0);
        xiangyingPosts.add(post);
        return BackendServer.ok("发布成功，编辑审核通过后可见", null);
    }

    /** The older 新湖南号 list: a 0-based page (page) of the media articles in newsb.json, as data.value; past the end an empty page. */
    private JsonObject weixinView(BackendServer.Req r) {
        int p;
        try {
            p = Math.max(0, Integer.parseInt(r.get("page")));
        } catch (RuntimeException e) {
            p = 0;
        }
        JsonObject o = new JsonObject();
        o.add("value", page(data.getAsJsonArray("weixin"), String.valueOf(p + 1), 10));
        return BackendServer.ok(o);
    }

    /** The departments whose leaders are of the asked level (leader_level; all when absent). */
    private JsonObject govList(BackendServer.Req r) {
        String level = r.get("leader_level");
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("govs")) {
            JsonObject g = e.getAsJsonObject();
            if (level != null && !level.isEmpty() && !level.equals(g.get("leader_level").getAsString())) continue;
            JsonObject o = new JsonObject();
            o.add("gov_id", g.get("gov_id"));
            o.add("gov_name", g.get("gov_name"));
            out.add(o);
        }
        return BackendServer.ok(out);
    }

    /** The leaders of one department (leader_gov), or of all when absent; an unknown department is an error. */
    private JsonObject leaderList(BackendServer.Req r) {
        String gov = r.get("leader_gov");
        boolean all = gov == null || gov.isEmpty();
        if (!all) {
            boolean known = false;
            for (JsonElement e : data.getAsJsonArray("govs")) {
                if (gov.equals(e.getAsJsonObject().get("gov_id").getAsString())) known = true;
            }
            if (!known) return BackendServer.fail(Store.NOT_FOUND, "该部门不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("leaders")) {
            JsonObject l = e.getAsJsonObject();
            if (!all && !gov.equals(l.get("gov_id").getAsString())) continue;
            JsonObject o = l.deepCopy();
            o.remove("gov_id");
            out.add(o);
        }
        return BackendServer.ok(out);
    }

    private JsonObject topic(String id) {
        for (JsonElement e : topics) {
            if (Store.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The signed-in user's follows (none when signed out). */
    private Map<String, Long> follows(BackendServer.Req r) {
        Store.User u = store.session(r.token());
        return u == null ? Map.of() : topicFollows.getOrDefault(u.uid, Map.of());
    }

    /** Topics whose title holds the keyword (all when empty), 10 a page, each with the caller's follow state. */
    private JsonObject topicList(BackendServer.Req r) {
        String keyword = r.p.getOrDefault("keyword", "").trim();
        Map<String, Long> mine = follows(r);
        JsonArray all = new JsonArray();
        for (JsonElement e : topics) {
            JsonObject t = e.getAsJsonObject();
            if (!keyword.isEmpty() && !Store.str(t, "title").contains(keyword)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("tid", Store.str(t, "id"));
            o.addProperty("class_id", Store.str(t, "id"));
            o.addProperty("title", Store.str(t, "title"));
            o.addProperty("picture_url", Store.str(t, "picurl"));
            o.addProperty("description", Store.str(t, "descriptions"));
            o.addProperty("url", Store.str(t, "url"));
            o.addProperty("is_favorite", mine.containsKey(Store.str(t, "id")) ? 1 : 0);
            all.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", all.size());
        d.addProperty("totalpages", (all.size() + 9) / 10);
        d.add("data", page(all, r.get("page"), 10));
        return BackendServer.ok(d);
    }

    /** The signed-in user's followed topics, latest first, 10 a page. */
    private JsonObject myTopics(BackendServer.Req r) {
        Store.User u = store.needSession(r.token());
        JsonArray all = new JsonArray();
        Map<String, Long> mine = topicFollows.getOrDefault(u.uid, Map.of());
        java.util.List<String> ids = new java.util.ArrayList<>(mine.keySet());
        java.util.Collections.reverse(ids);
        for (String id : ids) {
            JsonObject t = topic(id);
            if (t == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("ID", id);
            o.addProperty("ClassCN", Store.str(t, "title"));
            o.addProperty("PicUrl", Store.str(t, "picurl"));
            o.addProperty("pubtime", "");
            o.addProperty("addtime", String.valueOf(mine.get(id)));
            o.addProperty("is_favorite", 1);
            all.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("data", page(all, r.get("page"), 10));
        return BackendServer.ok(d);
    }

    /** Follows or unfollows a topic for the signed-in user; an unknown topic is an error. */
    private JsonObject followTopic(BackendServer.Req r, boolean follow) {
        Store.User u = store.needSession(r.token());
        String id = r.p.getOrDefault("id", "");
        if (topic(id) == null) return BackendServer.fail(Store.NOT_FOUND, "专题不存在或已下线");
        Map<String, Long> mine = topicFollows.computeIfAbsent(u.uid, k -> java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>()));
        if (follow) {
            mine.putIfAbsent(id, System.currentTimeMillis() / 1000);
            return BackendServer.ok("关注成功", new JsonObject());
        }
        mine.remove(id);
        return BackendServer.ok("已取消关注", new JsonObject());
    }

    private JsonObject checkTopic(BackendServer.Req r) {
        String id = r.p.getOrDefault("id", "");
        if (topic(id) == null) return BackendServer.fail(Store.NOT_FOUND, "专题不存在或已下线");
        JsonObject d = new JsonObject();
        d.addProperty("is_favorite", follows(r).containsKey(id) ? 1 : 0);
        return BackendServer.ok(d);
    }
}
