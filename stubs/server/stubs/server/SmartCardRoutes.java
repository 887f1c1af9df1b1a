/*
 * Stand-in for the smart-card (AI智选) endpoints of the app's cloud back end: the guide dialog's roles and interests
 * (v5/smartcard/index), and the signed-in user's chosen role and interests, read (v5/smartcard/get_favorite_role) and
 * set (v5/smartcard/set_favorite_role: roles, categorys, comma-joined ids; role "-1" = the user skipped the guide).
 * The roles and interests come from smartcard.json next to data.json; the choices are kept in memory per user.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SmartCardRoutes implements BackendServer.PartRoutes {
    private final Store store;
    private final JsonObject data;
    /** Per user: [role ids, interest ids]. */
    private final Map<String, List<List<String>>> choices = new ConcurrentHashMap<>();

    SmartCardRoutes(Store store) {
        this.store = store;
        data = BackendServer.readData("smartcard.json");
    }

    @Override
    public JsonObject route(BackendServer.Req r) {
        switch (r.path) {
            case "v5/smartcard/index":
                return BackendServer.ok(data.deepCopy());
            case "v5/smartcard/get_favorite_role":
                return favoriteRole(r);
            case "v5/smartcard/set_favorite_role":
                return setFavoriteRole(r);
            default:
                return null;
        }
    }

    private JsonObject favoriteRole(BackendServer.Req r) {
        Store.User u = store.needSession(r.token());
        List<List<String>> mine = choices.getOrDefault(u.uid, List.of(List.of(), List.of()));
        JsonObject d = new JsonObject();
        d.add("role", array(mine.get(0)));
        d.add("category", array(mine.get(1)));
        return BackendServer.ok(d);
    }

    /** Stores the user's role and interests; a role or interest the dialog doesn't offer is refused. */
    private JsonObject setFavoriteRole(BackendServer.Req r) {
        Store.User u = store.needSession(r.token());
        List<String> roles = ZhengwuRoutes.ids(r.p.get("roles"));
        List<String> interests = ZhengwuRoutes.ids(r.p.get("categorys"));
        for (String id : roles) {
            if (!id.equals("-1") && !offered("role", id)) return BackendServer.fail(Store.NOT_FOUND, "身份不存在");
        }
        for (String id : interests) {
            if (!offered("tag", id)) return BackendServer.fail(Store.NOT_FOUND, "兴趣不存在");
        }
        choices.put(u.uid, List.of(roles, interests));
        return BackendServer.ok("提交成功", new JsonObject());
    }

    private boolean offered(String group, String id) {
        for (JsonElement e : data.getAsJsonObject(group).getAsJsonArray("data")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return true;
        }
        return false;
    }

    private static JsonArray array(List<String> ids) {
        JsonArray a = new JsonArray();
        ids.forEach(a::add);
        return a;
    }
}
