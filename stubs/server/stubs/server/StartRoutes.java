/*
 * Stand-in for the start part's endpoints of the app's back end and for the weather widget's hosts, which can't be had
 * here. v5/xhnjuhe/getCity (NewsListModuleXhnRmtApiInterface.getCityList: the local-news popup and the city list) answers
 * a city's news (the newest of its channel under data.city on the first page, its news a page at a time under
 * data.data) and its local services (data.entrance); the city is start.json's entry whose adviceid is asked for, the
 * entry with an empty adviceid standing for the whole area (asked for when the app knows no city).
 * The weather widget's city search (sdk/find) finds start.json's weather cities by name or nearest to "lon,lat" and answers
 * in the widget's transport form: the JSON array after a "6\n" line, gzipped, in Base64, then "\r\n"; its weather
 * (v2/plugin/data/sdk) answers a city id's weather as plain JSON. Both want a key.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.zip.GZIPOutputStream;

final class StartRoutes implements BackendServer.PartRoutes {
    private final Store store;
    private final Function<JsonObject, JsonObject> rmtItem;
    private final JsonObject data;

    StartRoutes(Store store, Function<JsonObject, JsonObject> rmtItem) {
        this.store = store;
        this.rmtItem = rmtItem;
        data = BackendServer.readData("start.json");
    }

    @Override
    public JsonObject route(BackendServer.Req r) {
        switch (r.path) {
            case "v5/xhnjuhe/getCity":
                return city(r);
            case "sdk/find":
                return r.get("key") == null ? weatherFail("invalid key") : text(encode(find(r)));
            case "v2/plugin/data/sdk":
                return r.get("key") == null ? weatherFail("invalid key") : weather(r.get("location"));
            default:
                return null;
        }
    }

    private JsonObject city(BackendServer.Req r) {
        String adviceid = r.p.getOrDefault("adviceid", "");
        JsonObject city = null;
        for (JsonElement e : data.getAsJsonArray("cities")) {
            if (Store.str(e.getAsJsonObject(), "adviceid").equals(adviceid)) city = e.getAsJsonObject();
        }
        if (city == null) return BackendServer.fail(Store.NOT_FOUND, "没有该城市的本地新闻");
        List<JsonObject> news = store.newsOf(List.of(Store.str(city, "classid")));
        news.sort(Comparator.comparingLong((JsonObject n) -> n.get("time").getAsLong()).reversed());
        JsonArray top = new JsonArray(), list = new JsonArray();
        if ("1".equals(r.p.getOrDefault("page", "1"))) {
            for (JsonObject n : news.subList(0, Math.min(news.size(), data.get("city_news_count").getAsInt()))) top.add(rmtItem.apply(n));
        }
        for (JsonObject n : BackendServer.page(news, r)) list.add(rmtItem.apply(n));
        JsonObject d = new JsonObject();
        d.add("city", top);
        d.add("data", list);
        d.add("entrance", city.getAsJsonArray("entrance").deepCopy());
        d.addProperty("total", news.size());
        d.addProperty("totalpages", BackendServer.pages(news.size(), r));
        return BackendServer.ok(d);
    }

    /** The weather cities whose name holds the asked text, or the nearest one to "lon,lat"; at most "number". */
    private JsonArray find(BackendServer.Req r) {
        String location = r.p.getOrDefault("location", "").trim();
        List<JsonObject> cities = new ArrayList<>();
        for (JsonElement e : data.getAsJsonObject("weather").getAsJsonArray("cities")) cities.add(e.getAsJsonObject());
        List<JsonObject> found = new ArrayList<>();
        String[] xy = location.split(",");
        if (xy.length == 2 && xy[0].matches("-?[\\d.]+") && xy[1].matches("-?[\\d.]+")) {
            double lon = Double.parseDouble(xy[0]), lat = Double.parseDouble(xy[1]);
            cities.stream().min(Comparator.comparingDouble(c -> Math.hypot(lon - num(c, "lon"), lat - num(c, "lat")))).ifPresent(found::add);
        } else if (!location.isEmpty()) {
            for (JsonObject c : cities) {
                if (Store.str(c, "location").contains(location) || location.contains(Store.str(c, "location"))) found.add(c);
            }
        }
        int number = Integer.parseInt(r.p.getOrDefault("number", "10"));
        JsonArray basic = new JsonArray();
        for (JsonObject c : found.subList(0, Math.min(found.size(), number))) basic.add(c.deepCopy());
        JsonObject answer = new JsonObject();
        answer.addProperty("status", found.isEmpty() ? "unknown location" : "ok");
        answer.add("basic", basic);
        JsonArray all = new JsonArray();
        all.add(answer);
        return all;
    }

    private static double num(JsonObject o, String key) {
        return Double.parseDouble(Store.str(o, key));
    }

    private JsonObject weather(String cityId) {
        JsonObject now = cityId == null ? null : data.getAsJsonObject("weather").getAsJsonObject("now").getAsJsonObject(cityId);
        if (now == null) return weatherFail("unknown location");
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        JsonObject n = new JsonObject();
        for (String k : new String[] {"cond_code", "cond_txt", "tmp", "hum", "wind_dir", "wind_sc"}) n.add(k, now.get(k));
        o.add("now", n);
        JsonObject air = new JsonObject();
        air.add("aqi", now.get("aqi"));
        air.add("qlty", now.get("qlty"));
        o.add("air_now_city", air);
        JsonObject rain = new JsonObject();
        rain.add("txt", now.get("rain"));
        o.add("rain", rain);
        o.add("alarm", now.getAsJsonArray("alarm").deepCopy());
        return o;
    }

    private static JsonObject weatherFail(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    /** The widget's transport form of a JSON answer. */
    private static String encode(JsonArray json) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (GZIPOutputStream z = new GZIPOutputStream(b)) {
            z.write(("6\n" + json).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(b.toByteArray()) + "\r\n";
    }

    private static JsonObject text(String body) {
        JsonObject o = new JsonObject();
        o.addProperty(BackendServer.TEXT, body);
        return o;
    }
}
