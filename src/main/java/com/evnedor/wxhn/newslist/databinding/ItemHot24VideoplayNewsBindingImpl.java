/*
 * Drives the visibility of the video item's line, shadow and divider views and of its title text
 * view from a Hot24VideoViewModel, and hosts an included video player binding. setViewModel and
 * invalidateAll set dirty bits and request a rebind. executeBindings clears those bits under the
 * lock, reads isBigPic and immersionStatusBar once, applies them, and then runs the player
 * binding. No text, image or player data is bound here.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.common.databinding.UiVideoPlayerBinding;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24NewsViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24VideoViewModel;

public class ItemHot24VideoplayNewsBindingImpl extends ItemHot24VideoplayNewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are nine slots, 0 to 8, and the ui_video_player include goes into slot 6 inside
        // videoContainer at slot 2. R here is the imported common module's R, which is why this
        // item's own ids are written fully qualified below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2,
                new String[]{"ui_video_player"},
                new int[]{6},
                new int[]{R.layout.ui_video_player});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evnedor.wxhn.newslist.R.id.bottom_shadow, 7);
        sViewsWithIds.put(com.evnedor.wxhn.newslist.R.id.left_bottom_line, 8);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final View lineView;

    public ItemHot24VideoplayNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the nine-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemHot24VideoplayNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Through the base constructor's renaming, the bottom_shadow view (slot 7) lands in
        // topLine, left_bottom_line (slot 8) in bottomLine, bindings[3] in bottomShadowView and
        // bindings[5] in dividerView.
        super(bindingComponent, root, 1
                , (View) bindings[7]
                , (FrameLayout) bindings[2]
                , (View) bindings[8]
                , (View) bindings[3]
                , (View) bindings[5]
                , (TextView) bindings[4]
                , (UiVideoPlayerBinding) bindings[6]
        );
        this.videoContainer.setTag(null);
        this.bottomShadowView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lineView = (View) bindings[1];
        this.lineView.setTag(null);
        this.dividerView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Called last so that the first executeBindings sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones initial value with bit 0x4 alone, which still passes the 0x6
            // mask, so the first pass writes all four views.
            mDirtyFlags = 0x4L;
        }
        videoPlayerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Still pending while the player binding has unbound changes, even if this item's own
        // flags are zero.
        if (videoPlayerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and other ids return false. A wrong object type under
        // that id fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((Hot24VideoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable Hot24VideoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 marks a new view model; OR keeps any bits already pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner down to the player binding.
        videoPlayerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePlayerBinding((UiVideoPlayerBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangePlayerBinding(UiVideoPlayerBinding PlayerBinding, int fieldId) {
        // Only BR._all is recorded, as bit 0x1. It does not pass the 0x6 mask, so such a pass only
        // forwards to the player binding.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the lock means changes during the pass set fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelImmersionStatusBar = false;
        boolean viewModelIsBigPic = false;
        boolean viewModelImmersionStatusBarNot = false;

        // The field's type is Hot24VideoViewModel and this local is a Hot24NewsViewModel, so the
        // assignment compiles only because the former is a subtype. Only fields declared on
        // Hot24NewsViewModel are read.
        Hot24NewsViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null view model both flags stay false, so the negated flag makes
            // bottomShadowView the only view sent true.
            if (viewModel != null) {
                // read viewModel.isBigPic
                viewModelIsBigPic = viewModel.isBigPic;
                // read viewModel.immersionStatusBar
                viewModelImmersionStatusBar = viewModel.immersionStatusBar;
            }

            // Example: immersionStatusBar true sends true to lineView and titleView and false to
            // bottomShadowView; false reverses all three.
            viewModelImmersionStatusBarNot = !viewModelImmersionStatusBar;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            CommonBindingAdapters.setVisible(this.bottomShadowView, viewModelImmersionStatusBarNot);
            CommonBindingAdapters.setVisible(this.lineView, viewModelImmersionStatusBar);
            CommonBindingAdapters.setVisible(this.dividerView, viewModelIsBigPic);
            CommonBindingAdapters.setTextViewVisibility(this.titleView, viewModelImmersionStatusBar);
        }
        // Runs the player binding in the same pass, whether or not this item's own views were
        // updated.
        executeBindingsOn(videoPlayerBinding);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
