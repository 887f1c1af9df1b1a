/*
 * Binds the card-list row. Only the cover image depends on the ListcardViewModel: its pic string
 * is loaded through loadImageWithoutPre. The card view and recycler view are located by id and
 * exposed to callers but never bound here. The dirty flags follow the usual pattern: setViewModel
 * and invalidateAll set a bit and request a rebind, and executeBindings consumes the bits under
 * the object lock.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView;

import com.bigman.wmzx.customcardview.library.CardView;
import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardViewModel;

/**
 * 卡片列表
 */
public class NewsListItemCardlistBindingImpl extends NewsListItemCardlistBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These two views have ids but no binding expressions, so mapBindings finds them by id and
        // stores them in slots 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.news_list_normal_cardview, 2);
        sViewsWithIds.put(R.id.cardlistrecyclerview, 3);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final AppCompatImageView coverImage;

    // bit 0: viewModel, bit 1: invalidate all
    private long dirtyFlags = -1;

    public NewsListItemCardlistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slots are 0 root layout, 1 cover image, 2 card view and 3 recycler view, which
        // matches the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NewsListItemCardlistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed and onFieldChange never sees a change.
        super(bindingComponent, root, 0
                , (ScrollDisabledRecyclerView) bindings[3]
                , (CardView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (AppCompatImageView) bindings[1];
        // Tags are cleared only on slots 0 and 1, the views mapBindings located through binding
        // tags.
        this.coverImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 satisfies the 0x3 mask, so the next pass reloads the cover image even without
            // a new view model.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from setViewModel or invalidateAll until executeBindings clears the
            // flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other variable ids return false, and the cast fails for a non-ListcardViewModel value.
        if (BR.viewModel == variableId) {
            setViewModel((ListcardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ListcardViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The new model is read in the next executeBindings, not here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets a concurrent setViewModel leave its bit for another
            // pass.
            this.dirtyFlags = 0;
        }
        // Field
        java.lang.String ViewModelCoverImage = null;
        // Variables
        ListcardViewModel mViewModel = this.viewModel;

        // DirtyFlags
        if ((dirtyFlags & 0x3L) != 0) {
            // ViewModel Values
            if (mViewModel != null) {
                // read ViewModel.coverImage
                ViewModelCoverImage = mViewModel.pic;
            }
        }
        // Setters
        if ((dirtyFlags & 0x3L) != 0) {
            // ViewModel.coverImage
            {
                // Runs on every pass that has a dirty bit. With a null view model the loader
                // receives null.
                CommonBindingAdapters.loadImageWithoutPre(this.coverImage, ViewModelCoverImage);
            }
        }
    }
}
