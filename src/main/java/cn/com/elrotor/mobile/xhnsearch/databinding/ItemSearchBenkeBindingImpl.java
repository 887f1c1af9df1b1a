/*
 * Concrete binding of an account row. setItem stores the item, marks bit 0x1 and asks for a
 * rebind. executeBindings then takes the flags under the lock and clears them. If bit 0x1 or the
 * invalidate bit 0x2 was set, it copies account_name and desc into the two text views.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.BenKeRecItem;

public class ItemSearchBenkeBindingImpl extends ItemSearchBenkeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 of the bindings array hold the avatar, name and description, in the order
        // the constructor casts them.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.accountName, 2);
        sViewsWithIds.put(R.id.accountDesc, 3);
    }

    public long mDirtyFlags = -1L;

    public ItemSearchBenkeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, then the three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemSearchBenkeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags with 0x2, which makes the next executeBindings write both
            // texts.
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
        // Accepts null or any BenKeRecItem whatever the variableId is. Any other value is refused
        // with false.
        if (variable == null || variable instanceof BenKeRecItem) {
            setItem((BenKeRecItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable BenKeRecItem item) {
        this.mItem = item;
        synchronized(this) {
            // 0x1 marks the item as changed. requestRebind then schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setItem that arrives during
            // binding sets a fresh bit and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both bits, so flags of 0x1 after setItem or 0x2 after invalidateAll both
        // pass. Flags of 0 skip the writes.
        if ((dirtyFlags & 0x3L) != 0) {
            BenKeRecItem item = mItem;
            // A null item blanks both texts instead of leaving the previous row's values.
            accountName.setText(item == null ? null : item.account_name);
            accountDesc.setText(item == null ? null : item.desc);
        }
    }
}
