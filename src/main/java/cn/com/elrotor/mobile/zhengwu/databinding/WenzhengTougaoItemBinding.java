/*
 * Exposes the views of the wenzheng_tougao_item layout as final fields and holds the item's
 * ZhengWu_itemViewModel for a concrete subclass to bind. Callers get an instance through the
 * static inflate and bind methods. The short overloads pass DataBindingUtil's default component to
 * the component-taking overloads, which ask ViewDataBinding to inflate or bind that layout and
 * cast the result to this type. The view model is read through getViewModel, and setting it is
 * left to the subclass so the subclass can schedule the rebind.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.views.ZhengWu_itemViewModel;

public abstract class WenzhengTougaoItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView areaText;
    @NonNull
    public final ImageView locationImage;
    @NonNull
    public final ImageView picImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final TextView viewsText;
    @Bindable
    protected ZhengWu_itemViewModel viewModel;

    /**
     * Only stores views the subclass has already located; _localFieldCount is the number of
     * observed fields the base class tracks, and WenzhengTougaoItemBindingImpl passes zero.
     */
    protected WenzhengTougaoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionText, CardView cardView, TextView areaText, ImageView locationImage, ImageView picImage, TextView titleText, TextView typeText, TextView viewsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.cardView = cardView;
        this.areaText = areaText;
        this.locationImage = locationImage;
        this.picImage = picImage;
        this.titleText = titleText;
        this.typeText = typeText;
        this.viewsText = viewsText;
    }

    public abstract void setViewModel(@Nullable ZhengWu_itemViewModel viewModel);

    @Nullable
    public ZhengWu_itemViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static WenzhengTougaoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WenzhengTougaoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view that was already inflated from wenzheng_tougao_item instead of inflating a new
     * one.
     */
    public static WenzhengTougaoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WenzhengTougaoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (WenzhengTougaoItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.wenzheng_tougao_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WenzhengTougaoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (WenzhengTougaoItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.wenzheng_tougao_item, null, false, component);
    }

    @Deprecated
    public static WenzhengTougaoItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (WenzhengTougaoItemBinding)bind(component, view, R.layout.wenzheng_tougao_item);
    }
}
