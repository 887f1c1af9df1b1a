/*
 * Concrete binding for wz_list_item_base_for_search that locates the layout's twelve views, hands
 * eleven of them to the base class and keeps the root for itself. setViewModel and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings then snapshots and clears the bits
 * under the object lock. If either bit is set, it copies getContent and getTitle from the current
 * ZWItemViewModel into the content and title views through TextViewBindingAdapter.setText. No
 * observable fields are registered, so changes inside the model appear only after setViewModel or
 * invalidateAll is called again.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.BR;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ZWItemViewModel;

public class WzListItemBaseForSearchBindingImpl extends WzListItemBaseForSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views without a binding expression are found by id. Each entry maps a resource id to its
    // slot in the bindings array, filling slots 3 to 11 after the root, title and content in slots
    // 0 to 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.list_item_images_layout, 3);
    sViewsWithIds.put(R.id.xiangwen_list_item_cardview, 4);
    sViewsWithIds.put(R.id.xiangwen_list_item_thumb, 5);
    sViewsWithIds.put(R.id.xiangwen_list_item_cardview1, 6);
    sViewsWithIds.put(R.id.xiangwen_list_item_thumb1, 7);
    sViewsWithIds.put(R.id.xiangwen_list_item_cardview2, 8);
    sViewsWithIds.put(R.id.xiangwen_list_item_thumb2, 9);
    sViewsWithIds.put(R.id.item_date_and_type, 10);
    sViewsWithIds.put(R.id.xiangwen_list_item_status, 11);
  }

  // views
  @NonNull
  private final LinearLayout mRootLayout;

  // property
  private long mDirtyFlags = -1L;

  public WzListItemBaseForSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Twelve slots, one per mapped view, with the id-mapped views placed at the indices given in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private WzListItemBaseForSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast picks the slot for one base-class parameter, for example bindings[10] for
    // dateAndType and bindings[1] for title. These indices must stay in step with sViewsWithIds
    // and with the order of the base constructor's parameters.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[10], (android.widget.LinearLayout) bindings[3], (androidx.cardview.widget.CardView) bindings[4], (androidx.cardview.widget.CardView) bindings[6], (androidx.cardview.widget.CardView) bindings[8], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[11], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[9], (android.widget.TextView) bindings[1]);
    this.mRootLayout = (LinearLayout)bindings[0];
    this.mRootLayout.setTag(null);
    this.content.setTag(null);
    this.title.setTag(null);
    // Tags the root with this binding so that a later bind on the same view returns this instance,
    // then schedules the first executeBindings.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 2 drops any pending 0x1 bit. This is harmless because the 0x3 test treats either
      // bit the same way.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Other ids leave the binding unchanged and return false, so the caller learns the variable is
    // not handled here.
    if (BR.viewModel == variableId) {
      setViewModel((ZWItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ZWItemViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // ORed in so that an earlier pending invalidation survives. For example, flags of 2 become
      // 3, and one pass serves both.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so there is never a field change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear happen together under the lock, so a setter call during this pass
      // raises a new bit and another rebind rather than being wiped.
      mDirtyFlags = 0;
    }
    java.lang.String viewModelContent = null;
    java.lang.String viewModelTitle = null;
    cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ZWItemViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x3L) != 0) {
      // read viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // read viewModel
      viewModelJavaLangObjectNull = (viewModel) != (null);
      // With a null model both strings stay null, and setText is still called with null, leaving
      // both views without text.
      if (viewModelJavaLangObjectNull) {
        // read viewModel.getContent()
        viewModelContent = viewModel.getContent();
        // read viewModel.getTitle()
        viewModelTitle = viewModel.getTitle();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, viewModelContent);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
    }
  }
}
