/*
 * Copies fields of a CommonBottomViewModel into the bottom strip's views. setViewModel and
 * invalidateAll set bits in mDirtyFlags and schedule a rebind. executeBindings later takes and
 * clears those bits under the object lock, reads the model once into locals, derives visibility
 * values, and then writes them all to the views in one block. No observable is registered, so only
 * a new model or a full invalidation triggers rebinding. Edits to fields of the same model object
 * are not shown until one of those happens.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;

public class NewsListItemCommonBottomViewBindingImpl extends NewsListItemCommonBottomViewBinding {
  /**
   * There are no included layouts and no id-only views, so mapBindings locates views from their
   * binding tags alone.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * The root LinearLayout at binding slot 0; it is kept only so its tag can be cleared.
   */
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Slot 1: the text view that shows adTag and is hidden when adTag is empty.
   */
  @NonNull
  private final AppCompatTextView mboundView1;

  // 0x1: view model changed, 0x2: full rebind
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public NewsListItemCommonBottomViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots, because the layout's bound views use indices 0 through 9; the private constructor
    // then unpacks the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private NewsListItemCommonBottomViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes zero observable slots and maps array indices onto the base fields. Slot order follows
    // the layout's tags, not the parameter order; for example, classNameText comes from slot 2 and
    // closeIcon from slot 9.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.ImageView) bindings[9]
        );
    // Removes the tags mapBindings used to find each view, leaving the views' tags free.
    this.classNameText.setTag(null);
    this.commentNumberText.setTag(null);
    this.readNumberText.setTag(null);
    this.readNumberIcon.setTag(null);
    this.tagText.setTag(null);
    this.publishTimeText.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.witnessLayout.setTag(null);
    this.closeIcon.setTag(null);
    // Stores this binding on the root so bind and getBinding on that view return it.
    setRootTag(root);
    // Replaces the initial all-ones flags with the full-rebind bit, so the first pass binds every
    // view even before a model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, because mask 0x3 in executeBindings treats the full-rebind bit
      // the same as the model bit.
      mDirtyFlags = 0x2L;
    }
    // Schedules executeBindings for a later frame instead of running it now;
    // executePendingBindings forces it to run.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the initial -1 before the constructor finishes.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the commonBottomViewModel id is accepted here; any other id, including BR.viewModel
    // used by the sibling bindings, returns false.
    if (BR.commonBottomViewModel == variableId) {
      setViewModel((CommonBottomViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CommonBottomViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Sets the model bit under the lock, because executeBindings reads and clears the flags
      // under the same lock.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that the bindable property changed, before the views are
    // rebound.
    notifyPropertyChanged(BR.commonBottomViewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and the clear happen together, so a setViewModel that arrives during this pass
    // sets fresh bits and gets its own rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CommonBottomViewModel viewModel = this.viewModel;
    java.lang.String viewModelTag = null;
    java.lang.String viewModelReadNumber = null;
    java.lang.String viewModelCommentNumber = null;
    java.lang.String viewModelAdTag = null;
    java.lang.String viewModelClassName = null;
    boolean viewModelIsWitnessViewBottom = false;
    boolean viewModelReadNumberIsNotEmpty = false;
    long viewModelPublishTime = 0L;
    int viewModelIsShowCloseViewVISIBLEViewGONE = 0;
    int viewModelAdTagViewVISIBLEViewGONE = 0;
    boolean viewModelIsShowClose = false;

    // Mask 0x3 means the model changed or a full rebind is due; either way, every derived value
    // below is recomputed.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null model every local keeps its default: null texts, false flags and a publish
      // time of 0.
      if (viewModel != null) {
        viewModelCommentNumber = viewModel.commentNumber;
        viewModelIsWitnessViewBottom = viewModel.isWitnessViewBottom;
        viewModelPublishTime = viewModel.publishTime;
        viewModelTag = viewModel.tag;
        viewModelIsShowClose = viewModel.isShowClose;
        viewModelAdTag = viewModel.adTag;
        viewModelClassName = viewModel.className;
        viewModelReadNumber = viewModel.readNumber;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (viewModelIsShowClose) {
          dirtyFlags |= 0x20L;
        }
        else {
          dirtyFlags |= 0x10L;
        }
      }
      // isShowClose true gives VISIBLE; false, or a null model, gives GONE.
      viewModelIsShowCloseViewVISIBLEViewGONE = viewModelIsShowClose ? View.VISIBLE : View.GONE;
      // TextUtils.isEmpty treats null and "" alike. An absent ad tag therefore hides mboundView1,
      // and a missing read number passes false for the read icon.
      boolean viewModelAdTagIsEmpty = TextUtils.isEmpty(viewModelAdTag);
      boolean viewModelReadNumberIsEmpty = TextUtils.isEmpty(viewModelReadNumber);
      if ((dirtyFlags & 0x3L) != 0) {
        if (viewModelAdTagIsEmpty) {
          dirtyFlags |= 0x8L;
        }
        else {
          dirtyFlags |= 0x4L;
        }
      }
      viewModelReadNumberIsNotEmpty = !viewModelReadNumberIsEmpty;
      // Example: adTag "x" gives VISIBLE, while adTag null or "" gives GONE.
      viewModelAdTagViewVISIBLEViewGONE = viewModelAdTagIsEmpty ? View.GONE : View.VISIBLE;
    }
    // Every view is updated together whenever either bit is set; no individual field is compared
    // with its previous value.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.classNameText, viewModelClassName);
      CommonBindingAdapters.setCommentTextAndVisibility(this.commentNumberText, viewModelCommentNumber);
      CommonBindingAdapters.setTextAndVisibility(this.readNumberText, viewModelReadNumber);
      CommonBindingAdapters.setImageViewVisibility(this.readNumberIcon, viewModelReadNumberIsNotEmpty);
      CommonBindingAdapters.setTextAndVisibility(this.tagText, viewModelTag);
      CommonBindingAdapters.setListTimeTextAndVisibility(this.publishTimeText, viewModelPublishTime);
      // Visibility is set before the text. The text is still written while the view is hidden, so
      // old content is replaced.
      this.mboundView1.setVisibility(viewModelAdTagViewVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.mboundView1, viewModelAdTag);
      CommonBindingAdapters.setLinearLayoutVisibility(this.witnessLayout, viewModelIsWitnessViewBottom);
      this.closeIcon.setVisibility(viewModelIsShowCloseViewVISIBLEViewGONE);
    }
  }

  /**
   * Returns false because this binding registers no observables, so no field change can call for a
   * rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
