/*
 * Field bag for one entry of the editor banner; the two SpannableStringBuilder fields start as
 * empty builders so binding code never meets null for them, while every String field stays null
 * until filled in.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

public class EditorBannerItemViewModel extends BaseViewModel {
    public String imageUrl;
    public SpannableStringBuilder titleText = new SpannableStringBuilder();
    public String source;
    public String publishTime;
    public String newsId;
    public String authorName;
    public String commentCount;
    public String ypic;
    public String editorText;
    public SpannableStringBuilder title = new SpannableStringBuilder();
    public String pic;
    public String newsID;
    public String type;
    public String time;
    public String location;
    public String count;
    public String className;
    public String tag;
    public String replyNumber;
}
