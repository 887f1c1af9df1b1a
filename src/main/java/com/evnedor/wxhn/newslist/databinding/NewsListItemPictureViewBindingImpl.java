/*
 * Concrete binding that loads a PictureViewModel's imgUrl into pictureView. The root and
 * pictureView are found through binding tags into a two-slot array, so no id map is needed. A
 * two-bit dirty mask guarded by the object lock decides when executeBindings reloads the image;
 * invalidateAll and setPictureViewModel both set bits and request a rebind.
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
import com.evnedor.wxhn.newslist.home.views.pictureview.PictureViewModel;

public class NewsListItemPictureViewBindingImpl extends NewsListItemPictureViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no view in this layout is looked up by id; both slots come from binding
        // tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public NewsListItemPictureViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NewsListItemPictureViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The tags were needed only by mapBindings. setRootTag then attaches this binding to root.
        this.rootLayout.setTag(null);
        this.pictureView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 matches the 0x3 mask, so construction schedules one image load even with no
                // model set.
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
        boolean variableSet = true;
        // BR.viewModel is the same id the other bindings in this package use, so one setVariable
        // call with it works for any of them. Other ids return false.
        if (BR.viewModel == variableId) {
            setPictureViewModel((PictureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPictureViewModel(@Nullable PictureViewModel PictureViewModel) {
        this.mPictureViewModel = PictureViewModel;
        synchronized(this) {
            // Bit 0 is set under the lock that executeBindings uses to take and clear the mask.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pictureViewModelImgUrl = null;
        PictureViewModel pictureViewModel = mPictureViewModel;
        // A null model leaves the URL null, and loadImage is still called with that null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (pictureViewModel != null) {
                    // read pictureViewModel.imgUrl
                    pictureViewModelImgUrl = pictureViewModel.imgUrl;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on every pass where any bit is set, so setting the same model again loads the
            // same URL again.
            CommonBindingAdapters.loadImage(this.pictureView, pictureViewModelImgUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pictureViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
