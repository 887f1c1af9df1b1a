/*
 * Binds a city list row. From CityViewModel it reads the bottom-line flag, the title and the
 * subtitle. The title goes to the text view, the subtitle string is loaded into the icon image,
 * and the flag sets the visibility of the bottom line. setViewModel and invalidateAll set bits in
 * dirtyFlags and request a rebind. executeBindings then takes and clears the bits under the object
 * lock and updates all three views together. The arrow image is located by id only and never
 * bound.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.city.CityViewModel;

/**
 * 城市列表项
 */
public class NewsListItemCityViewBindingImpl extends NewsListItemCityViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The arrow has an id but no binding expression, so mapBindings finds it by id and places
        // it in slot 4.
        sViewsWithIds.put(R.id.city_location, 4);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final View bottomLineView;

    // bit 0: viewModel, bit 1: invalidate all
    private long dirtyFlags = -1;

    public NewsListItemCityViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slots are 0 root layout, 1 title, 2 icon image, 3 bottom line and 4 arrow image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NewsListItemCityViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are tracked. The views handed up here
        // become the public fields of the base class.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (ImageView) bindings[4]
                , (TextView) bindings[1]
        );
        this.iconImage.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Kept private because the base class does not expose the bottom line.
        this.bottomLineView = (View) bindings[3];
        this.bottomLineView.setTag(null);
        setRootTag(root);
        // Ensures the first pass fills the title, icon and line visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with bit 1, which the 0x3 mask still matches.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // Pending from any set bit until the next executeBindings pass.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast fails for a value that is not a CityViewModel. Other ids return false.
            setViewModel((CityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The new model is applied in the next executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so there is no field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and clear under the lock so a change during this pass schedules another one.
            this.dirtyFlags = 0;
        }
        // Field
        boolean ViewModelShowBottomLine = false;
        java.lang.String ViewModelTitle = null;
        // Without a view model these stay at null, null and false, so the line is hidden or shown
        // according to the adapter's handling of false.
        java.lang.String ViewModelSubtitle = null;
        // Variables
        CityViewModel mViewModel = this.viewModel;

        // DirtyFlags
        if ((dirtyFlags & 0x3L) != 0) {
            // ViewModel Values
            if (mViewModel != null) {
                // read ViewModel.showBottomLine
                ViewModelShowBottomLine = mViewModel.isShowBottomLine();
                // read ViewModel.title
                ViewModelTitle = mViewModel.getTitle();
                // read ViewModel.subtitle
                ViewModelSubtitle = mViewModel.getSubtitle();
            }
        }
        // Setters
        if ((dirtyFlags & 0x3L) != 0) {
            // ViewModel.subtitle
            {
                // The subtitle string is used as the icon's image source.
                CommonBindingAdapters.loadImageWithoutPre(this.iconImage, ViewModelSubtitle);
            }
            // ViewModel.title
            TextViewBindingAdapter.setText(this.titleView, ViewModelTitle);
            // ViewModel.showBottomLine
            {
                // The primitive is boxed because the adapter takes a Boolean.
                CommonBindingAdapters.setViewVisibility(this.bottomLineView, (Boolean) ViewModelShowBottomLine);
            }
        }
    }
}
