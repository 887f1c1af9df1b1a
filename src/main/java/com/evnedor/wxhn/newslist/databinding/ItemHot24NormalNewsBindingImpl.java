/*
 * Fills a Hot24NewsNormalViewModel into the normal news item: the styled title text, the
 * visibility of the line and shadow views, the time view, and an included bottom view.
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock, reads the view model and its nested itemViewModel
 * once, writes the views, and then runs the included binding. Changes reported by the included
 * binding arrive through onFieldChange and set their own bit.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24NewsNormalViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalViewModel;

public class ItemHot24NormalNewsBindingImpl extends ItemHot24NormalNewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are eleven slots, 0 to 10. The bottom-view include goes into slot 8, inside the
        // view at slot 1 (leftLineLayout2).
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
                new String[]{"news_list_item_common_bottom_view"},
                new int[]{8},
                new int[]{R.layout.news_list_item_common_bottom_view});
        // left_line_layout and left_bottom_line have no expressions, so they are found by id and
        // placed in slots 9 and 10. Slot 9 becomes the base class's leftLineLayout, which is
        // separate from leftLineLayout2 at slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_line_layout, 9);
        sViewsWithIds.put(R.id.left_bottom_line, 10);
    }

    // views
    @NonNull
    private final RelativeLayout containerLayout;
    @NonNull
    private final LinearLayout leftLineLayout2;
    @NonNull
    private final View leftBottomLine;

    public ItemHot24NormalNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemHot24NormalNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order. Through its renaming,
        // bindings[4] ends up in titleText, bindings[3] in contentText, bindings[5] in
        // bottomLineView and bindings[7] in bottomShadowView.
        super(bindingComponent, root, 1
                , (NewsListItemCommonBottomViewBinding) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (View) bindings[10]
                , (LinearLayout) bindings[9]
                , (View) bindings[5]
                , (View) bindings[7]
                , (TextView) bindings[6]
        );
        this.titleText.setTag(null);
        this.contentText.setTag(null);
        this.bottomLineView.setTag(null);
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.leftLineLayout2 = (LinearLayout) bindings[1];
        this.leftLineLayout2.setTag(null);
        this.leftBottomLine = (View) bindings[2];
        this.leftBottomLine.setTag(null);
        this.bottomShadowView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        // Called last so that the first executeBindings sees every field already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones initial value with bit 0x4 alone, which the 0x6 mask still
            // matches, so the first pass writes every view.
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
        // Still pending while the included bottom view has unbound changes, even if this item's
        // own flags are zero.
        if (bottomViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and other ids return false. A value of the wrong type
        // under that id fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((Hot24NewsNormalViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable Hot24NewsNormalViewModel ViewModel) {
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
        // Passes the same lifecycle owner down to the included bottom view.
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
        // Only BR._all is recorded, as bit 0x1. That bit alone does not pass the 0x6 mask, so it
        // leads to a pass that only forwards to the included binding.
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
        // Taking and zeroing the flags together under the lock means changes made during the pass
        // set fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Hot24NewsNormalViewModel viewModel = this.viewModel;
        boolean viewModelImmersionStatusBar = false;
        String viewModelContenttxt = null;
        SpannableStringBuilder viewModelContent = null;
        CommonBottomViewModel viewModelBottomViewModel = null;
        boolean viewModelIsBigPic = false;
        boolean viewModelImmersionStatusBarNot = false;
        boolean viewModelContenttxtNotEmpty = false;
        // Mask 0x6 is true for a new view model (0x2) or invalidateAll (0x4). Example: flags 0x6 &
        // 0x6 = 0x6 updates the views, while 0x1 & 0x6 = 0 skips them.
        if ((dirtyFlags & 0x6L) != 0) {
            NewsNormalViewModel viewModelNewsNormalViewModel = null;
            // A null view model leaves isBigPic and immersionStatusBar false, and a null
            // itemViewModel leaves the bottom model and title null; those defaults are then
            // written to the views.
            if (viewModel != null) {
                // read viewModel.itemViewModel
                viewModelNewsNormalViewModel = viewModel.itemViewModel;
                // read viewModel.isBigPic
                viewModelIsBigPic = viewModel.isBigPic;
                // read viewModel.immersionStatusBar
                viewModelImmersionStatusBar = viewModel.immersionStatusBar;
            }

            if (viewModelNewsNormalViewModel != null) {
                // read viewModel.newsNormalViewModel.bottomViewModel
                viewModelBottomViewModel = viewModelNewsNormalViewModel.bottomViewModel;
                // read viewModel.itemViewModel.title
                viewModelContent = viewModelNewsNormalViewModel.title;
            }

            // Derived once so the two line views always get opposite values. Example:
            // immersionStatusBar false sends true to bottomLineView and false to leftBottomLine.
            viewModelImmersionStatusBarNot = !viewModelImmersionStatusBar;
            // the list's news model has no plain text line (contenttxt), so titleText stays empty and hidden
            viewModelContenttxtNotEmpty = !TextUtils.isEmpty(viewModelContenttxt);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.bottomViewBinding.setViewModel(viewModelBottomViewModel);
            // contentText shows the styled news title.
            TextViewBindingAdapter.setText(this.titleText, viewModelContenttxt);
            CommonBindingAdapters.setTextViewVisibility(this.titleText, viewModelContenttxtNotEmpty);
            // Writes the SpannableStringBuilder title from itemViewModel, or null if either model
            // is missing.
            TextViewBindingAdapter.setText(this.contentText, viewModelContent);
            CommonBindingAdapters.setVisible(this.bottomLineView, viewModelImmersionStatusBarNot);
            CommonBindingAdapters.setVisible(this.leftBottomLine, viewModelImmersionStatusBar);
            // bottomShadowView follows isBigPic, not the immersion flag.
            CommonBindingAdapters.setVisible(this.bottomShadowView, viewModelIsBigPic);
            CommonBindingAdapters.setTextViewVisibility(this.timeView, viewModelImmersionStatusBar);
        }
        // Runs the included binding afterwards, so it binds with the bottom model set above.
        executeBindingsOn(bottomViewBinding);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
