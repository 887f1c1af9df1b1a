/*
 * Fills the smart tab bar binding's one view field. With no id map, mapBindings returns a one-slot
 * array holding the root, which is cast to MySmartTabLayout. No expressions are bound, so
 * executeBindings only clears the flag that invalidateAll sets.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;

public class ActionBarSmartlayoutBindingImpl extends ActionBarSmartlayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because only the root view is captured; no child needs a slot.
        sViewsWithIds = null;
    }

    /**
     * -1 is nonzero, so a rebind is pending until executeBindings runs.
     */
    private long dirtyFlags = -1;


    public ActionBarSmartlayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that guards the writes, so other threads see the current
            // value.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private ActionBarSmartlayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A root that is not a MySmartTabLayout throws ClassCastException here.
        super(bindingComponent, root, 0
            , (MySmartTabLayout) bindings[0]
            );
        this.smartTabLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as set without storing the value.
        boolean variableSet = true;
        return variableSet;
    }
}
