/*
 * Binds one support-list row by copying four plain String fields of a SupportViewModel into an
 * image view and three text views: avatar goes to the image and userName to the title, alongside
 * content and time. setViewModel (bit 0x1) and invalidateAll (bit 0x2) mark the binding dirty and
 * request a rebind. executeBindings takes the flags under a lock and rewrites all four views
 * together. No observable is registered, so edits to fields of a view model that is already set
 * appear only after another setViewModel or invalidateAll.
 */
package cn.com.elrotor.mobile.xhnmessage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmessage.BR;

public class SupportViewBindingImpl extends SupportViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView contentText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView timeText;
    @NonNull
    private final android.widget.LinearLayout layoutRoot;

    public SupportViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are collected: 0 is the root layout, 1 the image, 2 the title, 3 the content
        // and 4 the time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SupportViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, so onFieldChange has nothing to route and
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.titleText.setTag(null);
        this.contentText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.contentText.setTag(null);
        this.timeText = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.timeText.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes every view, with nulls if no view model has been set yet.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.elrotor.mobile.xhnmessage.mysupportlist.itemview.SupportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.elrotor.mobile.xhnmessage.mysupportlist.itemview.SupportViewModel ViewModel) {
        // Any call sets bit 0x1 and schedules a pass, even with null or the same object.
        this.mViewModel = ViewModel;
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
        long dirtyFlags = 0;
        // Taking and clearing the flags together means a change that arrives during the view
        // writes sets new bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelTime = null;
        java.lang.String viewModelContent = null;
        java.lang.String viewModelImageUrl = null;
        // variables
        cn.com.elrotor.mobile.xhnmessage.mysupportlist.itemview.SupportViewModel viewModel = this.mViewModel;
        // computed
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.userName
                viewModelTitle = viewModel.userName;
                // read viewModel.time
                viewModelTime = viewModel.time;
                // read viewModel.content
                viewModelContent = viewModel.content;
                // read viewModel.avatar
                viewModelImageUrl = viewModel.avatar;
            }
        }
        // views
        if ((dirtyFlags & 0x3L) != 0) {
            // As read above, the title view shows userName and the image loads avatar.
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadImage(this.imageView, viewModelImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, viewModelContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
