/*
 * Abstract base for news list item views built on BaseViewImpl. It takes the read-count increment
 * from BaseNewsListItem and hands it to a private BaseNewsListItemImpl, so every subclass shares
 * that behavior.
 */
package cn.com.elrotor.mobile.base.recyclerview.base;

import android.content.Context;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.customview.BaseViewImpl;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;

/**
 * 基础新闻列表item视图
 */
public abstract class BaseNewsListItemView<T extends ViewDataBinding , S extends BaseViewModel>
    extends BaseViewImpl<T, S> implements BaseNewsListItem {

    /**
     * Each view owns its own helper, and the helper holds no fields of its own.
     */
    private BaseNewsListItemImpl baseNewsListItem = new BaseNewsListItemImpl();

    public BaseNewsListItemView(Context context) {
        // Defaults isMarginTop to false.
        super(context,false);
    }

    public BaseNewsListItemView(Context context, boolean isMarginTop) {
        super(context,isMarginTop);
    }

    /**
     * 更新阅读数+1
     * @param model 数据源
     * @param textView 阅读数
     */
    @Override
    public void updateViews(CommonBottomViewModel model, TextView textView) {
        baseNewsListItem.updateViews(model,textView);
    }
}
