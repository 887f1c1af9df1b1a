/*
 * Declares the typed handle for the item_hot24_bigpic_news row: its image card, text and divider
 * views, the included common bottom bar's own binding, and a bindable Hot24BigPicViewModel. The
 * subclass passes every view into the protected constructor and implements setViewModel. inflate
 * and bind reach the subclass through data binding's mapper, which checks the root tag
 * layout/item_hot24_bigpic_news_0 and then calls ItemHot24BigpicNewsBindingImpl::new.
 */
package com.evnedor.wxhn.newslist.databinding;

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

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24BigPicViewModel;

/**
 * Base binding for item_hot24_bigpic_news, written in the generated style from ItemHot24BigpicNewsBindingImpl: the
 * views it fills and the bindable Hot24BigPicViewModel.
 */
public abstract class ItemHot24BigpicNewsBinding extends ViewDataBinding {
    /**
     * This is the binding of the included news_list_item_common_bottom_view, not a view; its root
     * sits inside this row.
     */
    @NonNull
    public final NewsListItemCommonBottomViewBinding bottomViewBinding;
    @NonNull
    public final CardView channelNewsNormalCardview;
    @NonNull
    public final ImageView channelNewsNormalImg;
    @NonNull
    public final TextView channelNewsNormalInfo;
    @NonNull
    public final View dividerView;
    @NonNull
    public final View channelNewsNormalLine;
    @NonNull
    public final View picGroup;
    @NonNull
    public final TextView txtCommHot24NewsComment;
    /**
     * Read by getViewModel; it stays null until a view model is set.
     */
    @Bindable
    protected Hot24BigPicViewModel viewModel;

    /**
     * The subclass must pass the arguments in this order; _localFieldCount counts the observable
     * fields the subclass tracks.
     */
    protected ItemHot24BigpicNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NewsListItemCommonBottomViewBinding bottomViewBinding, CardView channelNewsNormalCardview,
            ImageView channelNewsNormalImg, TextView channelNewsNormalInfo, View dividerView,
            View channelNewsNormalLine, View picGroup, TextView txtCommHot24NewsComment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomViewBinding = bottomViewBinding;
        // Registers the included binding as a child, so running this row's pending bindings also
        // runs the bottom bar's bindings.
        setContainedBinding(this.bottomViewBinding);
        this.channelNewsNormalCardview = channelNewsNormalCardview;
        this.channelNewsNormalImg = channelNewsNormalImg;
        this.channelNewsNormalInfo = channelNewsNormalInfo;
        this.dividerView = dividerView;
        this.channelNewsNormalLine = channelNewsNormalLine;
        this.picGroup = picGroup;
        this.txtCommHot24NewsComment = txtCommHot24NewsComment;
    }

    @Nullable
    public Hot24BigPicViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable Hot24BigPicViewModel viewModel);

    /**
     * Uses the default component; pass attachToRoot false for a row that a RecyclerView attaches
     * itself.
     */
    @NonNull
    public static ItemHot24BigpicNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHot24BigpicNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by the layout id and lets the mapper create the binding for the new root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_hot24_bigpic_news, root, attachToRoot, component);
    }

    public static ItemHot24BigpicNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHot24BigpicNewsBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws IllegalArgumentException if the view's root tag belongs to another layout,
        // because the mapper checks the tag before building.
        return (ItemHot24BigpicNewsBinding) bind(component, view, R.layout.item_hot24_bigpic_news);
    }
}
