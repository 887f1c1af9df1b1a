/*
 * Binds one list row: a LinearLayout root holding two ImageViews and an AppCompatTextView, driven
 * by a ListcardItemViewModel. Setting the model or calling invalidateAll sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the object's
 * lock, reads title and hasImage from the model and pushes them to the views. hasImage picks which
 * image is shown: true shows the second image and hides the first with GONE, false does the
 * opposite, so one image view is visible after each bind.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardItemViewModel;

public class CardlistRecyclerviewitemBindingImpl extends CardlistRecyclerviewitemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No included layouts and no id table, so mapBindings finds the four views only through
        // their binding tags, filling slots 0 to 3.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView cardlistRecyclerviewitemfirstimage;
    @NonNull
    private final ImageView cardlistRecyclerviewitemsecondimage;
    @NonNull
    private final AppCompatTextView cardlistRecyclerviewitemtext;

    public CardlistRecyclerviewitemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the inflated tree into a four-slot array, one slot per bound view, before the
        // private constructor casts each slot to its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardlistRecyclerviewitemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the lookup tag once the view is captured, leaving the view's tag free for other
        // uses; the same is done for each bound view below.
        this.mboundView0.setTag(null);
        this.cardlistRecyclerviewitemfirstimage = (ImageView) bindings[1];
        this.cardlistRecyclerviewitemfirstimage.setTag(null);
        this.cardlistRecyclerviewitemsecondimage = (ImageView) bindings[2];
        this.cardlistRecyclerviewitemsecondimage.setTag(null);
        this.cardlistRecyclerviewitemtext = (AppCompatTextView) bindings[3];
        this.cardlistRecyclerviewitemtext.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Marks everything dirty so the first pass fills the views even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; it replaces the all-ones start value so only the
                // known bits remain.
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
        if (BR.viewModel == variableId) {
            setViewModel((ListcardItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ListcardItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records that the model reference changed; it accumulates with any pending
            // 0x2 until the next bind clears both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model is read as plain fields and is not observed, so no field change ever triggers
        // a rebind; a new title or hasImage shows only after setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setViewModel arriving during the bind sets a
            // fresh bit and causes another pass.
            mDirtyFlags = 0;
        }
        SpannableStringBuilder mViewModelTitle = null;
        int mViewModelVisibleOne = 0;
        ListcardItemViewModel viewModel = mViewModel;
        boolean mViewModelHasImage = false;
        int mViewModelVisbleBig = 0;

        // 0x3 covers both the model-changed and invalidate-all bits. For example, right after
        // construction the flags are 0x2, so this block runs with a null model: title stays null,
        // hasImage false, the first image VISIBLE and the second GONE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    mViewModelTitle = viewModel.title;
                    // read viewModel.hasImage
                    mViewModelHasImage = viewModel.hasImage;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(mViewModelHasImage) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.hasImage ? View.VISIBLE : View.GONE
                mViewModelVisbleBig = ((mViewModelHasImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.hasImage ? View.GONE : View.VISIBLE
                mViewModelVisibleOne = ((mViewModelHasImage) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.cardlistRecyclerviewitemfirstimage.setVisibility(mViewModelVisibleOne);
            this.cardlistRecyclerviewitemsecondimage.setVisibility(mViewModelVisbleBig);
            TextViewBindingAdapter.setText(this.cardlistRecyclerviewitemtext, mViewModelTitle);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
