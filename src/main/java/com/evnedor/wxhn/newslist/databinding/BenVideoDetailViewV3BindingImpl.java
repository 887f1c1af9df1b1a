/*
 * Connects the video detail layout to a VideoViewModel, and its one live expression shows or hides
 * tvDesc depending on whether the model's content text is empty. The constructor fills a 49-slot
 * view array through mapBindings and hands each slot to the superclass as a named view field.
 * Slots 2 to 48 come from the id table, slot 0 is the root FrameLayout and slot 1 is tvDesc. A
 * dirtyFlags bit mask records what changed: 0x1 means the view model was replaced and 0x2 means
 * everything is invalid. setViewModel and invalidateAll set those bits and request a rebind, and
 * executeBindings reads and clears the bits under the lock before applying the visibility.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.VocTextView;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;

public class BenVideoDetailViewV3BindingImpl extends BenVideoDetailViewV3Binding {

    /**
     * No layouts are pulled in through include tags, so mapBindings has no nested bindings to
     * build.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 0 and 1 are missing because the
     * constructor reads them as the root layout and tvDesc rather than by id.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_thumb, 2);
        sViewsWithIds.put(R.id.btn_viewflipper, 3);
        sViewsWithIds.put(R.id.play_btn_layout, 4);
        sViewsWithIds.put(R.id.play_btn, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
        sViewsWithIds.put(R.id.live_layout, 7);
        sViewsWithIds.put(R.id.rhythm, 8);
        sViewsWithIds.put(R.id.bottom_layout, 9);
        sViewsWithIds.put(R.id.tv_live, 10);
        sViewsWithIds.put(R.id.location_ll, 11);
        sViewsWithIds.put(R.id.tv_location, 12);
        sViewsWithIds.put(R.id.btn_title_content, 13);
        sViewsWithIds.put(R.id.live_state, 14);
        sViewsWithIds.put(R.id.layout_topic_recommend, 15);
        sViewsWithIds.put(R.id.tv_title, 16);
        sViewsWithIds.put(R.id.tv_content, 17);
        sViewsWithIds.put(R.id.lv_Item_Content1, 18);
        sViewsWithIds.put(R.id.expandable_text, 19);
        sViewsWithIds.put(R.id.expand_collapse, 20);
        sViewsWithIds.put(R.id.tv_checkall, 21);
        sViewsWithIds.put(R.id.layout_channel, 22);
        sViewsWithIds.put(R.id.tv_channel, 23);
        sViewsWithIds.put(R.id.im_channel_arrow, 24);
        sViewsWithIds.put(R.id.tv_time, 25);
        sViewsWithIds.put(R.id.tv_sources, 26);
        sViewsWithIds.put(R.id.ben_tv_time, 27);
        sViewsWithIds.put(R.id.compilation_ll, 28);
        sViewsWithIds.put(R.id.tv_compilation_tag, 29);
        sViewsWithIds.put(R.id.tv_compilation_line, 30);
        sViewsWithIds.put(R.id.tv_compilation, 31);
        sViewsWithIds.put(R.id.seekBar, 32);
        sViewsWithIds.put(R.id.layout_comment, 33);
        sViewsWithIds.put(R.id.layout_comment_bsp, 34);
        sViewsWithIds.put(R.id.btn_clear, 35);
        sViewsWithIds.put(R.id.left_menu, 36);
        sViewsWithIds.put(R.id.head_ll, 37);
        sViewsWithIds.put(R.id.iv_head, 38);
        sViewsWithIds.put(R.id.zan_ll, 39);
        sViewsWithIds.put(R.id.iv_zan, 40);
        sViewsWithIds.put(R.id.tv_zan, 41);
        sViewsWithIds.put(R.id.comment_ll, 42);
        sViewsWithIds.put(R.id.tv_comment, 43);
        sViewsWithIds.put(R.id.btn_share, 44);
        sViewsWithIds.put(R.id.lottieState, 45);
        sViewsWithIds.put(R.id.vf_share, 46);
        sViewsWithIds.put(R.id.share_im, 47);
        sViewsWithIds.put(R.id.share_im1, 48);
    }

    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the mask to 0x2.
     */
    public long dirtyFlags = -1L;
    public BenVideoDetailViewV3BindingImpl
            (
                    @Nullable DataBindingComponent
                            bindingComponent,
                    @NonNull View root
            ) {
        // 49 is the array length, covering slots 0 through 48, one past the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }

    public BenVideoDetailViewV3BindingImpl
            (
                    DataBindingComponent
                            bindingComponent,
                    View root,
                    Object[] bindings
            ) {
        // The argument order must match the superclass constructor exactly; each index comes from
        // the id table, for example bindings[27] is ben_tv_time and bindings[9] is bottom_layout.
        super(bindingComponent, root, 0
                , (VocTextView) bindings[27]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.LinearLayout) bindings[44]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.ViewFlipper) bindings[3]
                , (android.widget.LinearLayout) bindings[42]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.TextView) bindings[20]
                , (VocTextView) bindings[19]
                , (android.widget.FrameLayout) bindings[37]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.ImageView) bindings[2]
                , (com.like.LikeButton) bindings[40]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[33]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[36]
                , (android.widget.RelativeLayout) bindings[7]
                , (cn.com.elrotor.mobile.common.views.livestateview.LiveStateView) bindings[14]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[11]
                , (com.airbnb.lottie.LottieAnimationView) bindings[45]
                , (cn.com.elrotor.mobile.common.views.ExpandableTextView) bindings[18]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.SeekBar) bindings[32]
                , (android.widget.ImageView) bindings[47]
                , (android.widget.ImageView) bindings[48]
                , (VocTextView) bindings[23]
                , (VocTextView) bindings[21]
                , (VocTextView) bindings[43]
                , (VocTextView) bindings[31]
                , (android.view.View) bindings[30]
                , (VocTextView) bindings[29]
                , (VocTextView) bindings[17]
                , (VocTextView) bindings[1]
                , (VocTextView) bindings[10]
                , (VocTextView) bindings[12]
                , (VocTextView) bindings[26]
                , (VocTextView) bindings[25]
                , (VocTextView) bindings[16]
                , (VocTextView) bindings[41]
                , (android.widget.ViewFlipper) bindings[46]
                , (android.widget.LinearLayout) bindings[39]
        );
        // Slot 0 holds the layout's root element.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the view tags that mapBindings used to find the root and tvDesc, which have no
        // entry in the id table.
        this.rootLayout.setTag(null);
        this.tvDesc.setTag(null);
        // Stores this binding on the root view so the library can later find the existing binding
        // from that view.
        setRootTag(root);
        // Schedules the first pass so tvDesc gets its visibility even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with the full-invalidation bit instead of OR-ing it in;
            // executeBindings treats 0x2 the same as a model change.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether 0x1 or 0x2, means executeBindings still has work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // viewModel is the only variable this layout accepts; for any other id the method returns
        // false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((VideoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VideoViewModel ViewModel) {
        // The field is written before the flag is raised, so the executeBindings pass triggered by
        // this call reads the new model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells property observers that the viewModel changed, then schedules executeBindings to
        // apply the new value.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observable fields are tracked
        // and no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that arrives during binding
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelContent = null;
        VideoViewModel viewModel = this.mViewModel;

        boolean viewModelContentNotEmpty = false;

        // 0x3 covers both the model bit and the invalidate bit; for example, after only
        // setViewModel the flags are 0x1, and 0x1 & 0x3 = 1, so the branch runs, while after a
        // finished pass the flags are 0 and the branch is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null view model leaves content null; TextUtils.isEmpty then returns true, so the
            // flag stays false.
            if (viewModel != null) {
                viewModelContent = viewModel.content;
            }

            viewModelContentNotEmpty = !android.text.TextUtils.isEmpty(viewModelContent);
        }
        // Checks the same mask again, so the view is touched only on the passes where the value
        // was computed.
        if ((dirtyFlags & 0x3L) != 0) {
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.setVisible(this.tvDesc, viewModelContentNotEmpty);
        }
    }
}
