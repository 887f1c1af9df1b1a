/*
 * Provides typed access to the fragment_benke_search layout's image filter view, recycler view,
 * container and SmartRefreshLayout. The factories either bind an existing view or inflate the
 * layout, supplying the default component where the caller gives none, and all of them reach
 * ViewDataBinding with this layout id. The subclass passes the views it finds to the constructor,
 * which assigns each one once.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.xhnsearch.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentBenkeSearchBinding extends ViewDataBinding {

    @NonNull
    public final ImageFilterView imageFilter;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Every parameter has a different type, so a misordered call fails to compile rather than
     * mixing up views, and each one is stored straight into the final field of the same name.
     */
    public FragmentBenkeSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageFilterView imageFilter, RecyclerView recyclerView, LinearLayout container,
        SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFilter = imageFilter;
        this.recyclerView = recyclerView;
        this.container = container;
        this.refreshLayout = refreshLayout;
    }

    public static FragmentBenkeSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBenkeSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_benke_search, since the binding
        // ViewDataBinding builds depends on that layout id.
        return (FragmentBenkeSearchBinding) ViewDataBinding.bind(component, view, R.layout.fragment_benke_search);
    }

    @NonNull
    public static FragmentBenkeSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component overload, which inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBenkeSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBenkeSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent, @Nullable Object component) {
        // Inflates into parent when attachToParent is true. When it is false, parent only supplies
        // layout parameters and the caller adds the root.
        return (FragmentBenkeSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_benke_search,
            parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static FragmentBenkeSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the root view's XML layout attributes are not turned into layout
        // parameters until it is added to a container.
        return (FragmentBenkeSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_benke_search,
            null, false, component);
    }

}
