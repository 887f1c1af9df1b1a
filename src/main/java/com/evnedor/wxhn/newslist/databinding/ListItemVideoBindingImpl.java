/*
 * Binds a VideoViewModel to the list_item_video layout and drives the included video-player
 * binding. The constructor maps the view tree into an eighteen-slot array, passes slots to the
 * parent in its parameter order, clears view tags and invalidates everything. setViewModel sets a
 * dirty bit and requests a rebind; executeBindings snapshots the bits, reads the model's fields,
 * derives two visibility flags, writes text, image, time and visibility, and ends by running the
 * player binding's pending work.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

import com.evnedor.wxhn.newslist.BR;

public class ListItemVideoBindingImpl extends ListItemVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots: root 0, tagged views 1 to 8, the player include at 9 and id-only views 10
        // to 17.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The unqualified R here is the imported library module's R, so the player layout comes
        // from there, while this module's own ids below are written with their full package.
        sIncludes.setIncludes(
            2, new String[] {"ui_video_player"},
            new int[] {9}, new int[] {R.layout.ui_video_player});
        // The id-only views at slots 10 to 17 are never written by executeBindings; they are only
        // exposed as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evnedor.wxhn.newslist.R.id.channel_ll, 10);
        sViewsWithIds.put(com.evnedor.wxhn.newslist.R.id.tv_channel_arrow, 11);
        sViewsWithIds.put(com.evnedor.wxhn.newslist.R.id.zan_ll, 12);
        sViewsWithIds.put(com.evnedor.wxhn.newslist.R.id.iv_zan, 13);
        sViewsWithIds.put(com.evnedor.wxhn.newslist.R.id.iv_comment, 14);
        sViewsWithIds.put(com.evnedor.wxhn.newslist.R.id.iv_share, 15);
        sViewsWithIds.put(com.evnedor.wxhn.newslist.R.id.comment_ll, 16);
        sViewsWithIds.put(com.evnedor.wxhn.newslist.R.id.channel_label, 17);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ListItemVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Must equal the 18 given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ListItemVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters by position: for example slot 7 becomes hostLayout and slot 1
        // titleText, matching where executeBindings writes visibility and title.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (cn.com.elrotor.mobile.common.databinding.UiVideoPlayerBinding) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            );
        // Each view mapBindings found by tag has that tag cleared; views found only by id are left
        // alone.
        this.hostLayout.setTag(null);
        this.videoContainer.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.channelName.setTag(null);
        this.commentCount.setTag(null);
        this.zanCount.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later;
        // invalidateAll then queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 passes the 0x6 test, so the first pass writes every bound view even
                // before any view model is set.
                mDirtyFlags = 0x4L;
        }
        // The player binding is invalidated too, so hasPendingBindings stays true until both have
        // bound.
        videoPlayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (videoPlayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // The OR keeps any pending 0x1 or 0x4 bit; the whole set is read and cleared together
            // in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        videoPlayer.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeVideoPlayer(cn.com.elrotor.mobile.common.databinding.UiVideoPlayerBinding VideoPlayer, int fieldId) {
        // Only BR._all from the player binding sets bit 0x1; any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideoPlayer((cn.com.elrotor.mobile.common.databinding.UiVideoPlayerBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a setViewModel call overlapping this
            // pass keeps its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelClassIcon = null;
        int viewModelIsreply = 0;
        com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel viewModel = this.viewModel;
        java.lang.String viewModelZanCount = null;
        long viewModelPublishTime = 0;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelChannelName = null;
        java.lang.String viewModelCommentCount = null;
        boolean viewModelIsreplyEqualsOne = false;
        boolean utilIsEmptyViewModelClassIcon = false;

        // Two flags are derived: hostLayout gets true only when isreply equals 1, and the class
        // icon view gets true only when ClassIcon is neither null nor empty, the isEmpty result
        // being stored and then negated in the same variable. Example: isreply 2 and ClassIcon ""
        // give false for both.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null viewModel every read keeps its default: null strings, isreply 0 and
                // publish_time 0.
                if (viewModel != null) {
                    // read viewModel.isreply
                    viewModelIsreply = viewModel.isreply;
                    // read viewModel.getZanCount()
                    viewModelZanCount = viewModel.getZanCount();
                    // read viewModel.publish_time
                    viewModelPublishTime = viewModel.publish_time;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.ClassIcon
                    viewModelClassIcon = viewModel.ClassIcon;
                    // read viewModel.getCommentCount()
                    viewModelCommentCount = viewModel.getCommentCount();
                    // read viewModel.channel_name
                    viewModelChannelName = viewModel.channel_name;
                }

                // read viewModel.isreply == 1
                viewModelIsreplyEqualsOne = viewModelIsreply == 1;
                // read android.text.TextUtils.isEmpty(viewModel.ClassIcon)
                utilIsEmptyViewModelClassIcon = android.text.TextUtils.isEmpty(viewModelClassIcon);
                // read !android.text.TextUtils.isEmpty(viewModel.ClassIcon)
                utilIsEmptyViewModelClassIcon = !utilIsEmptyViewModelClassIcon;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.setVisible(this.hostLayout, viewModelIsreplyEqualsOne);
            // loadImage receives ClassIcon even when it is empty; the next setVisible call then
            // gets false for that view.
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadImage(this.mboundView3, viewModelClassIcon);
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.setVisible(this.mboundView3, utilIsEmptyViewModelClassIcon);
            // setTime gets the raw long publish_time, which is 0 when no model is set.
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.setTime(this.mboundView5, viewModelPublishTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelName, viewModelChannelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCount, viewModelCommentCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zanCount, viewModelZanCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        // Runs after this binding's own writes, and also when only bit 0x1 was set, which the 0x6
        // tests above skip.
        executeBindingsOn(videoPlayer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoPlayer
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
