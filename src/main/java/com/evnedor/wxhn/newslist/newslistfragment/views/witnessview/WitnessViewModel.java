/*
 * Data holder for a witness list item whose public fields are read by data binding. content starts
 * as an empty SpannableStringBuilder rather than null.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.witnessview;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;
import cn.com.elrotor.mobile.common.beans.Witness;

public class WitnessViewModel extends BaseViewModel {
    public Witness witness;
    public String title;
    public boolean selected;
    public SpannableStringBuilder content = new SpannableStringBuilder();
    public CommonBottomViewModel bottomViewModel;
}
