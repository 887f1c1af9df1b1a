/*
 * Stand-in for the special-topic (专题) endpoints of the app's back end, which can't be had here: v5/topic/index
 * (news host) and topic/index (cloud host) give one topic (title, description, pictures, share text) with its tag
 * groups, each holding news items of the store in that host's list-item shape. Topics and the news ids of their
 * tags come from zhuanti.json next to data.json. topic/getList (cloud host) gives one tag's news (classid = the tag's
 * id), a page at a time, under "value" as the Compose list model of a tag's news reads it.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

final class ZhuantiRoutes implements BackendServer.PartRoutes {
    private final Store store;
    private final JsonObject data;
    private final Function<JsonObject, JsonObject> item;
    private final Function<JsonObject, JsonObject> cloudItem;

    ZhuantiRoutes(Store store, Function<JsonObject, JsonObject> item, Function<JsonObject, JsonObject> cloudItem) {
        this.store = store;
        this.item = item;
        this.cloudItem = cloudItem;
        data = BackendServer.readData("zhuanti.json");
    }

    @Override
    public JsonObject route(BackendServer.Req r) {
        if ("topic/getList".equals(r.path)) return tagNews(r);
        boolean cloud = "topic/index".equals(r.path);
        if (!cloud && !"v5/topic/index".equals(r.path)) return null;
        String id = r.p.getOrDefault("classid", "");
        for (JsonElement e : data.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (Store.str(t, "id").equals(id)) return BackendServer.ok(topic(t, cloud ? cloudItem : item));
        }
        return BackendServer.fail(Store.NOT_FOUND, "专题不存在或已下线");
    }

    private JsonObject tagNews(BackendServer.Req r) {
        String id = r.p.getOrDefault("classid", "");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("topics")) {
            for (JsonElement g : e.getAsJsonObject().getAsJsonArray("tags")) {
                if (!Store.str(g.getAsJsonObject(), "id").equals(id)) continue;
                for (JsonElement n : g.getAsJsonObject().getAsJsonArray("news")) {
                    JsonObject news = store.news.get(n.getAsString());
                    if (news != null) all.add(cloudItem.apply(news));
                }
            }
        }
        JsonArray value = new JsonArray();
        for (JsonObject o : BackendServer.page(all, r)) value.add(o);
        JsonObject d = new JsonObject();
        d.addProperty("total", String.valueOf(all.size()));
        d.addProperty("totalpages", String.valueOf(BackendServer.pages(all.size(), r)));
        d.add("value", value);
        return BackendServer.ok(d);
    }

    private JsonObject topic(JsonObject t, Function<JsonObject, JsonObject> item) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "title", "descriptions", "picurl", "url", "share_img", "share_desc"}) {
            d.addProperty(k, Store.str(t, k));
        }
        d.addProperty("lanmustyle", t.get("lanmustyle").getAsInt());
        d.addProperty("headType", t.get("headType").getAsInt());
        JsonArray tags = new JsonArray();
        JsonArray groups = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("tags")) {
            JsonObject tag = e.getAsJsonObject();
            JsonObject named = new JsonObject();
            named.addProperty("TagID", Store.str(tag, "id"));
            named.addProperty("TagName", Store.str(tag, "name"));
            tags.add(named);
            JsonArray items = new JsonArray();
            for (JsonElement n : tag.getAsJsonArray("news")) {
                JsonObject news = store.news.get(n.getAsString());
                if (news != null) items.add(item.apply(news));
            }
            JsonObject group = new JsonObject();
            group.addProperty("ID", Store.str(tag, "id"));
            group.addProperty("Tag", Store.str(tag, "name"));
            group.addProperty("Cnt", items.size());
            group.addProperty("list_style", "0");
            group.add("data", items);
            groups.add(group);
        }
        d.add("tag", tags);
        d.add("data", groups);
        d.add("banner", new JsonArray());
        return d;
    }
}
