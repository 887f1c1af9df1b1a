/*
 * Stand-in for news part A's endpoints of the app's back end, which can't be had here: v5/app/newspaper gives the
 * papers of the newspaper page (tab icons and page address) for the asking app. Papers come from newsa.json next to
 * data.json; a paper with a non-empty "appids" list is only for those apps.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class NewsARoutes implements BackendServer.PartRoutes {
    private final JsonObject data;

    NewsARoutes() {
        data = BackendServer.readData("newsa.json");
    }

    @Override
    public JsonObject route(BackendServer.Req r) {
        if (!"v5/app/newspaper".equals(r.path)) return null;
        String appid = r.p.getOrDefault("appid", "");
        if (appid.isEmpty()) return BackendServer.fail(400, "缺少appid");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("papers")) {
            JsonObject paper = e.getAsJsonObject();
            JsonArray appids = paper.getAsJsonArray("appids");
            if (appids != null && appids.size() > 0 && !appids.contains(new com.google.gson.JsonPrimitive(appid))) continue;
            JsonObject p = new JsonObject();
            for (String k : new String[]{"name", "icon", "selectedIcon", "url"}) p.addProperty(k, Store.str(paper, k));
            list.add(p);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return BackendServer.ok(d);
    }
}
