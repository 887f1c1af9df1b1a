/*
 * Fills the city-complaint binding. mapBindings walks the root and places each id-tagged view into
 * the slot given by sViewsWithIds, and the private constructor reorders those slots into the
 * superclass parameter order. Construction then retags the root with this binding and calls
 * invalidateAll, which schedules one executeBindings; that call only zeroes mDirtyFlags.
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
 * No layout variables, so binding only caches views; executeBindings just clears the dirty flag.
 */
public class ActivityXiangWenCityComplaintBindingImpl extends ActivityXiangWenCityComplaintBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root; these 6 ids fill slots 1 to 6, giving the array size 7.
    sViewsWithIds.put(R.id.top_bar, 1);
    // Slot numbers need not follow the superclass order, because the constructor maps them; for
    // example, btnBack is slot 3 but the first view argument.
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.btnBack, 3);
    sViewsWithIds.put(R.id.smartRefreshLayout, 4);
    sViewsWithIds.put(R.id.recyclerview, 5);
    sViewsWithIds.put(R.id.btnComplaint, 6);
  }

  /**
   * -1 makes all bits dirty before invalidateAll sets the single flag.
   */
  private long mDirtyFlags = -1L;

  public ActivityXiangWenCityComplaintBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityXiangWenCityComplaintBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots by argument: btnBack 3, btnComplaint 6, recyclerview 5, rootLayout 0 (the root
    // itself), smartRefreshLayout 4, topBar 1, tvTitle 2. Changing a slot number in the static
    // block needs the same change here.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (cn.com.elrotor.mobile.base.widget.FontTextView) bindings[2]
        );
    // The root tag is cleared so setRootTag can store this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value marks a pending bind; no code tests the value 1 itself.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Read inside the lock, so the value written by invalidateAll or executeBindings under the
      // same lock is the one seen.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true for any id, though no variable exists to set.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Reset under lock to match invalidateAll and hasPendingBindings.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
