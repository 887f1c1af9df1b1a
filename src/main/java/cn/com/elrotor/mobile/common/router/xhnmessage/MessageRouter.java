/*
 * Router paths for the message module, all under "/xhnmessage/": the message service, the message
 * center, and pages for received likes, comments and mentions, submitted articles, and system
 * notices.
 */
package cn.com.elrotor.mobile.common.router.xhnmessage;

public final class MessageRouter {

    private MessageRouter() {

    }

    /* 获取消息服务 */
    public static final String MESSAGE_SERVICE_PATH = MessageRouter.PATH_PREFIX + "xhn_message_service";

    /* 我的消息 */
    public static final String MESSAGE_CENTER_PATH = MessageRouter.PATH_PREFIX + "xhn_message_center";

    /**
     * 我收到的赞
     */
    public static final String MY_SUPPORT_PATH = MessageRouter.PATH_PREFIX + "my_support";

    /**
     * 我收到的评论和@
     */
    public static final String MY_COMMENT_PATH = MessageRouter.PATH_PREFIX + "my_comment";

    /**
     * 投稿的稿件
     */
    public static final String TOUGAO_PATH = MessageRouter.PATH_PREFIX + "tougao";

    /**
     * 系统通知
     */
    public static final String SYS_MESSAGE_PATH = MessageRouter.PATH_PREFIX + "sys_message";

    /**
     * Declared after its uses above; the qualified references compile and, as compile-time
     * constants, resolve to full paths such as "/xhnmessage/sys_message".
     */
    private static final String PATH_PREFIX = "/xhnmessage/";

}
