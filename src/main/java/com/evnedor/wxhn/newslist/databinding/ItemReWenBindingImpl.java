/*
 * Binds a ReWenViewModel to the item_re_wen layout. The constructor maps the view tree into a
 * nine-slot array, hands the slots to the parent and invalidates everything. setViewModel sets a
 * dirty bit and requests a rebind; executeBindings then snapshots the bits, reads title, picture
 * and bottom model from the view model's newsViewModel, pushes them into the views and the
 * included binding, and finally runs that binding's own pending work.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;

public class ItemReWenBindingImpl extends ItemReWenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: root 0, tagged views 1 to 3, the bottom include at 4 and id-only views 5 to
        // 8; index 2 is the view inside which the included layout is found.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
            2, new String[] {"news_list_item_common_bottom_view"},
            new int[] {4}, new int[] {com.evnedor.wxhn.newslist.R.layout.news_list_item_common_bottom_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.news_list_normal_cardview, 5);
        sViewsWithIds.put(R.id.bottom_shadow, 6);
        sViewsWithIds.put(R.id.left_top_line, 7);
        sViewsWithIds.put(R.id.time_tv, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ItemReWenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the array, building the included layout's
        // binding into slot 4; this count must equal the nine given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemReWenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; onFieldChange treats local field 0 as the bottom
        // binding.
        super(bindingComponent, root, 1
            , (com.evnedor.wxhn.newslist.databinding.NewsListItemCommonBottomViewBinding) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.coverImage.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 & 0x6 is nonzero, so the next executeBindings writes every bound view even
                // if no view model was set; the nested binding is invalidated as well.
                mDirtyFlags = 0x4L;
        }
        commonBottomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonBottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // The OR keeps other pending bits, such as 0x1 from the bottom binding, until the next
            // pass clears them all.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that viewModel changed, then schedules executeBindings;
        // setting the same model again still rebinds all three targets.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonBottomBinding.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeCommonBottomBinding(com.evnedor.wxhn.newslist.databinding.NewsListItemCommonBottomViewBinding CommonBottomBinding, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; any other field id returns false and
        // marks nothing.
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
                return onChangeCommonBottomBinding((com.evnedor.wxhn.newslist.databinding.NewsListItemCommonBottomViewBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets bits set while this pass runs survive for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNewsViewModelImageUrl = null;
        com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel viewModel = this.viewModel;
        android.text.SpannableStringBuilder viewModelNewsViewModelTitle = null;
        cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel viewModelNewsViewModelCommonBottomViewModel = null;
        com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalViewModel viewModelNewsViewModel = null;

        // Bit 0x1 alone fails this test: flags 0x1 give 0x1 & 0x6 = 0, while flags 0x2 give 0x2.
        // So a change in the bottom binding skips these reads, and only executeBindingsOn below
        // does work.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // read viewModel.newsViewModel
                    viewModelNewsViewModel = viewModel.newsViewModel;
                }

                // If viewModel or its newsViewModel is null, pic, bottomViewModel and title all
                // stay null and are pushed to the views as null.
                if (viewModelNewsViewModel != null) {

                        // read viewModel.newsViewModel.imageUrl
                        viewModelNewsViewModelImageUrl = viewModelNewsViewModel.pic;
                        // read viewModel.newsViewModel.commonBottomViewModel
                        viewModelNewsViewModelCommonBottomViewModel = viewModelNewsViewModel.bottomViewModel;
                        // read viewModel.newsViewModel.title
                        viewModelNewsViewModelTitle = viewModelNewsViewModel.title;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The nested binding gets its model before executeBindingsOn runs, so it binds the new
            // bottom model in the same pass.
            this.commonBottomBinding.setViewModel(viewModelNewsViewModelCommonBottomViewModel);
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadImage(this.coverImage, viewModelNewsViewModelImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, viewModelNewsViewModelTitle);
        }
        executeBindingsOn(commonBottomBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonBottomBinding
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
