/*
 * The concrete binding that puts the view model's content into the TextView and sets the text size
 * from the shared BaseApplication.sTextSizeProgress plus the x12 dimension. Changes are tracked as
 * bits in mDirtyFlags: 0x1 for the size progress, 0x2 for the view model and 0x4 for a full
 * invalidate. Setters and observable callbacks set bits and request a rebind. executeBindings then
 * takes and clears the bits under the lock and applies only the parts whose bits were set.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.xhnsearch.BR;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.tryallcontentview.TryAllContentViewModel;

public class NewsListItemTryAllContentViewBindingImpl extends NewsListItemTryAllContentViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the sTextSizeProgress registration made in executeBindings; no
                // other id is registered, so any other id returns false.
                return onSizeProgressChanged((ObservableField<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onSizeProgressChanged(ObservableField<java.lang.Float> SizeProgress, int fieldId) {
        // Only a change reported with BR._all marks the size dirty; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public NewsListItemTryAllContentViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views: the root LinearLayout at index 0 and the TextView at
        // index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NewsListItemTryAllContentViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local observable fields, matching the single registration slot 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which both the 0x5 and 0x6 masks include, so the next pass
                // reapplies both the text and the text size.
                mDirtyFlags = 0x4L;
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
        // Any variable id other than viewModel returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((TryAllContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TryAllContentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x2 is set, so the next pass updates the text but does not recompute the
            // text size.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float textSize = 0f;
        TryAllContentViewModel viewModel = this.viewModel;
        java.lang.String viewModelContent = null;

        // Mask 0x5 is the size bit 0x1 or the full-invalidate bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
                // read BaseApplication.sTextSizeProgress
                ObservableField<java.lang.Float> sizeProgress = BaseApplication.sTextSizeProgress;
                // Registering in slot 0 sends later changes to sTextSizeProgress to onFieldChange,
                // which sets 0x1. A null field or value unboxes to 0, leaving only the dimension;
                // a progress of 2.0 with an x12 of 24 px gives 26.
                updateRegistration(0, sizeProgress);
                // read BaseApplication.sTextSizeProgress.getValue() + textView.getResources().getDimension(R.dimen.x12)
                textSize = ViewDataBinding.safeUnbox(sizeProgress != null ? sizeProgress.get() : null)
                        + textView.getResources().getDimension(R.dimen.x12);
        }
        // Mask 0x6 is the view-model bit 0x2 or 0x4; a null view model leaves the content null,
        // and that null is passed to setText.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.textView, viewModelContent);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setTextSize(this.textView, textSize);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): BaseApplication.sTextSizeProgress
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
