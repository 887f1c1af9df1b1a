/*
 * Finds the three views of fragment_xiangwen_home once, when the binding is built, and stores them
 * in the abstract class's fields. The layout has no variables, so the dirty flags only track
 * whether a scheduled pass has run. The public constructor maps the view tree into an array, and
 * the private one casts slots 1 to 3 and calls invalidateAll. invalidateAll sets a flag and
 * requests a rebind, and executeBindings clears it again.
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
 * Generated-style binding: caches the views.
 */
public class FragmentXiangwenHomeBindingImpl extends FragmentXiangwenHomeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The slots 1 to 3 given here are the indexes the private constructor casts. Changing one
    // without the other would hand a wrong view to a field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.statusBarView, 1);
    sViewsWithIds.put(R.id.refreshLayout, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll narrows it to 0x2 before anything
   * reads it.
   */
  private long mDirtyFlags = -1L;

  public FragmentXiangwenHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 4 covers the root at slot 0 plus the three mapped views at slots 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentXiangwenHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields because nothing in this layout is observed.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any earlier flags rather than adding to them; 0x2 is the only bit used.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first scheduled executeBindings clears the flags.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Always false: this layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resets the flags and binds nothing, since no view takes a bound value.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
