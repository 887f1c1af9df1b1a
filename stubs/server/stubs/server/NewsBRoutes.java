/*
 * Stand-in for the news-b endpoints of the app's cloud back end that can't be had here: the leaders pages (湘政 / 县级融媒体):
 * government departments by leader level (leader/getGovList) and the leaders of one department with their related news
 * (leader/getLeaderList); the 响应 (citizen submissions) home: banner heads and list (wxhnpush.php action get_xiangyin_main).
 * Departments, leaders and the 响应 home come from newsb.json next to data.json.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class NewsBRoutes implements BackendServer.PartRoutes {
    private final JsonObject data;

    NewsBRoutes(Store store) {
        try {
            data = JsonParser.parseString(Files.readString(BackendServer.dataFile().resolveSibling("newsb.json"),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public JsonObject route(BackendServer.Req r) {
        switch (r.path) {
            case "leader/getGovList":
                return govList(r);
            case "leader/getLeaderList":
                return leaderList(r);
            case "wxhnpush.php":
                return "get_xiangyin_main".equals(r.get("action")) ? xiangyingMain() : null;
            default:
                return null;
        }
    }

    /** The 响应 home: the list under data, the banner heads under arr. */
    private JsonObject xiangyingMain() {
        JsonObject x = data.getAsJsonObject("xiangying");
        JsonObject o = BackendServer.ok(x.getAsJsonArray("items").deepCopy());
        o.add("arr", x.getAsJsonArray("heads").deepCopy());
        return o;
    }

    /** The departments whose leaders are of the asked level (leader_level; all when absent). */
    private JsonObject govList(BackendServer.Req r) {
        String level = r.get("leader_level");
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("govs")) {
            JsonObject g = e.getAsJsonObject();
            if (level != null && !level.isEmpty() && !level.equals(g.get("leader_level").getAsString())) continue;
            JsonObject o = new JsonObject();
            o.add("gov_id", g.get("gov_id"));
            o.add("gov_name", g.get("gov_name"));
            out.add(o);
        }
        return BackendServer.ok(out);
    }

    /** The leaders of one department (leader_gov), or of all when absent; an unknown department is an error. */
    private JsonObject leaderList(BackendServer.Req r) {
        String gov = r.get("leader_gov");
        boolean all = gov == null || gov.isEmpty();
        if (!all) {
            boolean known = false;
            for (JsonElement e : data.getAsJsonArray("govs")) {
                if (gov.equals(e.getAsJsonObject().get("gov_id").getAsString())) known = true;
            }
            if (!known) return BackendServer.fail(404, "该部门不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("leaders")) {
            JsonObject l = e.getAsJsonObject();
            if (!all && !gov.equals(l.get("gov_id").getAsString())) continue;
            JsonObject o = l.deepCopy();
            o.remove("gov_id");
            out.add(o);
        }
        return BackendServer.ok(out);
    }
}
