/*
 * Stand-in for the extras' endpoints of the app's back end: the version check (portal/download/checkupdate), which
 * answers the XML <update> document UpdateParser reads with the newest version extras.json (next to data.json) holds
 * for the asking app id and platform; the app compares its own version code with it. Each release's package (a zip of
 * its release record) is kept with the uploaded files and served under up/release/; the check gives its size and MD5.
 * The life services' store list (minsheng/storeList): the stores of extras.json that belong to the asked service, a page at a time.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class ExtrasRoutes implements BackendServer.PartRoutes {
    private final Store store;
    private final JsonObject data;

    ExtrasRoutes(Store store) {
        this.store = store;
        data = BackendServer.readData("extras.json");
        for (JsonElement e : data.getAsJsonArray("versions")) {
            JsonObject v = e.getAsJsonObject();
            store.files.put(packageKey(v), pack(v));
        }
    }

    private static String packageKey(JsonObject v) {
        return "release/" + Store.str(v, "appid") + "/" + Store.str(v, "file");
    }

    /** The release's package: a zip holding its release record. */
    private static byte[] pack(JsonObject v) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            z.putNextEntry(new ZipEntry("release.json"));
            z.write(v.toString().getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return b.toByteArray();
    }

    @Override
    public JsonObject route(BackendServer.Req r) {
        if (r.path.equals("minsheng/storeList")) return stores(r);
        if (!r.path.equals("portal/download/checkupdate")) return null;
        String appid = r.get("appid"), platform = r.get("platform");
        if (appid == null || appid.isEmpty() || platform == null || platform.isEmpty()) {
            return BackendServer.fail(400, "appid and platform are required");
        }
        JsonObject newest = null;
        for (JsonElement e : data.getAsJsonArray("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (!Store.str(v, "appid").equals(appid) || !Store.str(v, "platform").equals(platform)) continue;
            if (newest == null || v.get("versionCode").getAsLong() > newest.get("versionCode").getAsLong()) newest = v;
        }
        if (newest == null) return BackendServer.fail(Store.NOT_FOUND, "no release of app " + appid + " for " + platform);
        byte[] pkg = store.files.get(packageKey(newest));
        JsonObject answer = newest.deepCopy();
        answer.addProperty("url", "http://127.0.0.1:" + r.ex.getLocalAddress().getPort() + "/up/" + packageKey(newest));
        answer.addProperty("contentLength", pkg.length);
        answer.addProperty("md5", BackendServer.md5(pkg));
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<updates><update>");
        for (String k : new String[] {"name", "versionCode", "versionName", "url", "description", "contentLength", "md5"}) {
            x.append('<').append(k).append('>').append(esc(Store.str(answer, k))).append("</").append(k).append('>');
        }
        x.append("</update></updates>\n");
        JsonObject o = new JsonObject();
        o.addProperty(BackendServer.XML, x.toString());
        return o;
    }


    /** LocalPoiBean: the service's stores under data.data, with the page numbers. */
    private JsonObject stores(BackendServer.Req r) {
        String service = r.get("serviceId");
        if (service == null || service.isEmpty()) return BackendServer.fail(400, "serviceId is required");
        java.util.List<JsonObject> all = new java.util.ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("stores")) {
            if (Store.str(e.getAsJsonObject(), "service_id").equals(service)) all.add(e.getAsJsonObject());
        }
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        for (JsonObject s : BackendServer.page(all, r)) items.add(s.deepCopy());
        JsonObject d = new JsonObject();
        d.addProperty("total", all.size());
        d.addProperty("per_page", String.valueOf(BackendServer.page(all, r).size()));
        d.addProperty("current_page", Math.max(1, r.num(1, "page")));
        d.addProperty("last_page", BackendServer.pages(all.size(), r));
        d.add("data", items);
        return BackendServer.ok(d);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
