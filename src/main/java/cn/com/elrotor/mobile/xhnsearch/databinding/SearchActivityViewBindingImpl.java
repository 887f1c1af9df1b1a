/*
 * Concrete binding of a search activity row. setViewModel stores the model, marks bit 0x1,
 * notifies BR.viewModel observers and requests a rebind. executeBindings takes and clears the
 * flags under the lock. When bit 0x1 or the invalidate bit 0x2 is set, it copies label, title and
 * activityTime into the text views and sets the label and time visibility.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.xhnsearch.BR;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview.ActivityViewModel;

public class SearchActivityViewBindingImpl extends SearchActivityViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Maps each view id to its slot in the bindings array. The constructor casts slots 1 to 5 in
    // this same order.
    sViewsWithIds.put(R.id.search_activity_label, 1);
    sViewsWithIds.put(R.id.search_activity_title, 2);
    sViewsWithIds.put(R.id.search_activity_time, 3);
    sViewsWithIds.put(R.id.search_activity_status, 4);
    sViewsWithIds.put(R.id.search_activity_jump_button, 5);
  }

  private long mDirtyFlags = -1L;

  public SearchActivityViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root and the five views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SearchActivityViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[5]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only 0x2 and replaces any pending bits. That bit alone is enough for executeBindings
      // to run its writes.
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
    // Any id other than viewModel returns false and leaves the binding unchanged.
    if (BR.viewModel == variableId) {
      setViewModel((ActivityViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ActivityViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers hear of the new model right away. The view writes wait for the scheduled rebind.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing under one lock means a setViewModel during binding leaves a new bit
      // for the next pass.
      mDirtyFlags = 0;
    }
    // No bit set means nothing changed since the last pass, for example a second executeBindings
    // with no setViewModel in between.
    if ((dirtyFlags & 0x3L) == 0) {
      return;
    }
    ActivityViewModel viewModel = mViewModel;
    // With a null model, the views keep their last text and visibility.
    if (viewModel != null) {
      // TextViewBindingAdapter.setText skips the write when the text is unchanged, which avoids
      // needless relayouts.
      TextViewBindingAdapter.setText(this.label, viewModel.label);
      // The label is shown only when isFirst is true. Otherwise GONE removes it from the layout
      // entirely.
      this.label.setVisibility(viewModel.isFirst ? View.VISIBLE : View.GONE);
      TextViewBindingAdapter.setText(this.title, viewModel.title);
      TextViewBindingAdapter.setText(this.time, viewModel.activityTime);
      // When showTime is false, the time view is removed from the layout rather than left as blank
      // space.
      this.time.setVisibility(viewModel.showTime ? View.VISIBLE : View.GONE);
    }
  }
}
