/*
 * Builds the complaint-list binding by mapping the inflated views to slots via sViewsWithIds and
 * casting each slot to its field type for the parent constructor. It then tags the root and
 * requests a rebind. It has no variables or observed fields, so executeBindings only resets
 * mDirtyFlags, and hasPendingBindings turns false after that first pass.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.R;

public class ActivityXiangWenComplaintListBindingImpl extends ActivityXiangWenComplaintListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Eleven ids fill slots 1 to 11 and the root takes slot 0, giving the size 12 passed to
    // mapBindings. For example, R.id.menu_ll at 5 becomes menuLayout and R.id.btnSort at 9 becomes
    // btnSort.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_bar, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.btnBack, 3);
    sViewsWithIds.put(R.id.btnComplaint, 4);
    sViewsWithIds.put(R.id.menu_ll, 5);
    sViewsWithIds.put(R.id.btnRegion, 6);
    sViewsWithIds.put(R.id.btnCity, 7);
    sViewsWithIds.put(R.id.btnRealm, 8);
    sViewsWithIds.put(R.id.btnSort, 9);
    sViewsWithIds.put(R.id.smartRefreshLayout, 10);
    sViewsWithIds.put(R.id.recyclerview, 11);
  }

  /**
   * Nonzero means bindings are pending; it starts at all bits set, invalidateAll sets it to 1 and
   * executeBindings to 0.
   */
  private long mDirtyFlags = -1L;

  public ActivityXiangWenComplaintListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityXiangWenComplaintListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[3]
        , (cn.com.elrotor.mobile.xiangwen.common.selectview.city.ComplainCitySelectView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (cn.com.elrotor.mobile.xiangwen.common.selectview.realm.ComplaintRealmSelectView) bindings[8]
        , (cn.com.elrotor.mobile.xiangwen.common.selectview.region.ComplaintRegionSelectView) bindings[6]
        , (cn.com.elrotor.mobile.xiangwen.common.sortview.ComplaintComplaintSortView) bindings[9]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (android.widget.LinearLayout) bindings[0]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[1]
        , (cn.com.elrotor.mobile.base.widget.FontTextView) bindings[2]
        );
    // Clears the root tag before setRootTag attaches this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    // Schedules executeBindings; until it runs, hasPendingBindings returns true.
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
    // Keeps no variables; any id or value returns true without effect.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field count is 0, so nothing is observed and this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
