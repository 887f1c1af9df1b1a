/*
 * Binds the witness row: content text from a WitnessViewModel, the picture inside the included
 * media area, and a nested common-bottom binding fed with the model's bottomViewModel.
 * setViewModel marks the row dirty and requests a rebind. executeBindings redraws only while dirty
 * but always executes the nested binding. The media area is not a binding of its own;
 * IncludeLayout only wraps its two views.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.witnessview.WitnessViewModel;

/**
 * Binding of news_list_item_witness (witness row): content text, the witness picture in its media area, and the
 * shared bottom line.
 */
public class NewsListItemWitnessBinding extends ViewDataBinding {
  /** The included media area (the witness picture); a tap on it opens the media tab. */
  public static class IncludeLayout {
    @NonNull
    public final View mediaView;
    @NonNull
    public final ImageView picture;

    /**
     * The constructor is package-private, so only bindings in this package build the wrapper.
     */
    IncludeLayout(View mediaView, ImageView picture) {
      this.mediaView = mediaView;
      this.picture = picture;
    }
  }

  @NonNull
  public final TextView contentText;
  @NonNull
  public final IncludeLayout includeLayout;
  @NonNull
  public final NewsListItemCommonBottomViewBinding commonBottomBinding;

  @Nullable
  protected WitnessViewModel viewModel;
  private boolean dirty = true;

  public NewsListItemWitnessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    contentText = root.findViewById(R.id.witness_content);
    // Both ids are looked up from the row's root, so the media area and its picture must be
    // reachable from this layout's root.
    includeLayout = new IncludeLayout(root.findViewById(R.id.witness_media), root.findViewById(R.id.witness_picture));
    // The bottom line keeps its own binding and dirty state. This row passes it a model and
    // triggers its execution.
    commonBottomBinding = DataBindingUtil.bind(root.findViewById(R.id.common_bottom));
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(@Nullable WitnessViewModel viewModel) {
    this.viewModel = viewModel;
    invalidateAll();
  }

  @Nullable
  public WitnessViewModel getViewModel() {
    return viewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((WitnessViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True while this row or the nested bottom binding still has something to draw.
      return dirty || commonBottomBinding.hasPendingBindings();
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      if (!dirty) {
        // Runs the nested binding even when this row has nothing new, so a change made only to the
        // bottom line is still drawn.
        executeBindingsOn(commonBottomBinding);
        return;
      }
      dirty = false;
    }
    WitnessViewModel vm = viewModel;
    if (vm != null) {
      contentText.setText(vm.content);
      CommonBindingAdapters.loadImage(includeLayout.picture, vm.witness != null ? vm.witness.picture : vm.title);
      commonBottomBinding.setViewModel(vm.bottomViewModel);
    }
    executeBindingsOn(commonBottomBinding);
  }
}
