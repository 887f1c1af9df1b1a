package cn.com.elrotor.mobile.base.recyclerview.base;

import android.widget.TextView;

import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;

/**
 * 新闻列表item基础
 */
public interface  BaseNewsListItem {
    /**
     * 更新阅读数+1
     * @param model 数据源
     * @param textView 阅读数
     */
    void updateViews(CommonBottomViewModel model, TextView textView);
}
