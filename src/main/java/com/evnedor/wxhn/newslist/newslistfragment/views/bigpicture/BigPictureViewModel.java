/*
 * Data for a big-picture row; BigPictureView's own code reads only newsId and inherited fields,
 * and both SpannableStringBuilder fields start empty rather than null.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.bigpicture;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;

public class BigPictureViewModel extends BaseViewModel {
    public String imageUrl;
    public SpannableStringBuilder titleText = new SpannableStringBuilder();
    public CommonBottomViewModel bottomViewModel;
    public boolean isMarked;
    public String newsId;
    public SpannableStringBuilder title = new SpannableStringBuilder();
    public String bigPic;
    public boolean isBigPic;
}
