/*
 * Fills ContentThemeFragmentBinding from an inflated layout. The layout has no variables or
 * expressions, so the binding only finds its views. mapBindings fills a 3-slot array: the
 * SmartRefreshLayout and RecyclerView come from the id table as slots 1 and 2, and the root
 * LinearLayout is slot 0. The dirty-flag methods exist only to meet the ViewDataBinding contract,
 * because executeBindings just clears the flag.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;

public class ContentThemeFragmentBindingImpl extends ContentThemeFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot numbers here must agree with the bindings[] indexes in the constructor below:
        // focus_smartLayout becomes smartRefreshLayout and focus_recyclerview becomes
        // recyclerView.
        sViewsWithIds.put(R.id.focus_smartLayout, 1);
        sViewsWithIds.put(R.id.focus_recyclerview, 2);
    }

    public long dirtyFlags = -1L;
    public ContentThemeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ContentThemeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
        );
        // Clears the tag that let mapBindings find the root LinearLayout, which has no id entry.
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag, since the binding has no variables to mark separately.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          return variableSet;
        }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so running a pass only resets the pending state.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
