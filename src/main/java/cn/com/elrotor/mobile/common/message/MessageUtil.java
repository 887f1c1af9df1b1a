/*
 * Opens the page that belongs to a message type code. Type "3" is handed to the XiangWenService
 * that is loaded once when the class initialises. Types "1", "2" and "5" open fixed ARouter paths.
 * Every other code, including "4" or null, opens the tougao page with the title and the code as
 * extras. All router paths share the same slide-in-right transition, and the method returns
 * whether the jump went ahead.
 */
package cn.com.elrotor.mobile.common.message;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.autoservice.xiangwen.XiangWenService;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class MessageUtil {
    //消息类型
    public static final String MSG_TYPE_SUPPORT = "1";// 点赞
    public static final String MSG_TYPE_COMMENT = "2";// 评论
    public static final String MSG_TYPE_WITNESS = "3";// 乡问
    public static final String MSG_TYPE_FOUR = "4";

    public static final String MSG_TYPE_SYSTEM = "5";// 系统消息

    public static final String MSG_TYPE_SUPPORT_ALT = "1";
    public static final String MSG_TYPE_COMMENT_ALT = "2";
    public static final String MSG_TYPE_WITNESS_ALT = "3";
    public static final String MSG_TYPE_FOUR_ALT = "4";
    /**
     * Resolved once at class load and shared by every call.
     */
    private static XiangWenService mXiangWenService = VocServiceLoader.load(XiangWenService.class);


    /**
     * 根据消息类型打开对应页面
     *
     * @param messageTypeId 消息类型
     * @param field         处理参数
     * @param title         导航名称
     * @param contentId     内容id
     * @param needLogin     是否需要登陆
     * @return 返回跳转是否成功 true 成功 false 失败
     */
    public static boolean openMessage(String messageTypeId, String field, String title, String contentId, boolean needLogin) {
        Postcard postcard;
        boolean bres = true;
        // equalsIgnoreCase returns false for a null messageTypeId, so a null type falls through to
        // the tougao branch.
        if (MSG_TYPE_WITNESS.equalsIgnoreCase(messageTypeId)) { //乡问帖详情
            // When needLogin is set, the result comes from isSupported(field, contentId) and no
            // page is opened here; otherwise openPage runs and true is returned.
            if (needLogin) {
                bres = mXiangWenService.isSupported(field, contentId);
            } else {
                mXiangWenService.openPage(contentId);
                bres = true;
            }
        } else {
            if (MSG_TYPE_SUPPORT.equalsIgnoreCase(messageTypeId)) {//点赞
                postcard = ARouter.getInstance().build("/xhnmessage/my_support")
                        .withTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            } else if (MSG_TYPE_COMMENT.equalsIgnoreCase(messageTypeId)) {//评论
                postcard = ARouter.getInstance().build("/xhnmessage/my_comment")
                        .withTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            } else if (MSG_TYPE_SYSTEM.equalsIgnoreCase(messageTypeId)) {//系统
                postcard = ARouter.getInstance().build("/xhnmessage/sys_message")
                        .withTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            } else {//其它类型
                // Catch-all for unlisted codes: the title and messageTypeId extras let one page
                // serve them all.
                postcard = ARouter.getInstance().build("/xhnmessage/tougao")
                        .withString("title", title)
                        .withString("messageTypeId", messageTypeId)
                        .withTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            }
            if (postcard != null) {
                postcard.withString("needLogin", contentId).navigation();
            } else {
                bres = false;
            }
        }
        return bres;
    }

}
