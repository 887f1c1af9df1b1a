package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * The news list's endpoints: the View-era video row's like (XhnapiInterface.updateNews, PUT news/{newsid}) counts one like
 * per liker on the news and answers the news' like count; the push list (QxrmtApiInterface.getPushList, push/getlist)
 * answers the pushed news of newslist.json (next to data.json), latest push first, a page at a time, under data.value;
 * the content-theme list (XhnContentModelApiInterface.getThemeList, v5/theme/getThemeList) answers newslist.json's themes,
 * a page at a time, under data.data; the short-video page's like (QxrmtApiInterface.addZanWithType / addZan, POST zan/addWithType,
 * zan/add: paths that no file gives) counts one like per liker on the content id, like the row's like; the editor picks' whole
 * list (NewsListModuleXhnRmtApiInterface.getEditorList, v5/xhnjuhe/getEditor) answers the news of data.json's editor-picks
 * modules (type 18 of module_pages), latest first, a page at a time, under data.data; a channel's news by name
 * (CgiNewsListApiInterface.getChannelNewsList, wxhnpush.php action get_channel_news: the 24-hour list of the View-era
 * Hot24NewsModel; the channel "editor": the View-era editor list's EditorListModel) answers the news of the 24 hours up to the newest
 * one, or the editor picks, latest first, a page at a time, under data.value.
 */
final class NewslistRoutes implements BackendServer.PartRoutes {
    private final Store store;
    private final Function<BackendServer.Req, String> liker;

    private final Function<JsonObject, JsonObject> cloudItem;
    private final Function<JsonObject, JsonObject> rmtItem;
    private final JsonArray pushes;
    private final JsonArray themes;

    NewslistRoutes(Store store, Function<BackendServer.Req, String> liker, Function<JsonObject, JsonObject> cloudItem, Function<JsonObject, JsonObject> rmtItem) {
        this.store = store;
        this.rmtItem = rmtItem;
        this.liker = liker;
        this.cloudItem = cloudItem;
        JsonObject data = BackendServer.readData("newslist.json");
        pushes = data.getAsJsonArray("pushes");
        themes = data.getAsJsonArray("themes");
    }

    private JsonObject pushList(BackendServer.Req r) {
        List<JsonObject> pushed = new ArrayList<>();
        for (JsonElement e : pushes) {
            JsonObject n = store.news.get(Store.str(e.getAsJsonObject(), "id"));
            if (n != null) {
                JsonObject item = cloudItem.apply(n);
                item.addProperty("pushtime", e.getAsJsonObject().get("pushtime").getAsLong());
                pushed.add(item);
            }
        }
        pushed.sort(Comparator.comparingLong((JsonObject o) -> o.get("pushtime").getAsLong()).reversed());
        JsonArray value = new JsonArray();
        for (JsonObject o : BackendServer.page(pushed, r)) value.add(o);
        JsonObject d = new JsonObject();
        d.addProperty("total", String.valueOf(pushed.size()));
        d.addProperty("totalpages", String.valueOf(BackendServer.pages(pushed.size(), r)));
        d.add("value", value);
        return BackendServer.ok(d);
    }

    private JsonObject themeList(BackendServer.Req r) {
        List<JsonElement> all = new ArrayList<>();
        themes.forEach(all::add);
        JsonArray list = new JsonArray();
        for (JsonElement t : BackendServer.page(all, r)) list.add(t.deepCopy());
        JsonObject d = new JsonObject();
        d.add("data", list);
        d.addProperty("current_page", String.valueOf(Math.max(1, r.num(1, "page"))));
        return BackendServer.ok(d);
    }

    /** The news of the editor-picks modules (type 18 of module_pages), latest first. */
    private List<JsonObject> editorPicks() {
        List<JsonObject> picks = new ArrayList<>();
        Set<String> ids = new HashSet<>();
        for (Map.Entry<String, JsonElement> p : store.data.getAsJsonObject("module_pages").entrySet()) {
            JsonArray modules = p.getValue().getAsJsonObject().getAsJsonArray("modules");
            if (modules == null) continue;
            for (JsonElement m : modules) {
                if (m.getAsJsonObject().get("type").getAsInt() != 18) continue;
                for (JsonElement id : m.getAsJsonObject().getAsJsonArray("news")) {
                    if (ids.add(id.getAsString())) picks.add(store.newsItem(id.getAsString()));
                }
            }
        }
        picks.sort(Comparator.comparingLong((JsonObject n) -> n.get("time").getAsLong()).reversed());
        return picks;
    }

    private JsonObject editorList(BackendServer.Req r) {
        List<JsonObject> picks = new ArrayList<>();
        for (JsonObject n : editorPicks()) picks.add(rmtItem.apply(n));
        JsonArray list = new JsonArray();
        for (JsonObject o : BackendServer.page(picks, r)) list.add(o);
        JsonObject d = new JsonObject();
        d.add("data", list);
        d.addProperty("total", picks.size());
        d.addProperty("totalpages", BackendServer.pages(picks.size(), r));
        return BackendServer.ok(d);
    }

    private JsonObject channelNews(BackendServer.Req r) {
        List<JsonObject> day = new ArrayList<>();
        if ("editor".equals(r.get("channelname"))) {
            day = editorPicks();
        } else {
            long newest = 0;
            for (JsonObject n : store.news.values()) newest = Math.max(newest, n.get("time").getAsLong());
            for (JsonObject n : store.news.values()) {
                if (n.get("time").getAsLong() >= newest - 24 * 3600) day.add(n);
            }
            day.sort(Comparator.comparingLong((JsonObject n) -> n.get("time").getAsLong()).reversed());
        }
        JsonArray value = new JsonArray();
        for (JsonObject n : BackendServer.page(day, r)) value.add(cloudItem.apply(n));
        JsonObject d = new JsonObject();
        d.addProperty("total", String.valueOf(day.size()));
        d.add("value", value);
        return BackendServer.ok(d);
    }

    @Override
    public JsonObject route(BackendServer.Req r) {
        if (r.path.equals("wxhnpush.php") && "get_channel_news".equals(r.get("action"))) {
            return channelNews(r);
        }
        if (r.path.equals("v5/xhnjuhe/getEditor")) {
            return editorList(r);
        }
        if (r.path.equals("v5/theme/getThemeList")) {
            return themeList(r);
        }
        if (r.path.equals("push/getlist")) {
            return pushList(r);
        }
        if (r.path.equals("zan/addWithType") || r.path.equals("zan/add")) {
            JsonObject d = new JsonObject();
            d.addProperty("support", store.likeNews(r.get("id"), liker.apply(r)));
            return BackendServer.ok("点赞成功", d);
        }
        if (r.path.matches("news/\\d+") && r.is("PUT")) {
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            JsonObject d = new JsonObject();
            d.addProperty("support", store.likeNews(id, liker.apply(r)));
            return BackendServer.ok("点赞成功", d);
        }
        return null;
    }
}
