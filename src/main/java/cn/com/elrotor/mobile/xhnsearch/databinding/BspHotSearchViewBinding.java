/*
 * Exposes typed references to four views of the bsp_hot_search_view layout: three VocTextViews and
 * a ViewFlipper. The static bind and inflate overloads fill in the default component or a null
 * parent, then call ViewDataBinding with this layout id. The subclass supplies the views in
 * constructor order.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.xhnsearch.R;

public abstract class BspHotSearchViewBinding extends ViewDataBinding {

    @NonNull
    public final VocTextView liveTag;

    @NonNull
    public final VocTextView titleText;

    @NonNull
    public final VocTextView zhuantiTag;

    @NonNull
    public final ViewFlipper dotsView;

    /**
     * Stores the views as passed. Three parameters share the VocTextView type, so swapping them
     * compiles yet binds the wrong view.
     */
    public BspHotSearchViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        VocTextView liveTag, VocTextView titleText, VocTextView zhuantiTag, ViewFlipper dotsView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.liveTag = liveTag;
        this.titleText = titleText;
        this.zhuantiTag = zhuantiTag;
        this.dotsView = dotsView;
    }

    /**
     * Meant for a view already inflated from bsp_hot_search_view, because the cast in the next
     * overload expects a binding built for that layout.
     */
    public static BspHotSearchViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BspHotSearchViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (BspHotSearchViewBinding) ViewDataBinding.bind(component, view, R.layout.bsp_hot_search_view);
    }

    @NonNull
    public static BspHotSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without attaching by routing to the component overload, which passes a null
        // parent and attachToParent false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BspHotSearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Supplies the default component and defers to the four-argument form.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BspHotSearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent, @Nullable Object component) {
        // When attachToParent is false, parent is used only for layout parameters and the caller
        // must add the returned root itself.
        return (BspHotSearchViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bsp_hot_search_view, parent,
            attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static BspHotSearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (BspHotSearchViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bsp_hot_search_view, null,
            false, component);
    }

}
