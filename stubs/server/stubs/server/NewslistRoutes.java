package stubs.server;

import com.google.gson.JsonObject;

import java.util.function.Function;

/**
 * Newslist part (issue 11): the View-era video row's like (XhnapiInterface.updateNews, PUT news/{newsid}) counts one like
 * per liker on the news and answers the news' like count.
 */
final class NewslistRoutes implements BackendServer.PartRoutes {
    private final Store store;
    private final Function<BackendServer.Req, String> liker;

    NewslistRoutes(Store store, Function<BackendServer.Req, String> liker) {
        this.store = store;
        this.liker = liker;
    }

    @Override
    public JsonObject route(BackendServer.Req r) {
        if (r.path.matches("news/\\d+") && r.is("PUT")) {
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            JsonObject d = new JsonObject();
            d.addProperty("support", store.likeNews(id, liker.apply(r)));
            return BackendServer.ok("点赞成功", d);
        }
        return null;
    }
}
