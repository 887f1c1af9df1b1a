/*
 * Declares the typed view references for the manage video list layout and the static ways to
 * obtain a binding for it. Every entry path ends in one of two library calls: inflateInternal with
 * the layout resource, or bind against an existing view. The overloads without a component fill
 * one in from DataBindingUtil.getDefaultComponent. The constructor only stores the views handed
 * over by a concrete subclass, which decides which array slot each view comes from.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.R;

public abstract class FragmentWitnessManageVideoListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnDelete;
    @NonNull
    public final android.widget.CheckBox cbAllWitnessManage;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.FrameLayout flWitnessManageListContent;
    @NonNull
    public final android.widget.LinearLayout witnessManageListContent;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView witnessManageListRecyclerview;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout witnessManageListSmartLayout;
    /**
     * Takes the views in field declaration order and passes the local field count on to the
     * library; the shown subclass passes 0 because it observes no fields.
     */
    protected FragmentWitnessManageVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnDelete
        , android.widget.CheckBox cbAllWitnessManage
        , android.widget.LinearLayout rootLayout
        , android.widget.FrameLayout flWitnessManageListContent
        , android.widget.LinearLayout witnessManageListContent
        , androidx.recyclerview.widget.RecyclerView witnessManageListRecyclerview
        , com.scwang.smartrefresh.layout.SmartRefreshLayout witnessManageListSmartLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.cbAllWitnessManage = cbAllWitnessManage;
        this.rootLayout = rootLayout;
        this.flWitnessManageListContent = flWitnessManageListContent;
        this.witnessManageListContent = witnessManageListContent;
        this.witnessManageListRecyclerview = witnessManageListRecyclerview;
        this.witnessManageListSmartLayout = witnessManageListSmartLayout;
    }

    /**
     * The parent only supplies layout parameters unless attachToRoot is true, in which case the
     * inflated view is also added to it; the returned binding is the same either way.
     */
    @NonNull
    public static FragmentWitnessManageVideoListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root view is detached and gets no layout parameters from a
     * container.
     */
    @NonNull
    public static FragmentWitnessManageVideoListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentWitnessManageVideoListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWitnessManageVideoListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentWitnessManageVideoListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_witness_manage_video_list, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentWitnessManageVideoListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (FragmentWitnessManageVideoListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_witness_manage_video_list, null, false, component);
    }
    @Deprecated
    public static FragmentWitnessManageVideoListBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the view against this layout resource and casts the result; the cast relies on
        // the view having come from this layout.
        return (FragmentWitnessManageVideoListBinding)bind(component, view, cn.com.elrotor.mobile.xhnmedia.R.layout.fragment_witness_manage_video_list);
    }
}
