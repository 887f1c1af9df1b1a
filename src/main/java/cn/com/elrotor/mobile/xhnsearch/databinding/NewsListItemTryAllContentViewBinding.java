/*
 * The data-binding base for the news_list_item_try_all_content_view layout, which exposes its one
 * TextView and a bindable TryAllContentViewModel. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and overloads without a component
 * argument pass DataBindingUtil's default component. Storing the model and refreshing the view are
 * left to the concrete subclass.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.tryallcontentview.TryAllContentViewModel;

public abstract class NewsListItemTryAllContentViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    /**
     * Written by the subclass's setViewModel and returned by getViewModel; it is null until a
     * model is set.
     */
    @Bindable
    protected TryAllContentViewModel viewModel;

    protected NewsListItemTryAllContentViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    /**
     * In this document the implementation stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable TryAllContentViewModel viewModel);

    @Nullable
    public TryAllContentViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static NewsListItemTryAllContentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root; with it false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewsListItemTryAllContentViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the component overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewsListItemTryAllContentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_try_all_content_view, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static NewsListItemTryAllContentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_try_all_content_view, null, false, component);
    }

    public static NewsListItemTryAllContentViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewsListItemTryAllContentViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated from this layout instead of inflating a new one.
        return (NewsListItemTryAllContentViewBinding)bind(component, view, R.layout.news_list_item_try_all_content_view);
    }
}
