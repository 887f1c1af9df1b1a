/*
 * Concrete binding for a tip-off row. The root LinearLayout is at slot 0 of the mapBindings array,
 * and the text view and image group are at slots 1 and 2. setViewModel raises flag 0x1,
 * invalidateAll raises flag 0x2, and requestRebind schedules executeBindings, which writes the
 * row's content text if either flag is set.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnmedia.BR;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.bean.BenBaoLiaoListItem;

public class ItemBenBaoliaoItemBindingImpl extends ItemBenBaoliaoItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.baoliaoText, 1);
        sViewsWithIds.put(R.id.imageGroup, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /* flag 0 (0x1L): viewModel; flag 1 (0x2L): null */
    private long mDirtyFlags = -1L;

    public ItemBenBaoliaoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBenBaoliaoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id is handled, and any other id returns false to show the binding has
        // no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((BenBaoLiaoListItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BenBaoLiaoListItem ViewModel) {
        // The field is written before the flag is raised, so a pass that sees the flag reads the
        // new row.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock, so a flag raised while
            // the views are being written stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BenBaoLiaoListItem item = viewModel;
        // After setViewModel the snapshot is 0x1, and after invalidateAll it is 0x2. Both 0x1 &
        // 0x3 and 0x2 & 0x3 are non-zero, so either rebinds the text, while a snapshot of 0 skips
        // it.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null row, or a row with null content, passes null text instead of failing.
            String text = item != null && item.content != null ? item.content.text : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.baoliaoText, text);
        }
    }
}
