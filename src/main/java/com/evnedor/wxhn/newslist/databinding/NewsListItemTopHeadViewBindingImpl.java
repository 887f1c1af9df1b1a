/*
 * Concrete top-head row binding that loads the url from TopPicViewModel.getPic() into the image
 * with loadBigImage. It watches no observables: setViewModel and invalidateAll only set dirty bits
 * and request a rebind. executeBindings takes and clears those bits under a lock and then loads
 * the image.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.home.views.toppic.TopPicViewModel;

/**
 * Dirty bits: 0x1 means a view model was set and 0x2 everything was invalidated. Either bit
 * triggers the single image load.
 */
public class NewsListItemTopHeadViewBindingImpl extends NewsListItemTopHeadViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // dirty flags
    private long mDirtyFlags = -1L;

    public NewsListItemTopHeadViewBindingImpl(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
            sIncludes, sViewsWithIds));
    }

    private NewsListItemTopHeadViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is registered for change callbacks.
        super(bindingComponent, root, 0,
            (ImageView) bindings[1],
            (LinearLayout) bindings[0]);
        this.image.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2, so the first pass loads the image once.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable TopPicViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock, so a setViewModel call during this pass leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelImgUrl = null;
        TopPicViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model leaves the url null, and that null is still passed to
                // loadBigImage.
                if (viewModel != null) {
                    // read viewModel.getPic()
                    viewModelImgUrl = viewModel.getPic();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                CommonBindingAdapters.loadBigImage(this.image, viewModelImgUrl);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because 0x2 alone selects the image load.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((TopPicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
