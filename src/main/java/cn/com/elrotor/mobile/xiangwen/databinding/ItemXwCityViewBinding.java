/*
 * Declares the typed handle for the item_xw_city_view layout: four view references, the bindable
 * city view model, and static entry points that inflate or attach that layout through
 * ViewDataBinding. Each inflate and bind overload ends in a variant that passes
 * R.layout.item_xw_city_view and a DataBindingComponent, and casts the result to this type.
 * Subclasses must implement setViewModel, which stores the model in mViewModel and schedules a
 * rebind.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel;

public abstract class ItemXwCityViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatImageView actionImageView;
    /**
     * Written only through the subclass's setViewModel; getViewModel returns it as stored, and it
     * is null until one is set.
     */
    @Bindable
    protected CityTypeViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the four views
     * arrive already located by the subclass, which owns the mapping from layout slots to these
     * parameters.
     */
    protected ItemXwCityViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, FrameLayout frameLayout, AppCompatImageView imageView, AppCompatImageView actionImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.actionImageView = actionImageView;
    }

    public abstract void setViewModel(@Nullable CityTypeViewModel viewModel);

    @Nullable
    public CityTypeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemXwCityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemXwCityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_xw_city_view, root, attachToRoot, component);
    }

    @NonNull
    public static ItemXwCityViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemXwCityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_xw_city_view, null, false, component);
    }

    /**
     * The view must be the root of an item_xw_city_view hierarchy, because the binding class is
     * chosen by that layout id.
     */
    public static ItemXwCityViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemXwCityViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemXwCityViewBinding) ViewDataBinding.bind(component, view, R.layout.item_xw_city_view);
    }
}
