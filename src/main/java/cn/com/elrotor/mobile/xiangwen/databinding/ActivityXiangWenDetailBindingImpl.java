/*
 * Supplies the detail screen's views to its superclass. Seven id-tagged views, including a
 * ComposeView and a VocTextView, are located under the root and cast to the types the superclass
 * constructor expects. No variables are bound. invalidateAll sets a single dirty bit, and the
 * scheduled executeBindings clears it, both under this object's lock.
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
public class ActivityXiangWenDetailBindingImpl extends ActivityXiangWenDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 7, in the order they are passed to the superclass; slot 0 is the root, which is
    // why mapBindings gets 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnCollect, 1);
    sViewsWithIds.put(R.id.btnShare, 2);
    sViewsWithIds.put(R.id.morebtn, 3);
    sViewsWithIds.put(R.id.newsDetailInfos, 4);
    sViewsWithIds.put(R.id.repeat, 5);
    sViewsWithIds.put(R.id.rlShare, 6);
    sViewsWithIds.put(R.id.textView, 7);
  }

  private long mDirtyFlags = -1L;

  public ActivityXiangWenDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityXiangWenDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view with one of these ids but a different type, such as a view under rlShare that is not
    // a LinearLayout, makes the cast throw during construction.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.compose.ui.platform.ComposeView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[7]
        );
    ((View) bindings[0]).setTag(null);
    // Tags the root, whose old tag was just cleared, so the binding can be found from the view.
    setRootTag(root);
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
    // Returns true for every id and stores nothing.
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
