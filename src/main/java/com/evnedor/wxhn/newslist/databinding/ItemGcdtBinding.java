/*
 * Gives GcdtView typed access to the item_gcdt row: the picture and marquee views, looked up by
 * id, and a settable GcdtViewModel. Setting the view model only stores it and schedules a rebind.
 * executeBindings just clears the dirty flag and writes nothing to the views, so whoever holds
 * this binding fills them. The mapper creates it through the (component, root) constructor.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.marqueeview.MarqueeView;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.gcdt.GcdtViewModel;

/**
 * Binding of item_gcdt (scrolling-headlines row): its picture and the marquee of headlines; GcdtView fills both.
 */
public class ItemGcdtBinding extends ViewDataBinding {
  @NonNull
  public final ImageView picture;
  @NonNull
  public final MarqueeView marqueeView;

  @Nullable
  protected GcdtViewModel viewModel;
  /**
   * Starts true, so the binding reports pending work until the first executeBindings call.
   */
  private boolean dirty = true;

  public ItemGcdtBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // findViewById returns null if the layout lacks this id, despite the @NonNull mark.
    picture = root.findViewById(R.id.gcdt_pic_id);
    marqueeView = root.findViewById(R.id.gcdt_marquee);
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(@Nullable GcdtViewModel viewModel) {
    this.viewModel = viewModel;
    invalidateAll();
  }

  @Nullable
  public GcdtViewModel getViewModel() {
    return viewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // BR.viewModel is 1; any other id returns false, which tells the caller the variable was not
    // set.
    if (BR.viewModel == variableId) {
      setViewModel((GcdtViewModel) variable);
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
      return dirty;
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
        return;
      }
      dirty = false;
    }
  }
}
