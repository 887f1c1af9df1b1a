/*
 * Fills the topic-square row from a HuatiViewModel. Setting the model or calling invalidateAll
 * marks the binding dirty and asks for a rebind, and executeBindings then writes the title and
 * loads the picture. A dirty flag guarded by the binding's own lock makes each request draw at
 * most once.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.huati.HuatiViewModel;

/**
 * Topic (话题) row: the topic's picture and title.
 */
public class NewsListItemTopicSquareBindingImpl extends NewsListItemTopicSquareBinding {
  @NonNull
  private final TextView titleText;
  @NonNull
  private final ImageView picture;
  /**
   * Starts true so that the first executeBindings after construction draws, even before any model
   * is set.
   */
  private boolean dirty = true;

  public NewsListItemTopicSquareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    titleText = root.findViewById(R.id.topic_title);
    picture = root.findViewById(R.id.topic_picture);
    setRootTag(root);
    // Requests the first rebind as soon as the binding exists.
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable BaseViewModel viewModel) {
    this.mViewModel = viewModel;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((BaseViewModel) variable);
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
    // The flag is read and cleared under the lock, and the views are written outside it. A second
    // call with nothing changed returns early.
    synchronized (this) {
      if (!dirty) {
        return;
      }
      dirty = false;
    }
    // Any other model type, or null, leaves the views as they were.
    if (mViewModel instanceof HuatiViewModel) {
      HuatiViewModel vm = (HuatiViewModel) mViewModel;
      // Falls back to topicName only when title is null, so an empty title is still shown as
      // empty.
      titleText.setText(vm.title != null ? vm.title : vm.topicName);
      CommonBindingAdapters.loadImage(picture, vm.pic);
    }
  }
}
