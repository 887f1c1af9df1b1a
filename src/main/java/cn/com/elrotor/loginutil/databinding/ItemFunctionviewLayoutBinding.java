package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;

/**
 * Binding for R.layout.item_functionview_layout: the icon, its corner badge, the title and the
 * subtitle of one personal-centre function entry.
 */
public abstract class ItemFunctionviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cornerImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public ItemFunctionviewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cornerImage, ImageView iconImage, TextView subtitleText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cornerImage = cornerImage;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemFunctionviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_functionview_layout, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFunctionviewLayoutBinding bind(@NonNull View view) {
    return (ItemFunctionviewLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_functionview_layout);
  }
}
