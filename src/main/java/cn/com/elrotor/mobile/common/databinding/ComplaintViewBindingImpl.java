/*
 * Binds a ComplaintViewModel to the twenty views of the complaint_view layout. The title, content,
 * label, source, reply text and reply time go into text views, and each optional part is shown or
 * hidden according to whether its value is empty. Setting the model or invalidating marks a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and, when
 * either is set, pushes every value to the views in one pass. Image URLs are handed to
 * CommonBindingAdapters.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.common.BR;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;

@SuppressWarnings("unchecked")
public class ComplaintViewBindingImpl extends ComplaintViewBinding  {

    /**
     * Both are null, so mapBindings has no id table and locates each bound view through its tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Each mboundViewN holds the view stored at index N of the bindings array.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AppCompatTextView mboundView1;
    @NonNull
    private final CardView mboundView10;
    @NonNull
    private final AppCompatImageView mboundView12;
    @NonNull
    private final AppCompatTextView mboundView13;
    @NonNull
    private final AppCompatTextView mboundView14;
    @NonNull
    private final LinearLayout mboundView15;
    @NonNull
    private final AppCompatTextView mboundView16;
    @NonNull
    private final AppCompatTextView mboundView17;
    @NonNull
    private final ImageView mboundView18;
    @NonNull
    private final View mboundView19;
    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final CardView mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final CardView mboundView8;
    @NonNull
    private final ImageView mboundView9;
    /**
     * Bit 0x1 means the model changed and 0x2 means invalidateAll ran; executeBindings rebinds
     * when either is set. Starting at -1 keeps hasPendingBindings true until the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ComplaintViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array, matching the indexes 0 to 19 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ComplaintViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange simply returns false.
        super(bindingComponent, root, 0
            , (CardView) bindings[4]
            , (ImageView) bindings[11]
            , (ImageView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each tag is cleared once its view has been read, freeing the tag slot that mapBindings
        // used to find it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (CardView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (AppCompatImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (AppCompatTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (AppCompatTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (AppCompatTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (AppCompatTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (View) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (CardView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (CardView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.cardView.setTag(null);
        this.closeImageView.setTag(null);
        this.imageView.setTag(null);
        // setRootTag links the root view back to this binding, then invalidateAll queues the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: a full invalidate replaces any pending bits,
                // since 0x2 on its own already forces every view to be rebound.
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
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((ComplaintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ComplaintViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed in, so a pending invalidateAll bit is kept alongside the model bit.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on BR.viewModel are told first, then requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model's values are read as plain fields, so a change inside an already set model
        // shows only after setViewModel or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock before any view is touched. A
            // setViewModel call made during this pass therefore sets a new dirty bit and requests
            // its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so a single pass binds values from one model even
        // if setViewModel swaps it midway.
        ComplaintViewModel viewModel = mViewModel;
        String viewModelFirstImageUrl = null;
        String viewModelSecondImageUrl = null;
        String viewModelThirdImageUrl = null;
        String viewModelBigImageUrl = null;
        String viewModelTitle = null;
        String viewModelContent = null;
        String viewModelLabel = null;
        String viewModelSource = null;
        SpannableStringBuilder viewModelReplyText = null;
        String viewModelReplyTime = null;
        boolean viewModelFirstImageUrlEmpty = false;
        boolean viewModelBigImageUrlEmpty = false;
        // These stay 0, which equals View.VISIBLE, when neither dirty bit is set; in that case the
        // block that applies them is skipped as well.
        int firstImageVisibility = 0;
        int secondImageVisibility = 0;
        int thirdImageVisibility = 0;
        int bigImageVisibility = 0;
        int contentVisibility = 0;
        int labelVisibility = 0;
        int replyVisibility = 0;
        int dividerVisibility = 0;

        // With a null model every string stays null and both flags stay false, so each optional
        // view goes GONE and the text views receive null.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean viewModelShowDivider = false;
            boolean viewModelShowReply = false;
            if (viewModel != null) {
                viewModelFirstImageUrl = viewModel.firstImageUrl;
                viewModelBigImageUrl = viewModel.bigImageUrl;
                viewModelThirdImageUrl = viewModel.thirdImageUrl;
                viewModelContent = viewModel.content;
                viewModelReplyText = viewModel.replyText;
                viewModelSource = viewModel.source;
                viewModelTitle = viewModel.title;
                viewModelSecondImageUrl = viewModel.secondImageUrl;
                viewModelShowDivider = viewModel.showDivider;
                viewModelShowReply = viewModel.showReply;
                viewModelReplyTime = viewModel.replyTime;
                viewModelLabel = viewModel.label;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // These branch bits go only into the local copy, never back into mDirtyFlags.
                dirtyFlags |= viewModelShowDivider ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= viewModelShowReply ? 0x80000L : 0x40000L;
            }
            // TextUtils.isEmpty treats null and "" alike, so a missing value and an empty one both
            // hide their view.
            viewModelFirstImageUrlEmpty = TextUtils.isEmpty(viewModelFirstImageUrl);
            viewModelBigImageUrlEmpty = TextUtils.isEmpty(viewModelBigImageUrl);
            boolean viewModelThirdImageUrlEmpty = TextUtils.isEmpty(viewModelThirdImageUrl);
            boolean viewModelContentEmpty = TextUtils.isEmpty(viewModelContent);
            boolean viewModelSecondImageUrlEmpty = TextUtils.isEmpty(viewModelSecondImageUrl);
            // Each part gets either VISIBLE or GONE and never INVISIBLE, so a hidden part takes no
            // space in the layout.
            dividerVisibility = viewModelShowDivider ? View.VISIBLE : View.GONE;
            replyVisibility = viewModelShowReply ? View.VISIBLE : View.GONE;
            boolean viewModelLabelEmpty = TextUtils.isEmpty(viewModelLabel);
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= viewModelFirstImageUrlEmpty ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelBigImageUrlEmpty) {
                    // 0x20000 marks an empty big-image URL; the image-row step below reads this
                    // bit.
                    dirtyFlags |= 0x20L | 0x20000L;
                } else {
                    dirtyFlags |= 0x10L | 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= viewModelThirdImageUrlEmpty ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= viewModelContentEmpty ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= viewModelSecondImageUrlEmpty ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= viewModelLabelEmpty ? 0x80L : 0x40L;
            }
            secondImageVisibility = viewModelSecondImageUrlEmpty ? View.GONE : View.VISIBLE;
            firstImageVisibility = viewModelFirstImageUrlEmpty ? View.GONE : View.VISIBLE;
            labelVisibility = viewModelLabelEmpty ? View.GONE : View.VISIBLE;
            bigImageVisibility = viewModelBigImageUrlEmpty ? View.GONE : View.VISIBLE;
            contentVisibility = viewModelContentEmpty ? View.GONE : View.VISIBLE;
            thirdImageVisibility = viewModelThirdImageUrlEmpty ? View.GONE : View.VISIBLE;
        }
        boolean showImageRow = false;
        if ((dirtyFlags & 0x20000L) != 0) {
            // First step of the image-row rule: with no big image, the row follows the first
            // image. For example, a big URL of "" and a first URL of "a" give true here.
            showImageRow = !viewModelFirstImageUrlEmpty;
        }
        int imageRowVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // the row of small images only shows when there is no big image
            if (!viewModelBigImageUrlEmpty) {
                showImageRow = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= showImageRow ? 0x8L : 0x4L;
            }
            // Outcome by case: big image empty and first image empty gives GONE; big image empty
            // and first image set gives VISIBLE; big image set gives GONE whatever the first image
            // is.
            imageRowVisibility = showImageRow ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Every view is written whenever bit 0x1 or 0x2 is set, with no per-field check. Any
            // model change therefore rewrites all texts and calls every image loader again.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
            this.mboundView10.setVisibility(bigImageVisibility);
            this.mboundView12.setVisibility(labelVisibility);
            TextViewBindingAdapter.setText(this.mboundView13, viewModelLabel);
            TextViewBindingAdapter.setText(this.mboundView14, viewModelSource);
            // The reply container and mboundView18 share replyVisibility, so both follow
            // showReply.
            this.mboundView15.setVisibility(replyVisibility);
            // replyText is passed as a CharSequence, so any spans the SpannableStringBuilder
            // carries reach the view.
            TextViewBindingAdapter.setText(this.mboundView16, viewModelReplyText);
            TextViewBindingAdapter.setText(this.mboundView17, viewModelReplyTime);
            this.mboundView18.setVisibility(replyVisibility);
            this.mboundView19.setVisibility(dividerVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelContent);
            this.mboundView2.setVisibility(contentVisibility);
            this.mboundView3.setVisibility(imageRowVisibility);
            // Each small image sits in a CardView whose visibility follows its own URL. The image
            // inside still receives the load call even when that URL is empty.
            this.mboundView6.setVisibility(secondImageVisibility);
            CommonBindingAdapters.loadImageWithCenterCrop(this.mboundView7, viewModelSecondImageUrl);
            this.mboundView8.setVisibility(thirdImageVisibility);
            CommonBindingAdapters.loadImageWithCenterCrop(this.mboundView9, viewModelThirdImageUrl);
            // The inherited cardView and imageView carry the first image, while closeImageView
            // receives the big-image URL through loadImage.
            this.cardView.setVisibility(firstImageVisibility);
            CommonBindingAdapters.loadImage(this.closeImageView, viewModelBigImageUrl);
            CommonBindingAdapters.loadImageWithCenterCrop(this.imageView, viewModelFirstImageUrl);
        }
    }
}
