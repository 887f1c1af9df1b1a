/*
 * Gives typed access to an item_ben_baoliao_item row: its text view, its image group and the row's
 * viewModel. A row is set through the abstract setViewModel, which the subclass implements by
 * storing the field and scheduling a pass that writes the row's text. getViewModel returns
 * whatever was last set, which may be null. Inflate and bind work as in the other bindings,
 * forwarding the default component to the forms that take one.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.R;

/**
 * Binding for item_ben_baoliao_item; each field is a view with an id in that layout.
 */
public abstract class ItemBenBaoliaoItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView baoliaoText;

  @NonNull
  public final android.widget.LinearLayout imageGroup;

  /** The row shown; set through setViewModel. */
  @Nullable
  protected cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.bean.BenBaoLiaoListItem viewModel;

  /**
   * The subclass passes 0 as _localFieldCount, so changes inside a row object are not picked up
   * until setViewModel is called again.
   */
  protected ItemBenBaoliaoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView baoliaoText, android.widget.LinearLayout imageGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baoliaoText = baoliaoText;
    this.imageGroup = imageGroup;
  }

  /**
   * Callers set the row here rather than writing the field directly, so that the binding is marked
   * dirty and a pass is scheduled.
   */
  public abstract void setViewModel(@Nullable cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.bean.BenBaoLiaoListItem viewModel);

  @Nullable
  public cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.bean.BenBaoLiaoListItem getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ItemBenBaoliaoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBenBaoliaoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBenBaoliaoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBenBaoliaoItemBinding>inflateInternal(inflater, R.layout.item_ben_baoliao_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBenBaoliaoItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBenBaoliaoItemBinding)bind(component, view, R.layout.item_ben_baoliao_item);
  }
}
