/*
 * Binds one comment-reply row by copying five plain String fields of a CommentReplyViewModel
 * (image URL, title, content, time, name) into an image view and four text views. setViewModel and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. The scheduled executeBindings
 * then takes and clears those bits under the same lock and pushes the values to the views. No
 * observable is registered, so edits to the fields of a view model that is already set reach the
 * views only after setViewModel or invalidateAll is called again.
 */
package cn.com.elrotor.mobile.xhnmessage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmessage.BR;
import cn.com.elrotor.mobile.xhnmessage.mycomment.itemview.CommentReplyViewModel;

public class CommentReplyViewBindingImpl extends CommentReplyViewBinding {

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
    private final androidx.appcompat.widget.AppCompatTextView nameText;
    @NonNull
    private final android.widget.LinearLayout layoutRoot;

    public CommentReplyViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and collects six views into an array, indexed as the
        // private constructor reads them: 0 is the root layout, 1 the image, and 2 to 5 the four
        // text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CommentReplyViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means this binding registers no observables, which is why
        // onFieldChange below always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Clears the tag mapBindings used to find this view, so the view keeps no binding marker
        // once it is wired up.
        this.imageView.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.titleText.setTag(null);
        this.contentText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.contentText.setTag(null);
        this.timeText = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.timeText.setTag(null);
        this.nameText = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.nameText.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings fills every view even before a view
        // model is set; with no view model the views receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 alone is enough: executeBindings only
                // tests the combined mask 0x3.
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
            setViewModel((CommentReplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Any call sets bit 0x1 and schedules a rebind, including a null or an unchanged object;
     * notifyPropertyChanged reports the viewModel change to listeners of this binding.
     */
    public void setViewModel(@Nullable CommentReplyViewModel ViewModel) {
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
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one synchronized block means a change that arrives
        // while views are being written sets fresh bits and gets its own pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String viewModelTime = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelContent = null;
        // variables
        cn.com.elrotor.mobile.xhnmessage.mycomment.itemview.CommentReplyViewModel viewModel = this.viewModel;
        // computed
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.time
                viewModelTime = viewModel.time;
                // read viewModel.name
                viewModelName = viewModel.name;
                // read viewModel.imageUrl
                viewModelImageUrl = viewModel.imageUrl;
                // read viewModel.title
                viewModelTitle = viewModel.title;
                // read viewModel.content
                viewModelContent = viewModel.content;
            }
        }
        // views
        if ((dirtyFlags & 0x3L) != 0) {
            // This block uses the same 0x3 mask as the reads, so every view is rewritten together;
            // no single field is updated on its own.
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadImage(this.imageView, viewModelImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, viewModelContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
