/*
 * Concrete binding for the location prompt layout: the public constructor walks the inflated view
 * tree once, filling a seven-slot array where slot 0 is the root and slots 1 to 6 hold the views
 * listed in sViewsWithIds. The private constructor casts each slot to its view type for the
 * parent's fields. The layout has no variables or expressions, so the binding only tracks a single
 * dirty bit that invalidateAll sets and executeBindings clears without touching any view.
 */
package com.evnedor.wxhn.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.activity.R;

public class LocationPromptPopupWindowBindingImpl extends LocationPromptPopupWindowBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The value stored for each id is its slot index in the array that the private constructor
    // reads, so both must change together.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.city_close, 1);
    sViewsWithIds.put(R.id.city_close_2, 2);
    sViewsWithIds.put(R.id.city, 3);
    sViewsWithIds.put(R.id.city_name, 4);
    sViewsWithIds.put(R.id.viewflipper, 5);
    sViewsWithIds.put(R.id.browse, 6);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public LocationPromptPopupWindowBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the array size, the root plus six views with ids; it must stay one more than the
    // highest slot used.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LocationPromptPopupWindowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ViewFlipper) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // setRootTag then tags the root with this binding, which is how DataBindingUtil.getBinding
    // finds it later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag this layout uses; any non-zero value makes hasPendingBindings
        // report true.
        mDirtyFlags = 0x1L;
    }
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
      // Reports every variable id as accepted, though the layout declares none and nothing is
      // stored.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
