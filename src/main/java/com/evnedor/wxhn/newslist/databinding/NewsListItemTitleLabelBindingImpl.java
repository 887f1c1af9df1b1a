/*
 * Concrete title-label row binding: it copies labelTitle from TitleLabelViewModel into the title
 * text and loads labelValue into the image as a url. Setters and the text-size listener only set
 * dirty bits and request a rebind. executeBindings takes and clears those bits under a lock and
 * updates only the views they select. The title size is the shared
 * BaseApplication.sTextSizeProgress value plus a dimension resource, so it follows changes to that
 * observable.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelViewModel;

/**
 * Dirty bits: 0x1 means the text size observable changed, 0x2 a view model was set and 0x4
 * everything was invalidated.
 */
public class NewsListItemTitleLabelBindingImpl extends NewsListItemTitleLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout container;
    // dirty flags
    private long mDirtyFlags = -1L;

    public NewsListItemTitleLabelBindingImpl(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root container, 1 the image and 2 the title. There are no included
        // layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
            sIncludes, sViewsWithIds));
    }

    private NewsListItemTitleLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single local field, id 0, which holds the text size observable.
        super(bindingComponent, root, 1,
            (ImageView) bindings[1],
            (TextView) bindings[2]);
        this.image.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 0x4, so the first pass sets the image, the text and the
        // size.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable TitleLabelViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the bits together under the lock. Bits set while the pass runs are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float dynamicTextSizeLiveData = 0f;
        String viewModelLabelValue = null;
        String viewModelLabelTitle = null;
        ObservableField<Float> dynamicTextSize = null;
        TitleLabelViewModel viewModel = this.viewModel;

        // 0x5 covers a size change or a full invalidation. Registering at id 0 routes later
        // changes of the observable to onFieldChange case 0.
        if ((dirtyFlags & 0x5L) != 0) {
                // read BaseApplication.sTextSizeProgress
                dynamicTextSize = BaseApplication.sTextSizeProgress;
            updateRegistration(0, dynamicTextSize);

            // A null observable or value unboxes to 0, which leaves just the dimension. For
            // example, progress 3 over a 14 px dimension gives 17 px.
            Float dynamicTextSizeValue = null;
            if (dynamicTextSize != null) {
                // read BaseApplication.sTextSizeProgress.get()
                dynamicTextSizeValue = dynamicTextSize.get();
            }

            // read BaseApplication.sTextSizeProgress.get() + title.getResources().getDimension(R.dimen.x13)
            dynamicTextSizeLiveData = ViewDataBinding.safeUnbox(dynamicTextSizeValue) + (title.getResources().getDimension(R.dimen.x13));
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With no view model both strings stay null, so the title is set to null and
                // loadImage gets a null url.
                if (viewModel != null) {
                    // read viewModel.labelTitle
                    viewModelLabelTitle = viewModel.labelTitle;
                    // read viewModel.labelValue
                    viewModelLabelValue = viewModel.labelValue;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

                CommonBindingAdapters.loadImage(this.image, viewModelLabelValue);
            TextViewBindingAdapter.setText(this.title, viewModelLabelTitle);
        }
        // The size is applied in pixels, since getDimension already converted the resource.
        if ((dirtyFlags & 0x5L) != 0) {

                TextViewBindingAdapter.setTextSize(this.title, dynamicTextSizeLiveData);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // No child bindings exist here, so only this binding's own bits count as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because 0x4 alone selects every update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDynamicTextSize((ObservableField<Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDynamicTextSize(ObservableField<Float> ViewModelDynamicTextSize, int fieldId) {
        // Only a change of the whole object (BR._all) is flagged. Returning true lets the base
        // class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel is refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((TitleLabelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
