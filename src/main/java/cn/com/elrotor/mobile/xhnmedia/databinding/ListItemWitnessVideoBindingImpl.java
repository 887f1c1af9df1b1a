/*
 * Binds a WitnessVideoViewModel onto a video card: text fields, cover and avatar images, hot, live
 * and VIP markers, a like icon and a like count. The model's liked ObservableBoolean and likeCount
 * ObservableField are registered as local fields 0 and 1. Their changes reach onFieldChange and
 * set dirty bits without a new view model being set. executeBindings snapshots and clears
 * mDirtyFlags, then recomputes only the groups whose mask matches: 0xc for plain fields, 0xd for
 * the like icon and 0xe for the count text. Every method that touches mDirtyFlags does so under
 * the instance lock.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.xhnmedia.BR;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

public class ListItemWitnessVideoBindingImpl extends ListItemWitnessVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // like_layout has no expression of its own, so it is placed in slot 12 by id. It is the
        // one mapped view whose tag is not cleared below.
        sViewsWithIds.put(R.id.like_layout, 12);
    }
    // views
    @NonNull
    private final android.widget.ImageView coverImage;
    @NonNull
    private final android.widget.TextView hotTag;
    @NonNull
    private final android.widget.TextView liveTag;
    @NonNull
    private final android.widget.ImageView vipBadge;

    public ListItemWitnessVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 13 slots: 0 to 11 for views carrying binding tags and 12 for the like layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ListItemWitnessVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves registration slots 0 (liked) and 1 (likeCount) for
        // updateRegistration in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.titleText.setTag(null);
        this.likeIcon.setTag(null);
        this.likeCountText.setTag(null);
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.hotTag = (android.widget.TextView) bindings[2];
        this.hotTag.setTag(null);
        this.liveTag = (android.widget.TextView) bindings[3];
        this.liveTag.setTag(null);
        this.vipBadge = (android.widget.ImageView) bindings[6];
        this.vipBadge.setTag(null);
        this.subtitleText.setTag(null);
        this.cardView.setTag(null);
        this.timeText.setTag(null);
        this.avatarImage.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass fills every view, even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone repaints everything because it falls inside each of the masks 0xc, 0xd
                // and 0xe.
                mDirtyFlags = 0x8L;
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
            setViewModel((WitnessVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WitnessVideoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 also falls inside all three masks, so a new view model refreshes every view and
            // re-registers both observables against it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The switch index is the registration slot given to updateRegistration. Returning true asks
     * the binding to rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLikedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onLikeCountChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR.all) sets bit 0x1, which only the like-icon mask 0xd
     * picks up. Any other field id is ignored.
     */
    private boolean onLikedChanged(androidx.databinding.ObservableBoolean Liked, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only BR.all sets bit 0x2, which only the count-text mask 0xe picks up. So a count change
     * never repaints the icon or the plain fields.
     */
    private boolean onLikeCountChanged(androidx.databinding.ObservableField<java.lang.Integer> LikeCount, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together keeps changes that arrive during this pass for
            // the next one.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLikeCount = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelLikeCountAGetString = null;
        boolean viewModelIsHot = false;
        boolean viewModelIsVip = false;
        java.lang.String viewModelAvatarUrl = null;
        boolean viewModelIsLive = false;
        android.graphics.drawable.Drawable seekJavaLangIntegerGetValueViewModelLikeR3drawableIcWitnessListLikeR3drawableIcWitnessListUnlike = null;
        java.lang.String viewModelCoverUrl = null;
        androidx.databinding.ObservableBoolean viewModelLiked = null;
        java.lang.String viewModelSubtitle = null;
        java.lang.Integer viewModelLikeCountGet = null;
        java.lang.String viewModelTime = null;
        boolean viewModelLiked3 = false;
        java.lang.String viewModelDescription = null;
        int viewModelSeekJavaLangIntegerGet8 = 0;

        WitnessVideoViewModel viewModel = this.viewModel;

        // 0xf covers bits 0 to 3. The nested checks below each pick the subset that concerns them.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.liked
                        viewModelLiked = viewModel.liked;
                    }
                    // Points slot 0 at the current liked observable, or unregisters it when null,
                    // so an old view model's observable stops driving this binding.
                    updateRegistration(0, viewModelLiked);


                    if (viewModelLiked != null) {
                        // read viewModel.liked.get()
                        viewModelLiked3 = viewModelLiked.get();
                    }

                // Records the branch taken: bit 0x20 when liked, bit 0x10 otherwise.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelLiked3) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // A null view model or null liked leaves viewModelLiked3 false, so the unlike
                // drawable is shown.
                if (viewModelLiked3) {
                    seekJavaLangIntegerGetValueViewModelLikeR3drawableIcWitnessListLikeR3drawableIcWitnessListUnlike = getDrawableFromResource(this.likeIcon, R.drawable.ic_witness_list_like);
                } else {
                    seekJavaLangIntegerGetValueViewModelLikeR3drawableIcWitnessListLikeR3drawableIcWitnessListUnlike = getDrawableFromResource(this.likeIcon, R.drawable.ic_witness_list_unlike);
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {


                if (viewModel != null) {
                    // read viewModel.avatarUrl
                    viewModelAvatarUrl = viewModel.avatarUrl;
                    // read viewModel.coverUrl
                    viewModelCoverUrl = viewModel.coverUrl;
                    // read viewModel.isHot
                    viewModelIsHot = viewModel.isHot;
                    // read viewModel.isLive
                    viewModelIsLive = viewModel.isLive;
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.subtitle;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.description
                    viewModelDescription = viewModel.description;
                    // read viewModel.time
                    viewModelTime = viewModel.time;
                    // read viewModel.isVip
                    viewModelIsVip = viewModel.isVip;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.likeCount
                        viewModelLikeCount = viewModel.likeCount;
                    }
                    // Points slot 1 at the current likeCount observable, or unregisters it when it
                    // is null.
                    updateRegistration(1, viewModelLikeCount);


                    if (viewModelLikeCount != null) {
                        // read viewModel.likeCount.get()
                        viewModelLikeCountGet = viewModelLikeCount.get();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.likeCount.get()))
                    viewModelSeekJavaLangIntegerGet8 = ViewDataBinding.safeUnbox(viewModelLikeCountGet);


                    // read String.valueOf(ViewDataBinding.safeUnbox(viewModel.likeCount.get()))
                    viewModelLikeCountAGetString = java.lang.String.valueOf(viewModelSeekJavaLangIntegerGet8);
            }
        }

        // Runs only after a new view model or invalidateAll. The plain fields are not observed, so
        // changing them in place shows nothing until one of those happens.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            CommonBindingAdapters.loadImageNoDefault(this.coverImage, viewModelCoverUrl);
            CommonBindingAdapters.setTextViewVisibility(this.hotTag, viewModelIsHot);
            CommonBindingAdapters.setTextViewVisibility(this.liveTag, viewModelIsLive);
            CommonBindingAdapters.setImageViewVisibility(this.vipBadge, viewModelIsVip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelTime);
            CommonBindingAdapters.loadHeadImage(this.avatarImage, viewModelAvatarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelDescription);
        }
        // Example: after only liked changes, dirtyFlags is 0x1, so 0x1 & 0xd is nonzero and just
        // the icon is set, while 0x1 & 0xc and 0x1 & 0xe are both zero.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.likeIcon, seekJavaLangIntegerGetValueViewModelLikeR3drawableIcWitnessListLikeR3drawableIcWitnessListUnlike);
        }
        // Example: a likeCount change alone gives 0x2, which only this mask (0xe) matches, so only
        // the count text is rewritten.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, viewModelLikeCountAGetString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.liked
        flag 1 (0x2L): viewModel.likeCount
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.liked.get() ? ic_witness_list_like : ic_witness_list_unlike
        flag 5 (0x20L): viewModel.liked.get() ? ic_witness_list_like : ic_witness_list_unlike
    flag mapping end*/
}
