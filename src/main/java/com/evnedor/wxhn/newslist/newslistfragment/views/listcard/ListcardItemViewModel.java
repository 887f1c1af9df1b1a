/*
 * Holds one row of a list card: its styled title, plus channelType and isCitySelect, which
 * TitleCommentView reads to choose where a click goes.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.listcard;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

public class ListcardItemViewModel extends BaseViewModel {

    public SpannableStringBuilder title;

    public int channelType;
    public boolean isFirst;
    public boolean hasImage;

    public boolean isCitySelect = false;
    public int position;

    public ListcardItemViewModel(){
        this.title = new SpannableStringBuilder();
    }
}
