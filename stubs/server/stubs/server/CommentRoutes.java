/*
 * Stand-in for the self-media (自媒体) comment endpoints of the app's back end (media/comment/...), which the comment
 * API uses for ids of self-media news: a news item's comments, posting a comment or a reply, and liking a comment.
 * They work on the same comment store as the news comments (Store, the signed-in user from the session) and answer in
 * the same shapes (CommentBean's data.hot / data.list, VocBaseResponse).
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.util.function.Function;

final class CommentRoutes implements BackendServer.PartRoutes {
    /** The news comment list of BackendServer (CommentBean's data). */
    interface Lister {
        JsonObject list(BackendServer.Req r, String newsId);
    }

    /** BackendServer's posting of a comment (parentId null) or of a reply. */
    interface Poster {
        JsonObject post(BackendServer.Req r, String parentId);
    }

    private final Store store;
    private final Lister lister;
    private final Poster poster;
    private final Function<BackendServer.Req, String> liker;

    CommentRoutes(Store store, Lister lister, Poster poster, Function<BackendServer.Req, String> liker) {
        this.store = store;
        this.lister = lister;
        this.poster = poster;
        this.liker = liker;
    }

    @Override
    public JsonObject route(BackendServer.Req r) {
        if (r.path.matches("media/comment/\\d+") && r.is("GET")) {
            return lister.list(r, r.path.substring(r.path.lastIndexOf('/') + 1));
        }
        switch (r.path) {
            case "media/comment/save":
                return poster.post(r, null);
            case "media/comment/reply": {
                String cid = r.get("cid", "comment_id", "pid");
                if (cid == null) throw new Store.Fail(Store.BAD_INPUT, "评论不存在或已删除");
                return poster.post(r, cid);
            }
            case "media/comment/update": {
                Store.Comment c = store.comment(r.get("cid", "comment_id"));
                Store.like(c.likers, liker.apply(r));
                JsonObject d = new JsonObject();
                d.addProperty("upvote", c.likers.size());
                return BackendServer.ok("点赞成功", d);
            }
            default:
                return null;
        }
    }
}
