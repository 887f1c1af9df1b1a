/*
 * Declares the typed binding for the wenzheng_liuyan_list_item layout: one public RecyclerView
 * reference, a ZhengWuLiuyanListItemViewMode variable, and static factories that inflate or attach
 * that layout and return the binding as this type. A subclass supplies the RecyclerView through
 * the protected constructor and implements setViewModel.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.views.ZhengWuLiuyanListItemViewMode;

public abstract class WenzhengLiuyanListItemBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected ZhengWuLiuyanListItemViewMode mViewModel;

    /**
     * The subclass passes its observable field count and the RecyclerView taken from its mapped
     * slot array.
     */
    protected WenzhengLiuyanListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * The implementation decides whether storing a model also refreshes any view.
     */
    public abstract void setViewModel(@Nullable ZhengWuLiuyanListItemViewMode ViewModel);

    /**
     * Returns the stored model, or null if none was set.
     */
    @Nullable
    public ZhengWuLiuyanListItemViewMode getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates using the default component, which may be null.
     */
    @NonNull
    public static WenzhengLiuyanListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The row is added to root only when attachToRoot is true, and root may be null.
     */
    @NonNull
    @Deprecated
    public static WenzhengLiuyanListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WenzhengLiuyanListItemBinding>inflateInternal(inflater, R.layout.wenzheng_liuyan_list_item
                    , root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static WenzhengLiuyanListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WenzhengLiuyanListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WenzhengLiuyanListItemBinding>inflateInternal(inflater, R.layout.wenzheng_liuyan_list_item
                    , null, false, component);
    }
    /**
     * Reuses or creates the binding for a view already inflated from wenzheng_liuyan_list_item.
     */
    public static WenzhengLiuyanListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WenzhengLiuyanListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (WenzhengLiuyanListItemBinding)bind(component, view, R.layout.wenzheng_liuyan_list_item);
    }
}
