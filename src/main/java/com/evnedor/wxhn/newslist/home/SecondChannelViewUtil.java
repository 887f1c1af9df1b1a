/*
 * Builds a radio-button tab for the tag row from the item_tag_channel layout, inflated with the
 * application context and no parent. Each button carries its position as both its id and its tag,
 * so one shared click listener can tell which tab was pressed.
 */
package com.evnedor.wxhn.newslist.home;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.evnedor.wxhn.newslist.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * tag 栏目View的生成类
 */
public final class SecondChannelViewUtil {

    private SecondChannelViewUtil() {
    }

    public static View createChannelView(int position, String categoryId, String categoryName, boolean isCheck, View.OnClickListener onClickListener) {
        RadioButton tv = (RadioButton) View.inflate(BaseApplication.INSTANCE, R.layout.item_tag_channel, null);
        tv.setChecked(isCheck);
        tv.setText(categoryName.trim());
        tv.setTag(categoryId);
        // Ids run 0, 1, 2 in list order, matching pager positions.
        tv.setId(position);
        // the position tag replaces the id tag; click handlers read it back
        tv.setTag(position);
        tv.setOnClickListener(onClickListener);
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        // Puts 5dp on each side, so neighbouring tabs end up 10dp apart.
        lp.setMargins(DensityUtil.dp2px(5), 0, DensityUtil.dp2px(5), 0);
        tv.setLayoutParams(lp);
        return tv;
    }
}
