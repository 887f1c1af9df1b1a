/*
 * Concrete binding for ben_video_detail_view_v2 that locates every view once at construction and
 * then refreshes three text views from the bound VideoViewModel. mapBindings fills a 20-slot
 * array: ids are mapped to slots through sViewsWithIds, and the views that carry data expressions
 * are found through their binding tags. A two-bit dirty mask coordinates the work. invalidateAll
 * and setVideoViewModel set bits and request a rebind, and executeBindings later takes and clears
 * the mask under the object lock before reading the model.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;
import com.like.LikeButton;

public class BenVideoDetailViewV2BindingImpl extends BenVideoDetailViewV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, and slots 1 to
        // 3 are the three expression views found by tag, so these 16 id entries plus 4 make the 20
        // slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_thumb, 4);
        sViewsWithIds.put(R.id.play_btn, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
        sViewsWithIds.put(R.id.left_menu, 7);
        sViewsWithIds.put(R.id.head_ll, 8);
        sViewsWithIds.put(R.id.iv_head, 9);
        sViewsWithIds.put(R.id.iv_vip, 10);
        sViewsWithIds.put(R.id.zan_ll, 11);
        // iv_zan lands in slot 12, which the constructor passes as zanLikeButton, so that field
        // refers to the view with id iv_zan.
        sViewsWithIds.put(R.id.iv_zan, 12);
        sViewsWithIds.put(R.id.comment_ll, 13);
        sViewsWithIds.put(R.id.tv_comment, 14);
        sViewsWithIds.put(R.id.btn_share, 15);
        sViewsWithIds.put(R.id.location_ll, 16);
        sViewsWithIds.put(R.id.tv_location, 17);
        sViewsWithIds.put(R.id.btn_title_content, 18);
        sViewsWithIds.put(R.id.tv_checkall, 19);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public BenVideoDetailViewV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the total slot count: the root, the three expression views and the sixteen id
        // entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private BenVideoDetailViewV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local observable fields, which is why onFieldChange always returns false.
        // Slot indexes must match the map above; for example, tvTitle takes slot 2 and tvZanCount
        // takes slot 1.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[13]
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[4]
            , (ImageView) bindings[10]
            , (LikeButton) bindings[12]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[16]
            , (ImageView) bindings[5]
            , (TextView) bindings[19]
            , (TextView) bindings[14]
            , (TextView) bindings[3]
            , (TextView) bindings[17]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (FrameLayout) bindings[11]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // The binding tags on the root and the three expression views were needed only by
        // mapBindings and are cleared here. setRootTag then stores this binding on root so it can
        // be found from the view.
        this.rootLayout.setTag(null);
        this.tvAbsContent.setTag(null);
        this.tvTitle.setTag(null);
        this.tvZanCount.setTag(null);
        setRootTag(root);
        // Ensures a first executeBindings pass runs even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in. 0x2 alone still passes the 0x3 test in
                // executeBindings, so every text is rebound.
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
        // Only BR.viewModel is accepted; any other id returns false. The value must be a
        // VideoViewModel or null, or the cast throws ClassCastException.
        if (BR.viewModel == variableId) {
            setVideoViewModel((VideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoViewModel(@Nullable VideoViewModel VideoViewModel) {
        this.mVideoViewModel = VideoViewModel;
        synchronized(this) {
            // Bit 0 is set under the same lock that executeBindings uses to snapshot and clear the
            // mask, so a model set while a rebind is pending is still picked up.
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
            // Because the mask is snapshotted and cleared here, setters that run after this point
            // schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvZanCountMVideoViewModelGetZanCount = null;
        java.lang.String videoViewModelVideoPackageTitle = null;
        VideoPackage videoViewModelVideoPackage = null;
        java.lang.String videoViewModelAbsContent = null;
        VideoViewModel videoViewModel = mVideoViewModel;
        // Both flags lead to the same work. For example, invalidateAll leaves 0x2, and 0x2 & 0x3 =
        // 2, so all three texts are rebound. A null model or null videoPackage leaves the matching
        // strings null, and those nulls are still pushed to the views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (videoViewModel != null) {
                    // read videoViewModel.videoPackage
                    videoViewModelVideoPackage = videoViewModel.videoPackage;
                    // read videoViewModel.absContent
                    videoViewModelAbsContent = videoViewModel.absContent;
                    // read videoViewModel.getZanCount()
                    tvZanCountMVideoViewModelGetZanCount = videoViewModel.getZanCount();
                }


                if (videoViewModelVideoPackage != null) {
                    // read videoViewModel.videoPackage.title
                    videoViewModelVideoPackageTitle = videoViewModelVideoPackage.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CommonBindingAdapters.setTextContent(this.tvAbsContent, videoViewModelAbsContent);
            TextViewBindingAdapter.setText(this.tvTitle, videoViewModelVideoPackageTitle);
            TextViewBindingAdapter.setText(this.tvZanCount, tvZanCountMVideoViewModelGetZanCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
