package cn.com.elrotor.mobile.xhnmessage.mysupportlist.itemview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 我收到的赞的一行：点赞人、头像、时间、被赞的评论，以及打开回复页所需的 id
 */
public class SupportViewModel extends BaseViewModel {
    public String userName;
    public String avatar;
    public String time;
    public String content;
    public String newsId;
    public String commentId;
    public String isAtlas;
}
