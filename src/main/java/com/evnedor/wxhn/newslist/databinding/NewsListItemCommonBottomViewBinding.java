/*
 * Declares the view-holder contract for the bottom strip of a news list item: eight public view
 * references plus the CommonBottomViewModel they display. Static inflate and bind factories create
 * instances from R.layout.news_list_item_common_bottom_view.
 * NewsListItemCommonBottomViewBindingImpl fills the view fields through the protected constructor
 * and implements setViewModel. The views show no model data until a model has been set and a
 * binding pass has run.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;

import com.evnedor.wxhn.newslist.R;

public abstract class NewsListItemCommonBottomViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView classNameText;

  @NonNull
  public final TextView commentNumberText;

  @NonNull
  public final TextView readNumberText;

  @NonNull
  public final ImageView readNumberIcon;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView publishTimeText;

  @NonNull
  public final LinearLayout witnessLayout;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Holds the model last passed to setViewModel and is null until then. getViewModel returns it,
   * and the subclass's executeBindings reads it.
   */
  @Bindable
  protected CommonBottomViewModel viewModel;

  /**
   * Receives each view already located in the inflated hierarchy. _localFieldCount is how many
   * observables the subclass may register, and this layout's implementation passes zero.
   */
  protected NewsListItemCommonBottomViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView classNameText, TextView commentNumberText,
      TextView readNumberText, ImageView readNumberIcon, TextView tagText, TextView publishTimeText,
      LinearLayout witnessLayout, ImageView closeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classNameText = classNameText;
    this.commentNumberText = commentNumberText;
    this.readNumberText = readNumberText;
    this.readNumberIcon = readNumberIcon;
    this.tagText = tagText;
    this.publishTimeText = publishTimeText;
    this.witnessLayout = witnessLayout;
    this.closeIcon = closeIcon;
  }

  /**
   * Implemented by the subclass to store the model, mark it dirty and schedule a rebind. Passing
   * null makes the next pass bind null texts, a publish time of 0, and GONE for the close icon and
   * the ad-tag view.
   */
  public abstract void setViewModel(@Nullable CommonBottomViewModel viewModel);

  @Nullable
  public CommonBottomViewModel getViewModel() {
    return viewModel;
  }

  @Deprecated
  @NonNull
  public static NewsListItemCommonBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the supplied binding component. inflateInternal attaches the new view to root only when
    // attachToRoot is true, and otherwise root can still supply layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_common_bottom_view, root, attachToRoot, component);
  }

  @NonNull
  public static NewsListItemCommonBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but uses the application-wide default component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsListItemCommonBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and gets no layout params from a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_list_item_common_bottom_view, null, false, component);
  }

  @NonNull
  public static NewsListItemCommonBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static NewsListItemCommonBottomViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemCommonBottomViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class for the view, and the cast relies on the view coming
    // from this layout.
    return (NewsListItemCommonBottomViewBinding)bind(component, view, R.layout.news_list_item_common_bottom_view);
  }
}
