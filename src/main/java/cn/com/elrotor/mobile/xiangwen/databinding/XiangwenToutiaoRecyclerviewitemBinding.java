/*
 * Abstract binding for the toutiao list row layout: it holds the bindable item view model and
 * offers static factories that inflate or bind that layout. The short inflate and bind overloads
 * pass the default binding component on to the deprecated overloads, which call into
 * ViewDataBinding with R.layout.xiangwen_toutiao_recyclerviewitem. The concrete subclass supplies
 * setItem and the rebinding logic.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwentoutiao.XiangWenTouTiaoListItemViewModel;

public abstract class XiangwenToutiaoRecyclerviewitemBinding extends ViewDataBinding {
  /**
   * Written only through setItem in the subclass; getItem returns it as stored, which may be null.
   */
  @Bindable
  protected XiangWenTouTiaoListItemViewModel mItem;

  protected XiangwenToutiaoRecyclerviewitemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is the number of observable fields the subclass tracks; the row subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable XiangWenTouTiaoListItemViewModel item);

  @Nullable
  public XiangWenTouTiaoListItemViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static XiangwenToutiaoRecyclerviewitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the row, and attachToRoot decides whether the inflated view
    // is also added to it, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XiangwenToutiaoRecyclerviewitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no layout params from a container until it is
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static XiangwenToutiaoRecyclerviewitemBinding bind(@NonNull View view) {
    // Expects a view inflated from the row layout, since the deprecated overload binds it against
    // R.layout.xiangwen_toutiao_recyclerviewitem.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XiangwenToutiaoRecyclerviewitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.xiangwen_toutiao_recyclerviewitem, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static XiangwenToutiaoRecyclerviewitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.xiangwen_toutiao_recyclerviewitem, null, false, component);
  }

  @Deprecated
  public static XiangwenToutiaoRecyclerviewitemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id passed here selecting this binding type for the view.
    return (XiangwenToutiaoRecyclerviewitemBinding)bind(component, view, R.layout.xiangwen_toutiao_recyclerviewitem);
  }
}
