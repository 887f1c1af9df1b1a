/*
 * Shows one reply by copying four text values from a XiangwenReplyCardItemViewModel into four
 * TextViews. The model arrives through setViewModel or setVariable, which store it, set dirty bit
 * 0x1, notify observers of BR.viewModel and request a rebind. On the scheduled pass,
 * executeBindings takes and clears the flags under the lock, then reads newsTitle, replySummary,
 * imageUrl and replyText from the model. It writes them to the four views when either flag bit is
 * set. A null model leaves every value null, so all four views are blanked.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.xiangwen.BR;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwenreply.XiangwenReplyCardItemViewModel;

public class XiangwenCardlistRecyclerviewitemBindingImpl extends XiangwenCardlistRecyclerviewitemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Left empty: the four text views are not looked up by id, so mapBindings must find them
        // through their binding tags in the layout.
        sViewsWithIds = new SparseIntArray();
    }
    /**
     * Taken from bindings slot 1 and given the model's newsTitle.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Taken from bindings slot 2 and given the model's replySummary.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Taken from bindings slot 3 and given the model's imageUrl.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Taken from bindings slot 4 and given the model's replyText.
     */
    @NonNull
    private final android.widget.TextView mboundView4;

    public XiangwenCardlistRecyclerviewitemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the root at slot 0 plus the four text views at slots 1 to 4, which the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private XiangwenCardlistRecyclerviewitemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so no property of the model is observed. Changes inside the model
        // only reach the views after setViewModel or invalidateAll is called again.
        super(bindingComponent, root, 0
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clearing each tag once the view is mapped frees the view's tag for other use. The same
        // is done for every mapped view below.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets flags to 0x2, so the first pass writes all four views, as empty text if no model
        // has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags. After this only 0x2 is set, which still makes
                // executeBindings write every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass has consumed the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is taken. A non-null value of another type fails the cast with
        // ClassCastException; null is stored and later blanks the row.
        if (BR.viewModel == variableId) {
            setViewModel((XiangwenReplyCardItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable XiangwenReplyCardItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2. For example, construction leaves 0x2, and setting a model
            // makes it 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered on this binding hear about the new model before the rebind runs.
        // The rebind request then schedules the view update.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so nothing inside the model triggers a rebind on its own.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under one lock means a setViewModel arriving during the
        // writes sets a fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so all four values come from the same model, even if setViewModel
        // runs meanwhile.
        XiangwenReplyCardItemViewModel viewModel = mViewModel;
        // Each value falls back to null when no model is set, so a null model never causes a
        // NullPointerException here.
        CharSequence value1 = viewModel == null ? null : viewModel.newsTitle;
        CharSequence value2 = viewModel == null ? null : viewModel.replySummary;
        CharSequence value3 = viewModel == null ? null : viewModel.imageUrl;
        CharSequence value4 = viewModel == null ? null : viewModel.replyText;
        // 0x3 covers both bits, 0x1 from setViewModel and 0x2 from invalidateAll. For example,
        // flags 0x1 give 0x1 & 0x3 = 0x1, so all four views are written. Only a pass with no bits
        // set skips the writes.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, value1);
            TextViewBindingAdapter.setText(this.mboundView2, value2);
            TextViewBindingAdapter.setText(this.mboundView3, value3);
            TextViewBindingAdapter.setText(this.mboundView4, value4);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
