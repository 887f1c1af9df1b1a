/*
 * Concrete binding for search_channel_item that pushes the current ChannelViewModel into a single
 * TextView. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits under the object lock, takes parentName and
 * label from the model, and hands both to ChannelView.bindChannelName together with the text view.
 * No observable fields are tracked, so only a new setViewModel call or invalidateAll refreshes the
 * view.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.BR;
import cn.com.elrotor.mobile.xhnsearch.search.channelview.ChannelView;
import cn.com.elrotor.mobile.xhnsearch.search.channelview.ChannelViewModel;

public class SearchChannelItemBindingImpl extends SearchChannelItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Both are null, so mapBindings resolves only the two tagged views it is sized for below.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mContainer;

  @NonNull
  private final TextView mTextView;

  // property
  private long mDirtyFlags = -1L;

  public SearchChannelItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // In the two-slot array, index 0 is the root LinearLayout and index 1 is the TextView,
    // matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private SearchChannelItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mContainer = (LinearLayout)bindings[0];
    this.mContainer.setTag(null);
    this.mTextView = (TextView)bindings[1];
    this.mTextView.setTag(null);
    // setRootTag tags the root with this binding so that a later bind on the same view returns
    // this instance. invalidateAll then schedules the first executeBindings.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so a pending 0x1 bit is dropped. The 0x3 mask in executeBindings
      // still triggers the same full rebind.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other variable id leaves the binding unchanged and is reported by returning false.
    if (BR.viewModel == variableId) {
      setViewModel((ChannelViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ChannelViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // For example, right after construction the flags are 2, so this makes them 3, and one
      // executeBindings pass then covers both.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered (local field count 0), so there is never a field change to react
    // to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear happen together under the lock. A setViewModel call that arrives
      // mid-pass therefore sets a fresh bit and schedules another pass instead of being erased.
      mDirtyFlags = 0;
    }
    java.lang.String textColor = null;
    java.lang.String title = null;
    cn.com.elrotor.mobile.xhnsearch.search.channelview.ChannelViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x3L) != 0) {
      // read viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // read viewModel
      viewModelJavaLangObjectNull = (viewModel) != (null);
      // If viewModel is null, title and textColor stay null, and bindChannelName still receives those
      // nulls.
      if (viewModelJavaLangObjectNull) {

        // read viewModel.parentName
        title = viewModel.parentName;
        // read viewModel.label
        textColor = viewModel.label;
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      ChannelView.bindChannelName(this.mTextView, title, textColor);
    }
  }
}
