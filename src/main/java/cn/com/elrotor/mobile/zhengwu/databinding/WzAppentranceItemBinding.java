/*
 * Exposes the icon, the text and the root layout of the wz_appentrance_item layout as final
 * fields, and holds a ZWAppentranceItemViewModel for a subclass. The static inflate and bind
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads inflate or bind the layout through ViewDataBinding and cast the
 * result. Setting the view model is left abstract, and getViewModel reads the stored field.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.views.ZWAppentranceItemViewModel;

public abstract class WzAppentranceItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView entryIcon;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView entryText;
    @Bindable
    protected ZWAppentranceItemViewModel viewModel;

    /**
     * Stores the views the subclass located; the subclass fills rootLayout from slot 0, the
     * layout's top view.
     */
    protected WzAppentranceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView entryIcon, LinearLayout rootLayout, TextView entryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.entryIcon = entryIcon;
        this.rootLayout = rootLayout;
        this.entryText = entryText;
    }

    public abstract void setViewModel(@Nullable ZWAppentranceItemViewModel viewModel);

    @Nullable
    public ZWAppentranceItemViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static WzAppentranceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WzAppentranceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from wz_appentrance_item instead of inflating a new one.
     */
    public static WzAppentranceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WzAppentranceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (WzAppentranceItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.wz_appentrance_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WzAppentranceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (WzAppentranceItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.wz_appentrance_item, null, false, component);
    }

    @Deprecated
    public static WzAppentranceItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (WzAppentranceItemBinding)bind(component, view, R.layout.wz_appentrance_item);
    }
}
