package com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;

import com.evnedor.wxhn.newslist.R;

/**
 * Display data for a standard news row.
 */
public class NewsNormalViewModel extends BaseViewModel {

    public String newsId;
    public String classId;
    public SpannableStringBuilder title;
    public int type;
    public String pic;
    public int isPic;
    public long pushTime;
    public String label;
    public int pinFlag;
    public String sourceName;
    public long publishTime;  // 发布时间
    public boolean picOnLeft;
    public int cardType;
    public CommonBottomViewModel bottomViewModel;

    public NewsNormalViewModel() {
        this.title = new SpannableStringBuilder();
        // Picture placement comes from a boolean resource, so each build can set it without
        // changing code.
        picOnLeft = BaseApplication.INSTANCE.getResources().getBoolean(R.bool.is_newslist_normal_view_pic_on_left);
    }

    /**
     * Compares only the shown content: title, id, atlas type, label and pin flag. A null newsId
     * on this side throws, and time, source and bottom bar are not compared.
     */
    public boolean isSameContent(NewsNormalViewModel other) {
        return this.title.equals(other.title)
                && this.newsId.equals(other.newsId)
                && this.type == other.type
                && TextUtils.equals(this.label, other.label)
                && this.pinFlag == other.pinFlag;
    }
}
