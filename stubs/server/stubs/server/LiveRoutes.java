/*
 * Stand-in for the media part's live home endpoint of the app's back end, which can't be had here:
 * live/getLiveHomeData (page; from=rmt and module_id for one module's lives) sorts the lives of live.json (next to
 * data.json) by the current time: not yet started = upcoming (pre, soonest first), started and not ended = running
 * (ing), ended = replays (off, latest first, paged). Upcoming and running lives come with the first page only.
 * The list pages of the same lives: live/getVideoLivingList (running, 正在直播) and live/getLiveList (upcoming, 直播预告),
 * each paged (page), with the same module filter.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class LiveRoutes implements BackendServer.PartRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] FIELDS = {"title", "cover", "live_url", "sTime", "eTime", "org_name", "playerPageUrl"};
    private final List<JsonObject> lives = new ArrayList<>();

    LiveRoutes() {
        for (JsonElement e : BackendServer.readData("live.json").getAsJsonArray("lives")) lives.add(e.getAsJsonObject());
    }

    @Override
    public JsonObject route(BackendServer.Req r) {
        boolean living = "live/getVideoLivingList".equals(r.path), notice = "live/getLiveList".equals(r.path);
        if (!living && !notice && !"live/getLiveHomeData".equals(r.path)) return null;
        String module = r.get("module_id");
        LocalDateTime now = LocalDateTime.now(ZoneId.of("Asia/Shanghai"));
        List<JsonObject> pre = new ArrayList<>(), ing = new ArrayList<>(), off = new ArrayList<>();
        for (JsonObject live : lives) {
            if (module != null && !module.equals(Store.str(live, "module_id"))) continue;
            if (now.isBefore(time(live, "sTime"))) pre.add(live);
            else if (now.isBefore(time(live, "eTime"))) ing.add(live);
            else off.add(live);
        }
        pre.sort(Comparator.comparing(l -> time(l, "sTime")));
        off.sort(Comparator.comparing((JsonObject l) -> time(l, "eTime")).reversed());
        if (living || notice) {
            if (living) ing.sort(Comparator.comparing(l -> time(l, "sTime")));
            List<JsonObject> list = living ? ing : pre;
            return BackendServer.ok(section(BackendServer.page(list, r), list.size()));
        }
        boolean first = Math.max(1, r.num(1, "page")) == 1;
        JsonObject d = new JsonObject();
        d.add("pre", section(first ? pre : List.of(), pre.size()));
        d.add("ing", section(first ? ing : List.of(), ing.size()));
        d.add("off", section(BackendServer.page(off, r), off.size()));
        return BackendServer.ok(d);
    }

    private static LocalDateTime time(JsonObject live, String key) {
        return LocalDateTime.parse(Store.str(live, key), TIME);
    }

    private static JsonObject section(List<JsonObject> items, int total) {
        JsonArray list = new JsonArray();
        for (JsonObject live : items) {
            JsonObject o = new JsonObject();
            for (String k : FIELDS) o.addProperty(k, Store.str(live, k));
            list.add(o);
        }
        JsonObject s = new JsonObject();
        s.addProperty("total", String.valueOf(total));
        s.add("data", list);
        return s;
    }
}
