/*
 * Stores the ReporterActionRecyclerViewItemViewModel handed to it without copying anything from it
 * into views. The root is the only mapped view, and executeBindings only clears the dirty flags.
 * Setting the model, directly or through setVariable with BR.viewModel, ORs in bit 0x1 and
 * requests a rebind. invalidateAll overwrites the flags with 0x2 and also requests one.
 * hasPendingBindings reports true until the next pass clears them.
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

/**
 * Generated-style binding: caches the views; the variable is kept for the row code.
 */
public class ReporterActionViewBindingImpl extends ReporterActionViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Empty, so no child view gets a slot. The bindings array holds only the root.
    sViewsWithIds = new SparseIntArray();
  }

  /**
   * All bits are set at first, but the constructor's invalidateAll resets them to 0x2 before any
   * pass.
   */
  private long mDirtyFlags = -1L;

  public ReporterActionViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ReporterActionViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reserves one local field slot in the base class. onFieldChange ignores every change, so that
    // slot never triggers a rebind.
    super(bindingComponent, root, 1
        );
    ((View) bindings[0]).setTag(null);
    // Links the root view to this binding so a later lookup on the same view can find this
    // instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Done under the same lock as executeBindings, so a model set during a pass leaves its bit
      // for the next pass. For example, flags 0x2 become 0x3.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Discards earlier bits and leaves only 0x2, which still counts as pending.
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
    // Only BR.viewModel is accepted. Any other id is refused with false, and a value of the wrong
    // type throws ClassCastException on the cast.
    if (BR.viewModel == variableId) {
      setViewModel((cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field of the model is observed, so its changes never reach this binding.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view is updated; the model is not read here.
      mDirtyFlags = 0;
    }
  }
}
