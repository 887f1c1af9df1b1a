/*
 * Carries one news item's data for the no-picture layout as public mutable fields. It also holds a
 * title span and a left-picture flag that is read from app resources whenever an instance is made,
 * and isSameContentAs compares two instances on five of the fields.
 */
package com.evnedor.wxhn.newslist.home.views.nopicturenews;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import com.evnedor.wxhn.newslist.R;

import java.util.List;

public class NoPictureViewModel extends BaseViewModel {
    public String tid;
    public String faceImages;
    public int showFaceImage;
    public long time;
    public String playStatusText;
    public String liveTime;
    public cn.com.elrotor.mobile.common.customview.CommonBottomViewModel commonBottomViewModel;
    public String url;
    public int viewCount;
    public List<String> tags;
    public String title;
    public String summary;
    public String category;
    public int layoutType;
    public String author;
    public long id;
    public String coverPic;
    public String subtitle;
    public String publishTime;
    public String source;
    public SpannableStringBuilder titleSpan = new SpannableStringBuilder();
    /**
     * ComposeBaseApplication.instance must be set before any instance is built, because the flag
     * is read in this initialiser.
     */
    public boolean isPicOnLeft = ComposeBaseApplication.instance.getResources().getBoolean(R.bool.is_newslist_normal_view_pic_on_left);

    public boolean isSameContentAs(NoPictureViewModel that) {

        // The && chain stops at the first difference; this.title and this.url must be non-null,
        // while null values on that only compare unequal.
        return  this.titleSpan.equals(that.titleSpan) &&
                this.title.equals(that.title) &&
                this.viewCount == that.viewCount &&
                this.url.equals(that.url)&&
                this.layoutType == that.layoutType;
    }
}
