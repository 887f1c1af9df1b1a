/*
 * Concrete binding of the check-more row, keeping two dirty bits: 0x1 for a new view model and 0x2
 * for a full invalidation. The constructor ends with invalidateAll, so a fresh binding holds 0x2
 * and reports pending bindings. setViewModel adds 0x1, and executeBindings clears every bit.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.BR;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.benshipin.viewmodels.BenSearchMoreItemViewModel;

public class ItemCheckMoreLayoutBindingImpl extends ItemCheckMoreLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the bindings array holds checkMoreText. Slot 0 is the root.
        sViewsWithIds.put(R.id.checkMoreText, 1);
    }

    public long mDirtyFlags = -1L;

    public ItemCheckMoreLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the single text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ItemCheckMoreLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than OR-ing them. For example, pending flags of 0x1 become
            // 0x2.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel id is accepted. Any other id returns false, so the caller knows it
        // was not handled.
        if (BR.viewModel == variableId) {
            setViewModel((BenSearchMoreItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BenSearchMoreItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets all bits, after which hasPendingBindings returns false until the next
            // invalidateAll or setViewModel.
            mDirtyFlags = 0;
        }
    }
}
