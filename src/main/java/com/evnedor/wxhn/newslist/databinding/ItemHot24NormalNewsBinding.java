/*
 * Declares the typed view references and the bindable view model slot for the
 * item_hot24_normal_news layout, together with static bind and inflate helpers that route through
 * ViewDataBinding. The constructor stores the views handed in by the generated subclass and
 * registers the included bottom-view binding as contained. setViewModel is abstract and is
 * implemented by the subclass that performs the binding.
 */
package com.evnedor.wxhn.newslist.databinding;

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

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24NewsNormalViewModel;

public abstract class ItemHot24NormalNewsBinding extends ViewDataBinding {
    @NonNull
    public final NewsListItemCommonBottomViewBinding bottomViewBinding;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final LinearLayout leftLineLayout;
    @NonNull
    public final View bottomLineView;
    @NonNull
    public final View bottomShadowView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected Hot24NewsNormalViewModel viewModel;

    /**
     * Parameter names do not match the fields they fill: contentText is stored as titleText,
     * contentText2 as contentText, leftShadowLine as bottomLineView, and bottomLineView as
     * bottomShadowView. Callers must follow the assignment order, not the names.
     */
    protected ItemHot24NormalNewsBinding(Object _bindingComponent, View _root, int _localFieldCount, NewsListItemCommonBottomViewBinding bottomViewBinding, TextView contentText, TextView contentText2, View dividerView, LinearLayout leftLineLayout, View leftShadowLine, View bottomLineView, TextView timeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomViewBinding = bottomViewBinding;
        // Registering the include makes it a child of this binding, so rebinding and lifecycle can
        // be forwarded to it.
        setContainedBinding(this.bottomViewBinding);
        this.titleText = contentText;
        this.contentText = contentText2;
        this.dividerView = dividerView;
        this.leftLineLayout = leftLineLayout;
        this.bottomLineView = leftShadowLine;
        this.bottomShadowView = bottomLineView;
        this.timeView = timeView;
    }

    public static ItemHot24NormalNewsBinding bind(@NonNull View view) {
        // Uses the default component from DataBindingUtil; the cast assumes the view was inflated
        // from this item's layout.
        return (ItemHot24NormalNewsBinding) bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHot24NormalNewsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return (ItemHot24NormalNewsBinding) inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Hot24NewsNormalViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable Hot24NewsNormalViewModel hot24NewsNormalViewModel);

    @Deprecated
    public static ItemHot24NormalNewsBinding bind(@NonNull View view, @Nullable Object obj) {
        // Resolves the binding for an already inflated view by the item_hot24_normal_news layout
        // id.
        return (ItemHot24NormalNewsBinding) ViewDataBinding.bind(obj, view, R.layout.item_hot24_normal_news);
    }

    @Deprecated
    @NonNull
    public static ItemHot24NormalNewsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ItemHot24NormalNewsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_hot24_normal_news, viewGroup, z, obj);
    }

    @NonNull
    public static ItemHot24NormalNewsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHot24NormalNewsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container.
        return (ItemHot24NormalNewsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_hot24_normal_news, null, false, obj);
    }
}
