/*
 * The concrete fragment_poi_list binding, which has no variables. The constructor takes the root
 * refresh layout from slot 0 and the recycler view, found by id, from slot 1. It then clears the
 * root's tag and sets the root tag. executeBindings only clears the single dirty bit, because
 * nothing is bound.
 */
package com.evnedor.wxhn.gaodemap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.gaodemap.R;

public class FragmentPoiListBindingImpl extends FragmentPoiListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler view is found by id in slot 1; slot 0 is the tagged root, which makes 2
        // slots in mapBindings.
        sViewsWithIds.put(R.id.newslist_recyclerview, 1);
    }

    public FragmentPoiListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentPoiListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] must be the recycler view and bindings[0] the refresh layout, matching the
        // slots above.
        super(bindingComponent, root, 0
            , (cn.com.elrotor.mobile.xhnmedia.witness.views.fab.ObservableRecyclerview) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            );
        // Removes the tag used to find the root during mapping.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used; requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and stores nothing, because this binding has no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
