/*
 * Stand-in for the user home-page endpoints of the app's back end (channel-nine builds), which can't be had here: a
 * user's page data (v5/user/get_user_data: name, photo, how many comments the user wrote and accounts the user follows),
 * following or unfollowing a self-media account (media/focus) and the accounts a user follows (media/myfocus).
 * The accounts are the 犇客 accounts of search.json; follows are kept in memory for the life of the server.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class LoginRoutes implements BackendServer.PartRoutes {
    private final Store store;
    /** Per uid: the account ids followed, in the order they were followed. */
    final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    private JsonObject accounts;

    LoginRoutes(Store store) {
        this.store = store;
    }

    @Override
    public JsonObject route(BackendServer.Req r) {
        switch (r.path) {
            case "v5/user/get_user_data":
                return userData(r);
            case "media/focus":
                return focus(r);
            case "media/myfocus":
                return myFocus(r);
            default:
                return null;
        }
    }

    JsonObject account(String id) {
        if (accounts == null) {
            accounts = BackendServer.readData("search.json");
        }
        for (JsonElement e : accounts.getAsJsonArray("benke")) {
            if (Store.str(e.getAsJsonObject(), "account_id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    Set<String> followed(String uid) {
        return follows.computeIfAbsent(uid, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    /** The asked user's page data (PersonalData); the signed-in user's when no uid is given. */
    private JsonObject userData(BackendServer.Req r) {
        String uid = r.get("uid");
        Store.User u = uid == null || uid.isEmpty() ? store.needSession(r.token()) : store.users.get(uid);
        if (u == null) throw new Store.Fail(Store.BAD_INPUT, "用户不存在");
        int comments = 0;
        for (Store.Comment c : store.commentOrder) if (u.uid.equals(c.uid)) comments++;
        JsonObject d = new JsonObject();
        d.addProperty("uid", u.uid);
        d.addProperty("photo", u.photo);
        d.addProperty("username", u.username);
        d.addProperty("comment_number", String.valueOf(comments));
        d.addProperty("media_number", String.valueOf(followed(u.uid).size()));
        return BackendServer.ok(d);
    }

    /** type 1 follows the account, 0 unfollows it; signed in only, and the account must exist. */
    private JsonObject focus(BackendServer.Req r) {
        Store.User u = store.needSession(r.token());
        String id = r.get("account_id");
        if (id == null || account(id) == null) throw new Store.Fail(Store.BAD_INPUT, "账号不存在");
        if (r.num(1, "type") == 1) {
            followed(u.uid).add(id);
            return BackendServer.ok("关注成功", null);
        }
        followed(u.uid).remove(id);
        return BackendServer.ok("已取消关注", null);
    }

    /** The accounts the asked user (or the signed-in user) follows, latest followed first, paged. */
    private JsonObject myFocus(BackendServer.Req r) {
        String uid = r.get("uid");
        if (uid == null || uid.isEmpty()) uid = store.needSession(r.token()).uid;
        List<String> ids = new ArrayList<>(followed(uid));
        Collections.reverse(ids);
        JsonArray list = new JsonArray();
        for (String id : BackendServer.page(ids, r)) {
            JsonObject a = account(id);
            JsonObject o = new JsonObject();
            o.addProperty("account_id", id);
            o.addProperty("account_name", Store.str(a, "account_name"));
            o.addProperty("avatar", Store.str(a, "avatar"));
            o.addProperty("desc", Store.str(a, "desc"));
            o.addProperty("is_focus", "1");
            o.addProperty("unread", "0");
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("data", list);
        d.addProperty("total", String.valueOf(ids.size()));
        d.addProperty("totalpages", String.valueOf(BackendServer.pages(ids.size(), r)));
        return BackendServer.ok(d);
    }
}
