/*
 * Binds a complaint card: four id-tagged views are mapped under the root, and the title text view
 * is filled from the ComplaintViewModel's title field. setComplaintViewModel, or setVariable with
 * the matching id, stores the model, sets dirty bit 0x1, notifies BR.complaintViewModel listeners
 * and requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings takes a snapshot of
 * the flags under the lock, clears them, and writes the title if either bit was set.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.BR;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;

/**
 * Generated-style binding of complaint_view: caches the views and
 * shows the complaint's title.
 */
public class ComplaintViewBindingImpl extends ComplaintViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.complaintCard, 1);
    sViewsWithIds.put(R.id.leftIcon, 2);
    sViewsWithIds.put(R.id.rightIcon, 3);
    sViewsWithIds.put(R.id.titleText, 4);
  }

  private long mDirtyFlags = -1L;

  public ComplaintViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root in slot 0, then the card, the two icons and the title in slots 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ComplaintViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, but onFieldChange ignores every change, so only setting a new model or
    // calling invalidateAll refreshes the title.
    super(bindingComponent, root, 1
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setComplaintViewModel(@Nullable ComplaintViewModel complaintViewModel) {
    this.mComplaintViewModel = complaintViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding that its complaintViewModel property changed.
    notifyPropertyChanged(BR.complaintViewModel);
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.complaintViewModel == variableId) {
      setComplaintViewModel((ComplaintViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Copying and clearing inside the lock means a model set during binding adds new flags that
      // trigger a later pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ComplaintViewModel viewModel = mComplaintViewModel;
    // The mask 0x3 covers both bits. After construction the flags are 0x2, and 0x2 & 0x3 = 2, so
    // the title is written even with no model; a later model set gives 0x1 & 0x3 = 1.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null model clears the text, because null is passed.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModel == null ? null : viewModel.title);
    }
  }
}
