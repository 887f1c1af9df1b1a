/*
 * Concrete binding for the two-video item: it maps ten views, five of them by id, and when a
 * rebind runs loads two images with loadImageWithCenterCrop and sets two captions. The images use
 * two string fields read straight from the view model, and each caption is the title field of the
 * News_list entry held in video1 or video2. setViewModel and invalidateAll set dirty bits and
 * request a rebind; executeBindings consumes them under the object lock. Header views and cards
 * are only located, never written, and no observable fields are tracked, so changes inside the
 * view model appear only after setViewModel or invalidateAll.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.BR;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwenvideoview.XiangWenVideoViewModel;

public class ItemXwTousuVideoBindingImpl extends ItemXwTousuVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 9 are found by view id: title image, item title, check-all text and the two
        // cards.
        sViewsWithIds.put(R.id.title_im, 5);
        sViewsWithIds.put(R.id.item_title, 6);
        sViewsWithIds.put(R.id.item_check_all, 7);
        sViewsWithIds.put(R.id.video1_cardview, 8);
        sViewsWithIds.put(R.id.video2_cardview, 9);
    }

    /**
     * Bit value 1 marks a new view model, 2 a full invalidation; -1 sets every bit, so bindings
     * count as pending from construction.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public ItemXwTousuVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 root, 1 and 2 the first video's image and title, 3 and 4 the second
        // video's, 5 to 9 the id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemXwTousuVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[8]
                , (androidx.cardview.widget.CardView) bindings[9]
        );
        // Only the four expression-bound views and the root have their tags cleared; setRootTag
        // then links the root to this binding, and invalidateAll queues the first bind.
        this.video1Image.setTag(null);
        this.video1Title.setTag(null);
        this.video2Image.setTag(null);
        this.video2Title.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than ORing, but 2 & 3 is non-zero, so a dropped bit 1 costs
            // nothing: the next pass rereads everything.
            mDirtyFlags = 2;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id but viewModel; a value of another type throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((XiangWenVideoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable XiangWenVideoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Example: flags 0 become 1; 1 & 3 = 1, so the next executeBindings reloads both
            // images and both captions.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered (local field count 0), so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and zero under the lock so a concurrent setViewModel leaves its bit for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String video2Url = null;
        cn.com.elrotor.mobile.common.db.tables.News_list item2 = null;
        java.lang.String video1Url = null;
        cn.com.elrotor.mobile.common.db.tables.News_list item1 = null;
        java.lang.String video2Text = null;
        java.lang.String video1Text = null;
        cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwenvideoview.XiangWenVideoViewModel viewModel = mViewModel;
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                // read video2Url
                video2Url = viewModel.desc;
                // read item2
                item2 = viewModel.video2;
                // read video1Url
                video1Url = viewModel.title;
                // read item1
                item1 = viewModel.video1;
            }
            // This runs even when viewModel is null; item2 then stays null, the title is skipped,
            // and the caption is set to null.
            if (item2 != null) {
                // read video2Text
                video2Text = item2.title;
            }
            // The same guard for the first entry: a null video1 leaves video1Text null without an
            // exception.
            if (item1 != null) {
                // read video1Text
                video1Text = item1.title;
            }
        }
        // Both image loaders and both setText calls receive whatever was read, including null
        // values.
        if ((dirtyFlags & 3) != 0) {

            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadImageWithCenterCrop(this.video1Image, video1Url);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.video1Title, video1Text);
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadImageWithCenterCrop(this.video2Image, video2Url);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.video2Title, video2Text);
        }
    }

}
