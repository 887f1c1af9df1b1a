/*
 * Declares the typed binding for the wenzheng_banshi_list_item layout: five public view
 * references, a ZhengWuBanShiListItemViewMode variable, and static factories that inflate or
 * attach that layout and return the binding as this type. A subclass fills the view fields through
 * the protected constructor and implements setViewModel. Callers reach the views through the
 * fields and the model through getViewModel.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.NoScrollGridView;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.views.ZhengWuBanShiListItemViewMode;

public abstract class WenzhengBanshiListItemBinding extends ViewDataBinding {
    @NonNull
    public final View leftTag;
    @NonNull
    public final View topLine;
    @NonNull
    public final NoScrollGridView gridView;
    @NonNull
    public final LinearLayout zhengwuLayout;
    @NonNull
    public final TextView titleText;

    @Bindable
    protected ZhengWuBanShiListItemViewMode mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
     * arrive in the order the subclass reads them from its mapped slot array.
     */
    protected WenzhengBanshiListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View leftTag, View topLine, NoScrollGridView gridView, LinearLayout zhengwuLayout
        , TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftTag = leftTag;
        this.topLine = topLine;
        this.gridView = gridView;
        this.zhengwuLayout = zhengwuLayout;
        this.titleText = titleText;
    }

    /**
     * The implementation stores the model and decides whether and when the views are refreshed.
     */
    public abstract void setViewModel(@Nullable ZhengWuBanShiListItemViewMode ViewModel);

    /**
     * Returns the last model set, or null before any call.
     */
    @Nullable
    public ZhengWuBanShiListItemViewMode getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the process-wide default DataBindingComponent, which is null unless one was registered
     * with DataBindingUtil.setDefaultComponent.
     */
    @NonNull
    public static WenzhengBanshiListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true the inflated row is added to root. root may be null.
     */
    @NonNull
    @Deprecated
    public static WenzhengBanshiListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WenzhengBanshiListItemBinding>inflateInternal(inflater, R.layout.wenzheng_banshi_list_item
                    , root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static WenzhengBanshiListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WenzhengBanshiListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WenzhengBanshiListItemBinding>inflateInternal(inflater, R.layout.wenzheng_banshi_list_item
                    , null, false, component);
    }
    /**
     * Reuses or creates the binding for a view that was already inflated from this layout, using
     * the default component.
     */
    public static WenzhengBanshiListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WenzhengBanshiListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (WenzhengBanshiListItemBinding)bind(component, view, R.layout.wenzheng_banshi_list_item);
    }
}
