/*
 * Stand-in for the search endpoints of the app's back end, which can't be had here: the news search (v5/es/search)
 * over the stand-in's own news in data.json (titles only, or titles, summaries and text when search_title is 0; the
 * video and topic pages keep the news of that kind), and the multi-search of the composite page
 * (v5/xhnhotword/multi_search), whose topic recommendations are the matching news that data.json marks as topics.
 * Hot words are answered by the server itself (v5/xhnhotword/hotList, from data.json's hot_words).
 * The 犇视频 (short-video) search: bsp/search over the same news, v3/bsp/searchMedia over the 犇客 accounts of
 * search.json, and bsp/getHot24List (the most read news). The older search page's news search: news/getsearch. The news search's first page also lists the leaders of newsb.json
 * whose name holds the word; the multi-search also lists the 湘问 complaints of xiangwen.json whose title holds it.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

final class SearchRoutes implements BackendServer.PartRoutes {
    private final Store store;
    /** The server's v5 list item (XhnRmtNewsItem) of a news entry of data.json. */
    private final Function<JsonObject, JsonObject> item;
    /** The server's xhncloud list item (NewsListBean.NewsItem) of a news entry of data.json. */
    private final Function<JsonObject, JsonObject> cloudItem;
    /** search.json: the 犇客 (short-video) accounts the 犇客 search looks through. */
    private JsonObject data;
    /** newsb.json: the leaders the news search also looks through by name. */
    private JsonObject leaderData;
    /** xiangwen.json: the 湘问 complaints the news search also looks through by title. */
    private JsonObject xiangwenData;

    SearchRoutes(Store store, Function<JsonObject, JsonObject> item, Function<JsonObject, JsonObject> cloudItem) {
        this.store = store;
        this.item = item;
        this.cloudItem = cloudItem;
    }

    @Override
    public JsonObject route(BackendServer.Req r) {
        switch (r.path) {
            case "v5/es/search":
                return search(r);
            case "v5/xhnhotword/multi_search":
                return multiSearch(r);
            case "bsp/search":
                return bspSearch(r);
            case "v3/bsp/searchMedia":
                return searchMedia(r);
            case "bsp/getHot24List":
                return hot24(r);
            case "news/getsearch":
                return cloudSearch(r);
            default:
                return null;
        }
    }

    /** News whose title (or, when titleOnly is false, summary or text) holds the word, newest first. */
    private List<JsonObject> matches(String word, boolean titleOnly) {
        List<JsonObject> out = new ArrayList<>();
        String w = word == null ? "" : word.trim().toLowerCase(Locale.ROOT);
        if (w.isEmpty()) return out;
        for (JsonObject n : store.newsOf(List.of())) {
            boolean hit = Store.str(n, "title").toLowerCase(Locale.ROOT).contains(w);
            if (!hit && !titleOnly) {
                hit = Store.str(n, "summary").toLowerCase(Locale.ROOT).contains(w)
                        || Store.str(n, "content").replaceAll("<[^>]+>", "").toLowerCase(Locale.ROOT).contains(w);
            }
            if (hit) out.add(n);
        }
        return out;
    }

    private JsonObject search(BackendServer.Req r) {
        List<JsonObject> all = matches(r.get("word", "keyword"), !"0".equals(r.get("search_title")));
        String type = r.get("search_type");
        if (type != null && !type.isEmpty()) {
            List<JsonObject> kept = new ArrayList<>();
            for (JsonObject n : all) if (type.equals(kind(n))) kept.add(n);
            all = kept;
        }
        JsonArray items = new JsonArray();
        for (JsonObject n : BackendServer.page(all, r)) items.add(item.apply(n));
        JsonObject news = new JsonObject();
        news.add("data", items);
        news.addProperty("list_version", Store.now());
        news.addProperty("rtime", Store.now());
        news.addProperty("total", all.size());
        news.addProperty("totalpages", BackendServer.pages(all.size(), r));
        JsonObject d = new JsonObject();
        d.add("news", news);
        d.add("leader", r.num(1, "page") <= 1 && (type == null || type.isEmpty()) ? leaders(r.get("word", "keyword")) : new JsonArray());
        return BackendServer.ok(d);
    }

    /**
     * The older search page's news search (XhnSearchResultBean): news whose title, summary or text holds the keyword,
     * newest first, as cloud list items under data.data; sTime / eTime (y-M-d, both or neither) keep the news
     * published from the first day's start to the second day's end.
     */
    private JsonObject cloudSearch(BackendServer.Req r) {
        List<JsonObject> all = matches(r.get("keyword", "word"), false);
        String from = r.get("sTime"), to = r.get("eTime");
        if (from != null && !from.isEmpty() && to != null && !to.isEmpty()) {
            java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("y-M-d");
            java.time.ZoneId zone = java.time.ZoneId.systemDefault();
            long start, end;
            try {
                start = java.time.LocalDate.parse(from, f).atStartOfDay(zone).toEpochSecond();
                end = java.time.LocalDate.parse(to, f).plusDays(1).atStartOfDay(zone).toEpochSecond();
            } catch (java.time.format.DateTimeParseException e) {
                throw new Store.Fail(Store.BAD_INPUT, "时间格式不对");
            }
            List<JsonObject> kept = new ArrayList<>();
            for (JsonObject n : all) {
                long t = n.get("time").getAsLong();
                if (t >= start && t < end) kept.add(n);
            }
            all = kept;
        }
        JsonArray items = new JsonArray();
        List<JsonObject> page = BackendServer.page(all, r);
        for (JsonObject n : page) items.add(cloudItem.apply(n));
        JsonObject d = new JsonObject();
        d.add("data", items);
        d.addProperty("lasttime", page.isEmpty() ? "" : String.valueOf(page.get(page.size() - 1).get("time").getAsLong()));
        d.addProperty("total", String.valueOf(all.size()));
        d.addProperty("totalpages", BackendServer.pages(all.size(), r));
        return BackendServer.ok(d);
    }

    /** The leaders of newsb.json whose name holds the word, as the search's leader items (name, duties, portrait, column). */
    private JsonArray leaders(String word) {
        JsonArray out = new JsonArray();
        String w = word == null ? "" : word.trim();
        if (w.isEmpty()) return out;
        if (leaderData == null) {
            leaderData = BackendServer.readData("newsb.json");
        }
        for (JsonElement e : leaderData.getAsJsonArray("leaders")) {
            JsonObject l = e.getAsJsonObject();
            if (!Store.str(l, "title").contains(w)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("tid", Store.str(l, "id"));
            o.addProperty("title", Store.str(l, "title"));
            o.addProperty("description", Store.str(l, "duties"));
            o.addProperty("picture_url", Store.str(l, "portrait"));
            o.addProperty("class_id", Store.str(l, "ClassID"));
            out.add(o);
        }
        return out;
    }

    /** The 湘问 complaints of xiangwen.json whose title holds the word, as the search's Complaint items. */
    private JsonArray complaints(String word) {
        JsonArray out = new JsonArray();
        String w = word == null ? "" : word.trim();
        if (w.isEmpty()) return out;
        if (xiangwenData == null) {
            xiangwenData = BackendServer.readData("xiangwen.json");
        }
        for (JsonElement e : xiangwenData.getAsJsonArray("complaints")) {
            JsonObject c = e.getAsJsonObject();
            if (!Store.str(c, "title").contains(w)) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "title", "type", "status"}) o.addProperty(k, Store.str(c, k));
            o.addProperty("introduction", Store.str(c, "content"));
            out.add(o);
        }
        return out;
    }

    /** "video" and "topic" by the news entry's news_type (as the v5 list items carry it: 2 video, 3 topic), else "news". */
    private static String kind(JsonObject n) {
        String t = Store.str(n, "news_type");
        return "2".equals(t) ? "video" : "3".equals(t) ? "topic" : "news";
    }

    private JsonObject multiSearch(BackendServer.Req r) {
        JsonArray recommends = new JsonArray();
        for (JsonObject n : matches(r.get("keyword"), true)) {
            if (!"topic".equals(kind(n))) continue;
            JsonObject ch = store.channel(Store.str(n, "classid"));
            JsonObject o = new JsonObject();
            o.addProperty("pic", Store.str(n, "pic"));
            o.addProperty("title", Store.str(n, "title"));
            o.addProperty("publish_time", String.valueOf(n.get("time").getAsLong()));
            o.addProperty("class_name", ch == null ? "" : Store.str(ch, "title"));
            o.addProperty("scheme", "xhnscheme://news/openDetail?news_type=3&news_id=" + Store.str(n, "id") + "&classid=" + Store.str(n, "classid"));
            o.addProperty("from", Store.str(n, "source"));
            recommends.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("recommend", recommends);
        JsonObject xiangwen = new JsonObject();
        xiangwen.add("xiangwen_data", complaints(r.get("keyword")));
        d.add("xiangwen", xiangwen);
        return BackendServer.ok(d);
    }

    /**
     * The 犇视频 search (NewsListBean): "multi" (combined) and "post" (related posts) list every matching news entry,
     * any other search_type keeps the entries of that kind ("video", "topic", "news"); titles only.
     */
    private JsonObject bspSearch(BackendServer.Req r) {
        List<JsonObject> all = matches(r.get("word", "keyword"), true);
        String type = r.get("search_type");
        if (type != null && !type.isEmpty() && !"multi".equals(type) && !"post".equals(type)) {
            List<JsonObject> kept = new ArrayList<>();
            for (JsonObject n : all) if (type.equals(kind(n))) kept.add(n);
            all = kept;
        }
        JsonArray items = new JsonArray();
        for (JsonObject n : BackendServer.page(all, r)) items.add(bspItem(n));
        JsonObject d = new JsonObject();
        d.addProperty("total", String.valueOf(all.size()));
        d.addProperty("totalpages", String.valueOf(BackendServer.pages(all.size(), r)));
        d.add("data", items);
        return BackendServer.ok(d);
    }

    /** The cloud list item with the fields the 犇视频 lists also read: no extra images, not an independent brand. */
    private JsonObject bspItem(JsonObject n) {
        JsonObject o = cloudItem.apply(n);
        o.addProperty("ImageUrl1", "");
        o.addProperty("ImageUrl2", "");
        o.addProperty("ImageUrl3", "");
        o.addProperty("show", "0");
        return o;
    }

    private JsonObject accounts() {
        if (data == null) {
            data = BackendServer.readData("search.json");
        }
        return data;
    }

    /** The 犇客 search: data = accounts whose name holds the word; more = the other accounts (first page only). */
    private JsonObject searchMedia(BackendServer.Req r) {
        String w = r.get("word", "keyword");
        w = w == null ? "" : w.trim().toLowerCase(Locale.ROOT);
        JsonArray hits = new JsonArray();
        JsonArray more = new JsonArray();
        if (r.num(1, "page") <= 1) {
            for (JsonElement e : accounts().getAsJsonArray("benke")) {
                JsonObject a = e.getAsJsonObject();
                boolean hit = !w.isEmpty() && Store.str(a, "account_name").toLowerCase(Locale.ROOT).contains(w);
                (hit ? hits : more).add(a);
            }
        }
        JsonObject d = new JsonObject();
        d.add("data", hits);
        d.add("more", more);
        return BackendServer.ok(d);
    }

    /** The 犇视频 24-hour hot list: the most read news entries, most read first. */
    private JsonObject hot24(BackendServer.Req r) {
        List<JsonObject> all = new ArrayList<>(store.newsOf(List.of()));
        all.sort((a, b) -> Integer.compare(store.hits.get(Store.str(b, "id")).get(), store.hits.get(Store.str(a, "id")).get()));
        JsonArray items = new JsonArray();
        for (JsonObject n : all.subList(0, Math.min(10, all.size()))) items.add(bspItem(n));
        return BackendServer.ok(items);
    }
}
