package stubs.server;

import com.google.gson.JsonObject;

/**
 * The media part's endpoints beyond the short-video lists, comments and radio that BackendServer answers: witness
 * (short video) submissions and their removal. A submission is stored among the short videos of the store, under the
 * signed-in user, so the class lists and the user's own list (shortvideo/getList, shortvideo/myList) show it.
 */
final class MediaRoutes implements BackendServer.PartRoutes {
    private final Store store;
    private int nextId = 90001;

    MediaRoutes(Store store) {
        this.store = store;
    }

    @Override
    public JsonObject route(BackendServer.Req r) {
        switch (r.path) {
            case "shortvideo/addShortVideo":
                return add(r);
            case "shortvideo/delShortVideo": {
                Store.User u = store.needSession(r.token());
                JsonObject v = store.shortVideo(r.get("id"));
                if (!u.uid.equals(Store.str(v, "uid"))) throw new Store.Fail(Store.BAD_INPUT, "只能删除自己的作品");
                synchronized (store.shortVideos) {
                    store.shortVideos.remove(Store.str(v, "id"));
                }
                return BackendServer.ok("删除成功", null);
            }
            default:
                return null;
        }
    }

    private JsonObject add(BackendServer.Req r) {
        Store.User u = store.needSession(r.token());
        String title = r.get("title");
        if (title == null || title.isBlank()) throw new Store.Fail(Store.BAD_INPUT, "标题不能为空");
        String classId = r.get("classid");
        boolean known = false;
        for (var c : store.array("short_video_classes")) known |= Store.str(c.getAsJsonObject(), "ClassID").equals(classId);
        if (!known) throw new Store.Fail(Store.BAD_INPUT, "栏目不存在");
        JsonObject v = new JsonObject();
        synchronized (store.shortVideos) {
            String id = String.valueOf(nextId++);
            while (store.shortVideos.containsKey(id)) id = String.valueOf(nextId++);
            v.addProperty("id", id);
            v.addProperty("classid", classId);
            v.addProperty("uid", u.uid);
            v.addProperty("title", title.trim());
            v.addProperty("content", r.get("content") == null ? "" : r.get("content"));
            v.addProperty("pic", r.get("pic") == null ? "" : r.get("pic"));
            v.addProperty("video", r.get("video") == null ? "" : r.get("video"));
            v.addProperty("duration", r.num(0, "duration"));
            v.addProperty("size", r.num(0, "size"));
            v.addProperty("time", Store.now());
            v.addProperty("location", r.get("location") == null ? "" : r.get("location"));
            v.addProperty("name", r.get("name") == null ? "" : r.get("name"));
            v.addProperty("tel", r.get("tel") == null ? "" : r.get("tel"));
            store.shortVideos.put(id, v);
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", Store.str(v, "id"));
        return BackendServer.ok("提交成功，等待审核", d);
    }
}
