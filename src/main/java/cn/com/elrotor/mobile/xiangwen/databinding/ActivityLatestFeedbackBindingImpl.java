/*
 * Binds the latest-feedback screen's views: it locates six id-tagged views under the root and
 * hands them to the superclass, which keeps them as fields. There are no layout variables, so
 * nothing is ever written into the views. Construction maps the views, tags the root with this
 * binding and marks it dirty. invalidateAll and executeBindings then switch mDirtyFlags between
 * one and zero under this object's lock, and hasPendingBindings reads it under the same lock.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.R;

/**
 * Generated-style binding without layout variables: it only caches views.
 */
public class ActivityLatestFeedbackBindingImpl extends ActivityLatestFeedbackBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each value is the slot in the bindings array that mapBindings fills with the view carrying
    // that id; slot 0 is kept for the root, so six ids need an array of 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backButton, 1);
    sViewsWithIds.put(R.id.actionButton, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
    sViewsWithIds.put(R.id.smartRefreshLayout, 4);
    sViewsWithIds.put(R.id.top_bar, 5);
    sViewsWithIds.put(R.id.titleView, 6);
  }

  private long mDirtyFlags = -1L;

  public ActivityLatestFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Passes 7 as the array size: the root in slot 0 plus the six ids in slots 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityLatestFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, since nothing observable is bound; each cast must match the view type in
    // the layout, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (cn.com.elrotor.mobile.base.widget.FontTextView) bindings[6]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so executeBindings runs once and clears the
    // flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
