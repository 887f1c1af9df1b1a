/*
 * Declares the three views of the search result layout, namely a tips container, a refresh layout
 * and the recycler view, and the static factories that return a binding for it. Each factory ends
 * in the library's inflateInternal or bind with fragment_witness_search_result, and the short
 * forms supply the default component. The constructor only stores views that a subclass has
 * already located and cast.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.R;

public abstract class FragmentWitnessSearchResultBinding extends ViewDataBinding {
    @NonNull
    public final cn.com.elrotor.mobile.base.tips.TipsContainer tipsContainer;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView witnessRecyclerview;
    /**
     * Arguments are the views in field order; the shown subclass passes 0 local fields, so nothing
     * is observed.
     */
    protected FragmentWitnessSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.com.elrotor.mobile.base.tips.TipsContainer tipsContainer
        , com.scwang.smartrefresh.layout.SmartRefreshLayout smartLayout
        , androidx.recyclerview.widget.RecyclerView witnessRecyclerview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tipsContainer = tipsContainer;
        this.smartLayout = smartLayout;
        this.witnessRecyclerview = witnessRecyclerview;
    }

    /**
     * Pass a parent to get correct layout parameters; attachToRoot true also adds the view to it.
     */
    @NonNull
    public static FragmentWitnessSearchResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWitnessSearchResultBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing view instead of inflating; it must have been inflated from this layout for
     * the cast in the two-argument form to hold.
     */
    public static FragmentWitnessSearchResultBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWitnessSearchResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentWitnessSearchResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_witness_search_result, root, attachToRoot, component);
    }
    /**
     * Inflates detached, the same as passing a null parent and false.
     */
    @NonNull
    @Deprecated
    public static FragmentWitnessSearchResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (FragmentWitnessSearchResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_witness_search_result, null, false, component);
    }
    @Deprecated
    public static FragmentWitnessSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWitnessSearchResultBinding)bind(component, view, cn.com.elrotor.mobile.xhnmedia.R.layout.fragment_witness_search_result);
    }
}
