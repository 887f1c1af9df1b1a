/*
 * Declares the typed views and the bindable view model slot for the item_hot24_videoplay_news
 * layout, with static bind and inflate helpers that go through ViewDataBinding. The constructor
 * stores the views passed in by the generated subclass and registers the included video player
 * binding as contained. setViewModel is abstract and is implemented by the subclass.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.databinding.UiVideoPlayerBinding;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24VideoViewModel;

public abstract class ItemHot24VideoplayNewsBinding extends ViewDataBinding {
    @NonNull
    public final View bottomLine;
    @NonNull
    public final View bottomShadowView;
    @NonNull
    public final FrameLayout videoContainer;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View topLine;
    @NonNull
    public final UiVideoPlayerBinding videoPlayerBinding;
    @Bindable
    protected Hot24VideoViewModel viewModel;

    /**
     * Parameter names differ from the fields they fill: bottomLine goes to topLine, topBlankLayout
     * to bottomLine, lineView to bottomShadowView and titleView2 to dividerView. Callers must
     * follow the assignment order, not the names.
     */
    protected ItemHot24VideoplayNewsBinding(Object obj, View view, int i, View bottomLine, FrameLayout videoContainer, View topBlankLayout, View lineView, View titleView2, TextView titleView3, UiVideoPlayerBinding videoPlayer) {
        super(obj, view, i);
        this.topLine = bottomLine;
        this.videoContainer = videoContainer;
        this.bottomLine = topBlankLayout;
        this.bottomShadowView = lineView;
        this.dividerView = titleView2;
        this.titleView = titleView3;
        this.videoPlayerBinding = videoPlayer;
        // Makes the video player binding a child of this one, so rebinding and lifecycle can be
        // forwarded to it.
        setContainedBinding(this.videoPlayerBinding);
    }

    public static ItemHot24VideoplayNewsBinding bind(@NonNull View view) {
        // Delegates to the two-argument bind with the default component from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHot24VideoplayNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachRoot) {
        return inflate(inflater, viewGroup, attachRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Hot24VideoViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable Hot24VideoViewModel viewModel);

    @Deprecated
    public static ItemHot24VideoplayNewsBinding bind(@NonNull View view, @Nullable Object obj) {
        // Resolves the binding for an inflated view by the item_hot24_videoplay_news layout id.
        return (ItemHot24VideoplayNewsBinding) ViewDataBinding.bind(obj, view, R.layout.item_hot24_videoplay_news);
    }

    @Deprecated
    @NonNull
    public static ItemHot24VideoplayNewsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ItemHot24VideoplayNewsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_hot24_videoplay_news, viewGroup, z, obj);
    }

    @NonNull
    public static ItemHot24VideoplayNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHot24VideoplayNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root itself.
        return (ItemHot24VideoplayNewsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_hot24_videoplay_news, null, false, obj);
    }
}
