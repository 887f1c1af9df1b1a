/*
 * Path strings for the comment pages, each made by appending a segment to the shared "/comment/"
 * prefix; the private constructor keeps the class from being instantiated.
 */
package cn.com.elrotor.mobile.common.router;

public final class CommentRouter {
    private CommentRouter() {
    }

    private static final String PATH_PREFIX = "/comment/";

    // 评论页面
    public static final String ACT_PATH = PATH_PREFIX + "act";

    // 回复
    public static final String REPLY_PATH = PATH_PREFIX + "reply";

    // 我的评论
    public static final String MY_PATH = PATH_PREFIX + "my";

    // 发布评论页
    public static final String PUBLISH_PATH = PATH_PREFIX + "publish";

}
