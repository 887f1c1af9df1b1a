/*
 * Thin base for custom views built on BaseViewImpl: each constructor passes straight to the
 * matching super constructor, and the one-argument form passes false so no slide menu is added.
 */
package cn.com.elrotor.mobile.base.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.ViewDataBinding;

/**
 * 列表条目等自定义视图的基类：BaseViewImpl，默认不带侧滑菜单。
 */
public abstract class BaseCustomView<T extends ViewDataBinding, S extends BaseViewModel> extends BaseViewImpl<T, S> {

    public BaseCustomView(Context context) {
        super(context, false);
    }

    /** @param needSlipMenu 是否加侧滑菜单 */
    public BaseCustomView(Context context, boolean needSlipMenu) {
        super(context, needSlipMenu);
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
