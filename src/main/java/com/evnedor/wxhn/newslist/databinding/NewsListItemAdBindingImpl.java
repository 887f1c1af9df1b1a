/*
 * Binds an advertisement list row: the view model's pic string is loaded into the ad image and its
 * tag string becomes the title text. Setting the view model or calling invalidateAll sets a bit in
 * dirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * object lock and pushes both values in one pass. No observable is registered, so later changes
 * inside the view model reach the views only through another setViewModel or invalidateAll call.
 */
package com.evnedor.wxhn.newslist.databinding;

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

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.newslistfragment.views.ad.AdViewModel;

/**
 * 广告
 */
public class NewsListItemAdBindingImpl extends NewsListItemAdBinding
{

	/**
	 * Both are null, so there are no included layouts and no views found by id alone; mapBindings
	 * locates all three views through their binding tags.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = null;
	}

	// views
	@NonNull
	private final LinearLayout rootLayout;
	@NonNull
	private final AppCompatTextView titleView;

	// bit 0: viewModel, bit 1: invalidate all
	private long dirtyFlags = -1;

	public NewsListItemAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
        // mapBindings returns three slots: index 0 is the root LinearLayout, index 1 is the ad
        // image handed to the superclass, and index 2 is the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
	private NewsListItemAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        // Clears the binding tag once mapBindings has used it to find the view.
        this.adImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (AppCompatTextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // Runs last, so the first executeBindings pass fills both views even if no view model has
        // been set yet.
        invalidateAll();
    }

	@Override
	public void invalidateAll()
	{
        synchronized(this)
		{
                // Assigns rather than ORs, which replaces the initial -1. Bit 1 alone still
                // satisfies the 0x3 mask in executeBindings, so every setter runs.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

	@Override
	public boolean hasPendingBindings()
	{
        synchronized(this)
		{
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false. A value under that id that is
        // not an AdViewModel fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((AdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AdViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this)
		{
            dirtyFlags |= 0x1L;
        }
        // Informs listeners of this binding that viewModel changed. The rebind then consumes bit
        // 0.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
        // No local fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this)
		{
            // The flags are copied and cleared under the same lock that the setters use. A
            // setViewModel call that arrives during binding therefore leaves a fresh bit for the
            // next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Field
        java.lang.String viewModelImageUrl = null;
        // These stay null when the view model is null, so both setters then receive null.
        java.lang.String viewModelTitle = null;
        // Variables
        AdViewModel mViewModel = this.viewModel;

        // DirtyFlags
		if ((dirtyFlags & 0x3L) != 0){
				// ViewModel Values
				if(mViewModel != null){
				        // read ViewModel.pic
						viewModelImageUrl = mViewModel.pic;
						// read ViewModel.tag
						viewModelTitle = mViewModel.tag;
				}
		}
		// Setters
		if((dirtyFlags & 0x3L) != 0){
			// ViewModel.imageUrl
			{
				// For example, after setViewModel dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so
				// the image and the title are both rebound together.
				CommonBindingAdapters.loadImage(this.adImage, viewModelImageUrl);
			}
				// ViewModel.title
				TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
		}
    }
}
