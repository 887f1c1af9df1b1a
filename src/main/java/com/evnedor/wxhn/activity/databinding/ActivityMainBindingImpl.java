/*
 * Builds the activity_main binding from an inflated root. mapBindings walks the view tree once and
 * collects the views whose ids appear in sViewsWithIds into an array of 8 slots, which the private
 * constructor casts and hands to the base class. The layout binds no variables or observables, so
 * binding work only sets and clears one dirty bit.
 */
package com.evnedor.wxhn.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.activity.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is an array slot in the mapBindings result. Slot 0 is left for the root, so
        // the ids fill slots 1 to 7 and the array needs 8.
        sViewsWithIds.put(R.id.mBottomBarLayout, 1);
        sViewsWithIds.put(R.id.refresh_ll_main, 2);
        sViewsWithIds.put(R.id.refresh_ll, 3);
        sViewsWithIds.put(R.id.refresh_imageview, 4);
        sViewsWithIds.put(R.id.refresh_indicator, 5);
        sViewsWithIds.put(R.id.tab_tv, 6);
        sViewsWithIds.put(R.id.gotop_ll_fill, 7);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.com.elrotor.mobile.base.widget.bottombar.BottomBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        // This clears the layout tag that DataBinderMapperImpl checked; setRootTag then records
        // this binding on the root view.
        root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written under this object's lock, so hasPendingBindings and
        // executeBindings see one consistent value.
        synchronized(this) {
                // 0x1L is the only dirty bit; hasPendingBindings returns true until
                // executeBindings clears it.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout has no observed fields, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write into views, so a binding pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
