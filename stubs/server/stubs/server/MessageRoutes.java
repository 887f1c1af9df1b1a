/*
 * Stand-in for the message centre endpoints of the app's back end, which can't be had here: the message types with
 * each one's unread count (usergrow message/type), the messages of a type page by page (message/list), marking
 * messages read (message/read: all, one, or a whole type), and on the comment host the replies to the signed-in
 * user's comments (comment/replyme) and the likes they got (comment/supportme). Types, system notices and
 * submission notices come from message.json next to data.json; replies and likes are the store's own comments, so
 * what users post and like in the app shows up here. What each user has read is kept for the life of the server.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class MessageRoutes implements BackendServer.PartRoutes {
    static final String SUPPORT = "1", COMMENT = "2", TOUGAO = "4", SYSTEM = "5";

    private final Store store;
    private final JsonObject data;
    /** Per user: the keys of what they have read ("m:" message id, "r:" reply id, "l:" comment id "|" liker). */
    private final Map<String, Set<String>> read = new ConcurrentHashMap<>();
    /** When a like was first seen (the store keeps likers without a time), in seconds. */
    private final Map<String, Long> likeSeen = new ConcurrentHashMap<>();

    MessageRoutes(Store store) {
        this.store = store;
        data = BackendServer.readData("message.json");
    }

    @Override
    public JsonObject route(BackendServer.Req r) {
        String path = r.path.replaceFirst("^usergrow/api/v\\d+/", "usergrow/");
        switch (path) {
            case "usergrow/message/type":
                return withCode(BackendServer.ok(types(user(r))));
            case "usergrow/message/list": {
                Store.User u = user(r);
                String type = r.get("message_type_id");
                if (!SYSTEM.equals(type) && !TOUGAO.equals(type)) throw new Store.Fail(Store.BAD_INPUT, "消息类型不存在");
                if (u == null && !SYSTEM.equals(type)) throw new Store.Fail(Store.NEED_LOGIN, "请先登录");
                JsonArray out = new JsonArray();
                for (JsonObject m : BackendServer.page(messages(type, u), r)) out.add(message(m, u));
                return withCode(BackendServer.ok(out));
            }
            case "usergrow/message/read":
                return withCode(markRead(r));
            case "comment/replyme": {
                Store.User u = store.needSession(r.token());
                List<Store.Comment> all = replies(u);
                JsonArray out = new JsonArray();
                for (Store.Comment c : BackendServer.page(all, r)) out.add(reply(c));
                return BackendServer.ok(pageOf(out, all.size()));
            }
            case "comment/supportme": {
                Store.User u = store.needSession(r.token());
                List<String[]> all = likes(u);
                JsonArray out = new JsonArray();
                for (String[] l : BackendServer.page(all, r)) out.add(like(l));
                return BackendServer.ok(pageOf(out, all.size()));
            }
            default:
                return null;
        }
    }

    // ---- types and their unread counts

    private JsonArray types(Store.User u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("types")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            String id = Store.str(t, "messageTypeId");
            List<String> keys = keysOf(id, u);
            Set<String> seen = u == null ? Set.of() : readBy(u);
            int unread = 0;
            for (String k : keys) if (!seen.contains(k)) unread++;
            t.addProperty("unreadNum", u == null ? 0 : unread);
            String last = "";
            long time = 0;
            if (SUPPORT.equals(id) && u != null) {
                List<String[]> l = likes(u);
                if (!l.isEmpty()) {
                    last = likerName(l.get(0)[1]) + " 赞了你的评论";
                    time = likeSeen.get(l.get(0)[0] + "|" + l.get(0)[1]) * 1000;
                }
            } else if (COMMENT.equals(id) && u != null) {
                List<Store.Comment> rs = replies(u);
                if (!rs.isEmpty()) {
                    Store.User who = store.users.get(rs.get(0).uid);
                    last = (who == null ? "" : who.username + "：") + rs.get(0).content;
                    time = rs.get(0).addTime * 1000;
                }
            } else if (SYSTEM.equals(id) || u != null) {
                List<JsonObject> ms = messages(id, u);
                if (!ms.isEmpty()) {
                    last = Store.str(ms.get(0), "title");
                    time = ms.get(0).get("createTime").getAsLong();
                }
            }
            t.addProperty("lastContent", last);
            t.addProperty("lastTime", time);
            out.add(t);
        }
        return out;
    }

    /** The read-state keys of everything of one type that the user has. */
    private List<String> keysOf(String type, Store.User u) {
        List<String> keys = new ArrayList<>();
        if (u == null) return keys;
        switch (type) {
            case SUPPORT -> {
                for (String[] l : likes(u)) keys.add("l:" + l[0] + "|" + l[1]);
            }
            case COMMENT -> {
                for (Store.Comment c : replies(u)) keys.add("r:" + c.id);
            }
            default -> {
                for (JsonObject m : messages(type, u)) keys.add("m:" + Store.str(m, "messageId"));
            }
        }
        return keys;
    }

    private JsonObject markRead(BackendServer.Req r) {
        Store.User u = user(r);
        if (u == null) throw new Store.Fail(Store.NEED_LOGIN, "请先登录");
        Set<String> seen = readBy(u);
        String op = r.get("operate_type");
        if ("1".equals(op)) {
            for (JsonElement t : data.getAsJsonArray("types")) seen.addAll(keysOf(Store.str(t.getAsJsonObject(), "messageTypeId"), u));
        } else if ("2".equals(op)) {
            String id = r.get("message_id");
            boolean found = false;
            for (String type : new String[] {SYSTEM, TOUGAO}) {
                for (JsonObject m : messages(type, u)) found |= Store.str(m, "messageId").equals(id);
            }
            if (!found) throw new Store.Fail(Store.NOT_FOUND, "消息不存在");
            seen.add("m:" + id);
        } else if ("3".equals(op)) {
            String type = r.get("message_type_id");
            if (type == null) throw new Store.Fail(Store.BAD_INPUT, "缺少消息类型");
            seen.addAll(keysOf(type, u));
        } else {
            throw new Store.Fail(Store.BAD_INPUT, "未知的操作类型");
        }
        return BackendServer.ok("已读", null);
    }

    // ---- notices from message.json: system ones for everyone, submission ones for their author; newest first

    private List<JsonObject> messages(String type, Store.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!Store.str(m, "messageTypeId").equals(type)) continue;
            if (m.has("uid") && (u == null || !u.uid.equals(Store.str(m, "uid")))) continue;
            out.add(m);
        }
        out.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return out;
    }

    private JsonObject message(JsonObject m, Store.User u) {
        JsonObject o = m.deepCopy();
        o.remove("uid");
        o.addProperty("tagTypeId", "");
        o.addProperty("appParam", "");
        o.addProperty("flag", "");
        o.addProperty("status", u != null && readBy(u).contains("m:" + Store.str(m, "messageId")) ? "1" : "0");
        return o;
    }

    // ---- replies and likes from the store's comments

    /** Others' replies to the user's comments, newest first. */
    private List<Store.Comment> replies(Store.User u) {
        List<Store.Comment> out = new ArrayList<>();
        for (Store.Comment c : store.commentOrder) {
            Store.Comment parent = c.parentId == null ? null : store.comments.get(c.parentId);
            if (parent != null && parent.uid.equals(u.uid) && !c.uid.equals(u.uid)) out.add(0, c);
        }
        return out;
    }

    /** Others' likes on the user's comments as {comment id, liker}, newest first. */
    private List<String[]> likes(Store.User u) {
        List<String[]> out = new ArrayList<>();
        for (Store.Comment c : store.commentOrder) {
            if (!c.uid.equals(u.uid)) continue;
            for (String liker : c.likers) {
                if (liker.equals("u" + u.uid)) continue;
                likeSeen.putIfAbsent(c.id + "|" + liker, Store.now());
                out.add(new String[] {c.id, liker});
            }
        }
        out.sort((a, b) -> Long.compare(likeSeen.get(b[0] + "|" + b[1]), likeSeen.get(a[0] + "|" + a[1])));
        return out;
    }

    private JsonObject reply(Store.Comment c) {
        Store.Comment parent = store.comments.get(c.parentId);
        Store.User who = store.users.get(c.uid), me = store.users.get(parent.uid);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("uid", who == null || !who.uid.matches("\\d+") ? 0 : Integer.parseInt(who.uid));
        o.addProperty("username", who == null ? "" : who.username);
        o.addProperty("avatar", who == null ? "" : who.photo);
        o.addProperty("addtime", c.addTime);
        o.addProperty("author", me == null ? "" : me.username);
        o.addProperty("cid", parent.id);
        o.addProperty("newsid", c.newsId);
        o.addProperty("content", parent.content);
        o.addProperty("reply_content", c.content);
        o.addProperty("IsAtlas", "0");
        return o;
    }

    private JsonObject like(String[] l) {
        Store.Comment c = store.comments.get(l[0]);
        Store.User me = store.users.get(c.uid);
        Store.User who = l[1].startsWith("u") ? store.users.get(l[1].substring(1)) : null;
        JsonObject o = new JsonObject();
        o.addProperty("id", l[0] + "-" + l[1]);
        o.addProperty("uid", who == null || !who.uid.matches("\\d+") ? 0 : Integer.parseInt(who.uid));
        o.addProperty("username", likerName(l[1]));
        o.addProperty("avatar", who == null ? "" : who.photo);
        o.addProperty("addtime", likeSeen.get(l[0] + "|" + l[1]));
        o.addProperty("author", me == null ? "" : me.username);
        if (c.newsId.matches("\\d+")) o.addProperty("newsid", Integer.parseInt(c.newsId));
        o.addProperty("content", c.content);
        o.addProperty("comment_id", c.id);
        o.addProperty("IsAtlas", "0");
        return o;
    }

    private String likerName(String liker) {
        Store.User who = liker.startsWith("u") ? store.users.get(liker.substring(1)) : null;
        return who == null ? "游客" : who.username;
    }

    // ---- helpers

    private Store.User user(BackendServer.Req r) {
        String uid = r.get("user_id");
        Store.User u = uid == null ? null : store.users.get(uid);
        if (uid != null && u == null) throw new Store.Fail(Store.NOT_FOUND, "用户不存在");
        return u;
    }

    private Set<String> readBy(Store.User u) {
        return read.computeIfAbsent(u.uid, k -> ConcurrentHashMap.newKeySet());
    }

    private static JsonObject pageOf(JsonArray items, int total) {
        JsonObject d = new JsonObject();
        d.addProperty("total", total);
        d.add("data", items);
        return d;
    }

    /** The user-growth beans also read "code". */
    private static JsonObject withCode(JsonObject o) {
        o.addProperty("code", o.get("statecode").getAsInt() == 1 ? 200 : o.get("error_id").getAsInt());
        return o;
    }
}
