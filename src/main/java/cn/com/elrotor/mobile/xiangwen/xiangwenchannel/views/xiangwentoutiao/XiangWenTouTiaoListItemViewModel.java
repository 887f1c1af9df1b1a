/*
 * The model for one headline row, holding only a styled title. The title starts as an empty
 * builder, so it is non-null by default.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwentoutiao;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 湘问 头条列表 条目
 */
public class XiangWenTouTiaoListItemViewModel extends BaseViewModel {
    public XiangWenTouTiaoListItemViewModel(){

    }
    /**
     * 主标题。用于在列表中显示
     */
    public SpannableStringBuilder title = new SpannableStringBuilder();
}
