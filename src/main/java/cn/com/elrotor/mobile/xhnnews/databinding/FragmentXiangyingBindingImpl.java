/*
 * Concrete binding for fragment_xiangying. It locates three views, passes the list and the refresh
 * container to the parent type, and keeps the root FrameLayout in its own field. Its dirty word
 * has one flag bit, which invalidateAll sets and executeBindings clears without updating any view.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnnews.R;

public class FragmentXiangyingBindingImpl extends FragmentXiangyingBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // xiangying_smartLayout gets slot 1 and xiangying_recyclerview slot 2, which the
        // constructor reads as bindings[1] and bindings[2]. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.xiangying_smartLayout, 1);
        sViewsWithIds.put(R.id.xiangying_recyclerview, 2);
    }
    // -1 marks everything dirty until the first binding pass
    public long mDirtyFlags = -1L;
    /**
     * The root view. The parent type has no field for it, so it is held here.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentXiangyingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentXiangyingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        // The root always sits in slot 0 of the array built by mapBindings.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with bit 0x1 before requestRebind schedules a pass.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is reported as handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the dirty word is reset, which makes hasPendingBindings false again.
            mDirtyFlags = 0;
        }
    }
}
