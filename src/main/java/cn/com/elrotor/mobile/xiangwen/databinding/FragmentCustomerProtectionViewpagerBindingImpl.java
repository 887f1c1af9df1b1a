/*
 * Finds the four views of the layout once, at construction, and hands them to the abstract
 * binding's fields. The layout binds no variables, so a binding pass does nothing but clear the
 * dirty state. The public constructor runs mapBindings over the view tree, which fills an array
 * with the root at slot 0 and the views listed in sViewsWithIds at slots 1 to 4. The private
 * constructor casts those slots and calls invalidateAll. invalidateAll marks the binding dirty and
 * schedules executeBindings, which only resets the flags so hasPendingBindings turns false.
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
public class FragmentCustomerProtectionViewpagerBindingImpl extends FragmentCustomerProtectionViewpagerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. The slots 1 to 4 here must match the
   * casts in the private constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.regionSelectView, 1);
    sViewsWithIds.put(R.id.sortView, 2);
    sViewsWithIds.put(R.id.smartRefreshLayout, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
  }

  /**
   * Starts with every bit set, so a pass is pending from the start. invalidateAll in the
   * constructor then replaces this with 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentCustomerProtectionViewpagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 5 is one more than the highest slot in sViewsWithIds. A size of 4 would leave
    // no room for slot 4, the RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentCustomerProtectionViewpagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (cn.com.elrotor.mobile.xiangwen.common.selectview.region.ComplaintRegionSelectView) bindings[1]
        , (cn.com.elrotor.mobile.xiangwen.common.sortview.ComplaintComplaintSortView) bindings[2]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    // Links the root view to this binding so a later bind on the same view can find it instead of
    // building a new one.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value counts as pending. 0x2 is the only bit this class sets.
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

  /**
   * The layout declares no variable, so every id is refused and false tells the caller the value
   * was not used.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  /**
   * Nothing is observed here, so a change reported to this binding never marks it dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No value is written to any view; clearing the flags is the whole pass.
      mDirtyFlags = 0;
    }
  }
}
