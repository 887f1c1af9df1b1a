/*
 * Binds the picture-set row. A TujiViewModel supplies the title and three picture URLs, and its
 * bottomViewModel is passed on to an included common-bottom binding. setViewModel marks this
 * binding dirty and requests a rebind. executeBindings writes the row and then always runs the
 * nested binding, so that binding's own pending changes are drawn too.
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
import com.evnedor.wxhn.newslist.newslistfragment.views.tuji.TujiViewModel;

/**
 * Binding of news_list_item_tuji (picture-set row): title, three pictures and the shared bottom line.
 */
public class NewsListItemTujiBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ImageView image1;
  @NonNull
  public final ImageView image2;
  @NonNull
  public final ImageView image3;
  @NonNull
  public final NewsListItemCommonBottomViewBinding commonBottomBinding;

  @Nullable
  protected TujiViewModel viewModel;
  private boolean dirty = true;

  public NewsListItemTujiBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    titleText = root.findViewById(R.id.tuji_title);
    image1 = root.findViewById(R.id.tuji_image1);
    image2 = root.findViewById(R.id.tuji_image2);
    image3 = root.findViewById(R.id.tuji_image3);
    // The bottom line is a separate binding attached to the included view. This row owns it and
    // triggers its execution.
    commonBottomBinding = DataBindingUtil.bind(root.findViewById(R.id.common_bottom));
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(@Nullable TujiViewModel viewModel) {
    this.viewModel = viewModel;
    invalidateAll();
  }

  @Nullable
  public TujiViewModel getViewModel() {
    return viewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((TujiViewModel) variable);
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
      // Including the nested binding lets the framework flush this row when only the bottom line
      // changed.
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
        // Even when nothing here needs redrawing, the bottom binding may still be dirty, so it is
        // executed before returning.
        executeBindingsOn(commonBottomBinding);
        return;
      }
      dirty = false;
    }
    // The model is read into a local once, so the same model is used for every view below.
    TujiViewModel vm = viewModel;
    // With no model, the views keep their old content and the bottom binding gets no new model.
    if (vm != null) {
      titleText.setText(vm.title);
      CommonBindingAdapters.loadImage(image1, vm.getBigPictureUrl());
      CommonBindingAdapters.loadImage(image2, vm.getSmallPictureUrl1());
      CommonBindingAdapters.loadImage(image3, vm.getSmallPictureUrl2());
      commonBottomBinding.setViewModel(vm.bottomViewModel);
    }
    executeBindingsOn(commonBottomBinding);
  }
}
