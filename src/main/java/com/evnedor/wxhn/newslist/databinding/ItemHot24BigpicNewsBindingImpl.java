/*
 * Fills a Hot24BigPicViewModel into the big-picture item's views and into one included bottom-view
 * binding. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind. The data
 * binding framework later calls executeBindings, which takes and clears the bits under the lock
 * and reads the view model and its nested itemViewModel once. It then writes the image, title,
 * line views and comment text, and finally runs the included binding. Changes reported by the
 * included binding come in through onFieldChange and set a bit of their own.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.bigpicture.BigPictureViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24BigPicViewModel;

public class ItemHot24BigpicNewsBindingImpl extends ItemHot24BigpicNewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // mapBindings fills eleven slots, indexes 0 to 10. The bottom-view include goes into slot
        // 8, inside the view at slot 1 (contentLayout), so bindings[8] arrives as a binding object
        // rather than a plain View.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
                new String[]{"news_list_item_common_bottom_view"},
                new int[]{8},
                new int[]{R.layout.news_list_item_common_bottom_view});
        // Views without binding expressions are found by resource id and placed in the extra slots
        // 9 and 10, which the constructor casts to CardView and View.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.channel_news_normal_cardview, 9);
        sViewsWithIds.put(R.id.left_bottom_line, 10);
    }

    // views
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final View leftBottomLine;

    public ItemHot24BigpicNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and returns the slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemHot24BigpicNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Local field 0 is the included bottom-view
        // binding, which is why onFieldChange handles only id 0.
        super(bindingComponent, root, 1
                , (NewsListItemCommonBottomViewBinding) bindings[8]
                , (CardView) bindings[9]
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (View) bindings[10]
                , (View) bindings[5]
                , (View) bindings[7]
                , (TextView) bindings[6]
        );
        // Clearing the tags removes the markers the data binding layout puts on bound views;
        // setRootTag then links the root back to this binding.
        this.channelNewsNormalImg.setTag(null);
        this.channelNewsNormalInfo.setTag(null);
        this.channelNewsNormalLine.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.leftBottomLine = (View) bindings[2];
        this.leftBottomLine.setTag(null);
        this.picGroup.setTag(null);
        this.txtCommHot24NewsComment.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, because invalidateAll touches bottomViewBinding
        // and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment rather than an OR. It replaces the all-ones initial value
            // with bit 0x4 alone, which the 0x6 mask in executeBindings still matches, so the
            // first pass writes every view.
            mDirtyFlags = 0x4L;
        }
        bottomViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The item counts as pending while either its own flags or the included binding's flags
        // are non-zero.
        if (bottomViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted, and the cast throws ClassCastException for any other
        // object type passed under that id. Every other id returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((Hot24BigPicViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable Hot24BigPicViewModel ViewModel) {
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
        // Passed down so the included bottom view observes with the same lifecycle.
        bottomViewBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBottomViewBinding((NewsListItemCommonBottomViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBottomViewBinding(NewsListItemCommonBottomViewBinding BottomViewBinding, int fieldId) {
        // Only a whole-object change (BR._all) is recorded, as bit 0x1. Other field ids return
        // false and set nothing.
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
        // Copying and zeroing under the lock means a setViewModel during this pass sets fresh bits
        // that cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Hot24BigPicViewModel viewModel = this.viewModel;
        boolean viewModelImmersionStatusBar = false;
        String imageBindingAdapterUrl = null;
        SpannableStringBuilder viewModelTitle = null;
        CommonBottomViewModel viewModelBottomViewModel = null;
        boolean viewModelIsBigPic = false;
        boolean viewModelImmersionStatusBarNot = false;
        // Mask 0x6 covers bit 0x2 (new view model) and bit 0x4 (invalidateAll). Example: flags of
        // 0x1 alone give 0x1 & 0x6 = 0, so the views are left untouched and only the included
        // binding runs.
        if ((dirtyFlags & 0x6L) != 0) {
            BigPictureViewModel viewModelBigPictureViewModel = null;
            // If the view model or its itemViewModel is null, the locals keep their defaults. The
            // URL, title and bottom model are then pushed as null and the visibility flags as
            // false.
            if (viewModel != null) {
                // read viewModel.isBigPic
                viewModelIsBigPic = viewModel.isBigPic;
                // read viewModel.itemViewModel
                viewModelBigPictureViewModel = viewModel.itemViewModel;
                // read viewModel.immersionStatusBar
                viewModelImmersionStatusBar = viewModel.immersionStatusBar;
            }

            if (viewModelBigPictureViewModel != null) {
                // read viewModel.itemViewModel.imageUrl
                imageBindingAdapterUrl = viewModelBigPictureViewModel.imageUrl;
                // read viewModel.bigPictureViewModel.bottomViewModel
                viewModelBottomViewModel = viewModelBigPictureViewModel.bottomViewModel;
                // read viewModel.bigPictureViewModel.title
                viewModelTitle = viewModelBigPictureViewModel.title;
            }
            // The negation makes the two line views opposites: channelNewsNormalLine and
            // leftBottomLine always receive different values.
            viewModelImmersionStatusBarNot = !viewModelImmersionStatusBar;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.bottomViewBinding.setViewModel(viewModelBottomViewModel);
            CommonBindingAdapters.loadImage(this.channelNewsNormalImg, imageBindingAdapterUrl);
            TextViewBindingAdapter.setText(this.channelNewsNormalInfo, viewModelTitle);
            CommonBindingAdapters.setVisible(this.channelNewsNormalLine, viewModelImmersionStatusBarNot);
            CommonBindingAdapters.setVisible(this.leftBottomLine, viewModelImmersionStatusBar);
            CommonBindingAdapters.setVisible(this.picGroup, viewModelIsBigPic);
            CommonBindingAdapters.setTextViewVisibility(this.txtCommHot24NewsComment, viewModelImmersionStatusBar);
        }
        // Runs the included binding's pending work in this same pass, after its view model was set
        // above.
        executeBindingsOn(bottomViewBinding);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
