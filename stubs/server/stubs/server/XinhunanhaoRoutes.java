/*
 * Stand-in for the self-media (新湖南号 / 教育号) endpoints of the app's back end that the account screens call, which can't
 * be had here: the account groups (media/groups), the accounts of a group or matching a keyword (media/recaccount), an
 * account's page data (media/account), whether a user follows an account (media/getaccountcheck) and an account's news
 * (media/news/getlist), and the recommend page (media/getH5Media: the page's cards set up under "recommend" in xinhunanhao.json,
 * then every account's news). The accounts are the 犇客 accounts of search.json; groups, descriptions and each account's news (ids
 * of data.json's news, by type) come from xinhunanhao.json. Follows are LoginRoutes' (media/focus stores them there).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

final class XinhunanhaoRoutes implements BackendServer.PartRoutes {
    private final Store store;
    private final LoginRoutes login;
    private final Function<JsonObject, JsonObject> item;
    private final BiFunction<JsonObject, String, JsonObject> xiangwenCard;
    private JsonObject data;

    XinhunanhaoRoutes(Store store, LoginRoutes login, Function<JsonObject, JsonObject> item, BiFunction<JsonObject, String, JsonObject> xiangwenCard) {
        this.store = store;
        this.login = login;
        this.item = item;
        this.xiangwenCard = xiangwenCard;
    }

    @Override
    public JsonObject route(BackendServer.Req r) {
        switch (r.path) {
            case "media/groups":
                return groups();
            case "media/recaccount":
                return accounts(r);
            case "media/account":
                return account(r);
            case "media/getaccountcheck":
                return check(r);
            case "media/news/getlist":
                return news(r);
            case "media/getH5Media":
                return recommend(r);
            default:
                return null;
        }
    }

    private JsonObject data() {
        if (data == null) {
            data = BackendServer.readData("xinhunanhao.json");
        }
        return data;
    }

    /** The user the request names (uid), else the signed-in user's uid, else null. */
    private String uid(BackendServer.Req r) {
        String uid = r.get("uid");
        if (uid != null) return uid;
        Store.User u = store.session(r.token());
        return u == null ? null : u.uid;
    }

    private boolean follows(String uid, String accountId) {
        return uid != null && login.followed(uid).contains(accountId);
    }

    private int fans(String accountId) {
        int n = 0;
        for (Set<String> s : login.follows.values()) if (s.contains(accountId)) n++;
        return n;
    }

    private JsonObject known(String id) {
        JsonObject a = id == null ? null : login.account(id);
        if (a == null || !data().getAsJsonObject("accounts").has(id)) throw new Store.Fail(Store.BAD_INPUT, "账号不存在");
        return a;
    }

    private JsonObject groups() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data().getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("group_id", Store.str(g, "group_id"));
            o.addProperty("group_name", Store.str(g, "group_name"));
            o.add("child", new JsonArray());
            list.add(o);
        }
        return BackendServer.ok(list);
    }

    /** The accounts of the asked group (all groups when none is asked) whose name holds the keyword, paged. */
    private JsonObject accounts(BackendServer.Req r) {
        String group = r.get("group_id");
        String keyword = r.get("keyword");
        String uid = uid(r);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            if (group != null && !group.equals(Store.str(g, "group_id"))) continue;
            for (JsonElement id : g.getAsJsonArray("accounts")) {
                JsonObject a = login.account(id.getAsString());
                if (a == null || (keyword != null && !Store.str(a, "account_name").contains(keyword))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("group_id", Store.str(g, "group_id"));
                o.addProperty("group_name", Store.str(g, "group_name"));
                o.addProperty("account_id", id.getAsString());
                o.addProperty("account_name", Store.str(a, "account_name"));
                o.addProperty("avatar", Store.str(a, "avatar"));
                o.addProperty("describe", Store.str(data().getAsJsonObject("accounts").getAsJsonObject(id.getAsString()), "describe"));
                o.addProperty("desc", Store.str(a, "desc"));
                o.addProperty("is_focus", follows(uid, id.getAsString()) ? "1" : "0");
                o.addProperty("unread", 0);
                found.add(o);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : BackendServer.page(found, r)) list.add(o);
        JsonObject d = new JsonObject();
        d.add("data", list);
        d.addProperty("total", found.size());
        return BackendServer.ok(d);
    }

    private JsonObject account(BackendServer.Req r) {
        String id = r.get("account_id");
        JsonObject a = known(id);
        JsonObject extra = data().getAsJsonObject("accounts").getAsJsonObject(id);
        JsonArray types = new JsonArray();
        int news = 0;
        for (JsonElement e : extra.getAsJsonArray("types")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("type", Store.str(t, "type"));
            o.addProperty("name", Store.str(t, "name"));
            types.add(o);
            news += t.getAsJsonArray("news").size();
        }
        JsonObject d = new JsonObject();
        d.addProperty("account_id", id);
        d.addProperty("account_name", Store.str(a, "account_name"));
        d.addProperty("avatar", Store.str(a, "avatar"));
        d.addProperty("ip", Store.str(extra, "ip"));
        d.addProperty("bgimage", Store.str(extra, "bgimage"));
        d.addProperty("desc", Store.str(a, "desc"));
        d.addProperty("certificate_name", "");
        d.addProperty("share_url", "/h5/media/" + id + ".html");
        d.addProperty("share_title", Store.str(a, "account_name"));
        d.addProperty("fans", String.valueOf(fans(id)));
        d.addProperty("is_focus", follows(uid(r), id) ? "1" : "0");
        d.addProperty("supports", Store.str(a, "supports"));
        d.addProperty("news_num", String.valueOf(news));
        d.add("alltype", types);
        return BackendServer.ok(d);
    }

    private JsonObject check(BackendServer.Req r) {
        String id = r.get("account_id");
        known(id);
        JsonObject d = new JsonObject();
        d.addProperty("is_focus", follows(uid(r), id) ? 1 : 0);
        return BackendServer.ok(d);
    }

    /** The account's news of the asked type (every type when none or "-1" is asked), paged. */
    private JsonObject news(BackendServer.Req r) {
        String id = r.get("account_id");
        known(id);
        String type = r.get("Arttype", "arttype");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data().getAsJsonObject("accounts").getAsJsonObject(id).getAsJsonArray("types")) {
            JsonObject t = e.getAsJsonObject();
            if (type != null && !type.equals("-1") && !type.equals(Store.str(t, "type"))) continue;
            for (JsonElement n : t.getAsJsonArray("news")) found.add(item.apply(store.newsItem(n.getAsString())));
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : BackendServer.page(found, r)) list.add(o);
        JsonObject d = new JsonObject();
        d.add("data", list);
        d.addProperty("total", found.size());
        return BackendServer.ok(d);
    }

    /** The recommend page: on page 1 its 湘问 cards (XiangwenRoutes.module), then the news of every account of every group, paged. */
    private JsonObject recommend(BackendServer.Req r) {
        JsonArray list = new JsonArray();
        JsonObject setup = data().getAsJsonObject("recommend");
        if (r.num(1, "page") == 1 && setup != null && setup.has("xiangwen")) {
            for (JsonElement x : setup.getAsJsonArray("xiangwen")) list.add(xiangwenCard.apply(x.getAsJsonObject(), "media"));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement g : data().getAsJsonArray("groups")) {
            for (JsonElement id : g.getAsJsonObject().getAsJsonArray("accounts")) {
                for (JsonElement t : data().getAsJsonObject("accounts").getAsJsonObject(id.getAsString()).getAsJsonArray("types")) {
                    for (JsonElement n : t.getAsJsonObject().getAsJsonArray("news")) found.add(item.apply(store.newsItem(n.getAsString())));
                }
            }
        }
        for (JsonObject o : BackendServer.page(found, r)) list.add(o);
        JsonObject d = new JsonObject();
        d.add("data", list);
        d.addProperty("total", found.size());
        return BackendServer.ok(d);
    }
}
