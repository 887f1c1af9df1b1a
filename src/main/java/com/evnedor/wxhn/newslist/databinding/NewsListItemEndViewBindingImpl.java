/*
 * Binds an EndViewModel's title and a global text size to titleView. Two inputs set bits in
 * mDirtyFlags: setViewModel sets the model bit, and the listener registered on
 * BaseApplication.sTextSizeProgress sets the text-size bit through onFieldChange. executeBindings
 * takes and clears the flags, then updates only the parts whose bits are set. A text size change
 * therefore leaves the title untouched, and a new model leaves the size untouched.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel;

public class NewsListItemEndViewBindingImpl extends NewsListItemEndViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // 0x1: text size changed, 0x2: view model changed, 0x4: full rebind
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public NewsListItemEndViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // One slot: the layout's only bound view is the TextView at index 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private NewsListItemEndViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable slot, used by the text size field at local id 0.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[0]
        );
    this.titleView.setTag(null);
    setRootTag(root);
    // The full-rebind bit (0x4) makes the first pass set both the title and the size.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
    // Accepts only BR.viewModel; any other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable EndViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Only the model bit is set, so the text size is not recomputed on this pass.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    float titleViewTextSize = 0.0f;
    EndViewModel viewModel = this.viewModel;
    java.lang.String viewModelText = null;

    // Mask 0x5 means the text size changed or a full rebind is due. Example: a progress of 3 and a
    // dimension of 26 px give 29 px; a null field or a null value unboxes to 0, which leaves the
    // base size.
    if ((dirtyFlags & 0x5L) != 0) {
      ObservableField<Float> textSizeProgress = BaseApplication.sTextSizeProgress;
      // Registers a listener on the current global field under id 0, so a later change reaches
      // onFieldChange. If the static field now holds a different object, this pass moves the
      // registration to it.
      updateRegistration(0, textSizeProgress);
      // the global text size offset is added to the base dimension
      titleViewTextSize = ViewDataBinding.safeUnbox(textSizeProgress != null ? textSizeProgress.get() : null)
          + this.titleView.getResources().getDimension(R.dimen.x13);
    }
    // Mask 0x6 means the model changed or a full rebind is due; a null model leaves the title
    // null.
    if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
      viewModelText = viewModel.title;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, viewModelText);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // The size is applied in pixels, which matches the pixel value returned by getDimension.
      TextViewBindingAdapter.setTextSize(this.titleView, titleViewTextSize);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the text size field registered in executeBindings; no other ids are
    // registered.
    switch (localFieldId) {
        case 0 :
            return onTextSizeChanged((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
    }
    return false;
  }

  private boolean onTextSizeChanged(androidx.databinding.ObservableField<java.lang.Float> TextSize, int fieldId) {
    switch (fieldId) {
      // BR._all is the id reported for a whole-field change, which is what ObservableField.set
      // sends. Only that id marks the size dirty, and returning true makes the base class schedule
      // a rebind.
      case BR._all: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

}
