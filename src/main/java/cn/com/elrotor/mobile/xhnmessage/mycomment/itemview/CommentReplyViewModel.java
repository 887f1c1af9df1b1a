package cn.com.elrotor.mobile.xhnmessage.mycomment.itemview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 评论回复列表的一行：回复人、头像、时间、被回复的评论、回复内容，以及打开回复页所需的 id
 */
public class CommentReplyViewModel extends BaseViewModel {
    public String name;
    public String imageUrl;
    public String time;
    public String title;
    public String content;
    public String newsId;
    public String replyId;
    public String isAtlas;
}
