/*
 * Typed view holder for the fragment_life_service_home layout that exposes its single
 * RecyclerView. Callers get an instance from an inflate or bind factory. The overloads without a
 * component fill in DataBindingUtil's default component and forward to the deprecated overloads.
 * Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id and cast
 * the result to this type.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.zhengwu.R;

public abstract class FragmentLifeServiceHomeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected FragmentLifeServiceHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentLifeServiceHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLifeServiceHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLifeServiceHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot,
                                                         @Nullable Object component) {
        return (FragmentLifeServiceHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_life_service_home
        , root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentLifeServiceHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentLifeServiceHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_life_service_home
        , null, false, component);
    }

    /**
     * Wraps a view that is already inflated from this layout instead of inflating a new one.
     */
    public static FragmentLifeServiceHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLifeServiceHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLifeServiceHomeBinding)ViewDataBinding.bind(component, view, R.layout.fragment_life_service_home);
    }
}
