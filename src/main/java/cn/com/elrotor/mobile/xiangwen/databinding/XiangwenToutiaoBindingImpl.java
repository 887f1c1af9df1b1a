/*
 * Binds the toutiao layout's image view to the view model's imageUrl, loading it through
 * CommonBindingAdapters.loadImage. The constructor maps the inflated views into a four-slot array,
 * hands three of them to the superclass and marks everything dirty so that the first rebind runs.
 * setViewModel, or setVariable with BR.viewModel, stores a new view model, sets a dirty bit and
 * requests a rebind. executeBindings later copies and clears the dirty bits under the instance
 * lock and pushes the URL to the image view when either bit is set.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView;
import cn.com.elrotor.mobile.xiangwen.BR;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwentoutiao.XiangWenTouTiaoViewModel;

import com.bigman.wmzx.customcardview.library.CardView;

public class XiangwenToutiaoBindingImpl extends XiangwenToutiaoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views that have ids but no bound expression are listed here; 2 and 3 are their
        // slots in the bindings array and match the casts in the private constructor, while slots
        // 0 and 1 hold the root layout and the image view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.news_list_normal_cardview, 2);
        sViewsWithIds.put(R.id.cardlistrecyclerview, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public XiangwenToutiaoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, one slot per mapped view, indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private XiangwenToutiaoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange simply returns false.
        super(bindingComponent, root, 0
            , (ScrollDisabledRecyclerView) bindings[3]
            , (CardView) bindings[2]
            , (AppCompatImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tags were only needed while mapBindings located the views, so they are
        // cleared once the references are held.
        this.mboundView0.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // Setting a dirty bit here makes the first executeBindings call loadImage even if no view
        // model is ever set, in which case it passes a null URL.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag mapped to null at the bottom: it forces a full rebind without
                // marking the view model as changed, and executeBindings tests the mask 0x3, so
                // this bit alone triggers the load.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a bit set by a concurrent setViewModel
            // is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwentoutiao.XiangWenTouTiaoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwentoutiao.XiangWenTouTiaoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so flags 0x2 become 0x3 rather than
            // being overwritten.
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
            // Copy and clear happen inside one lock, so a setter running after this point sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        XiangWenTouTiaoViewModel viewModel = mViewModel;
        String viewModelImageUrl = null;

        // The mask 0x3 covers both the view-model bit and the invalidate bit; with a null view
        // model the URL stays null and is still passed to loadImage.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelImageUrl = viewModel.imageUrl;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CommonBindingAdapters.loadImage(this.imageView, viewModelImageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
