/*
 * Gives typed access to the view_title_label layout through six final view fields: two
 * LinearLayouts, a plain View and three VocTextViews. The constructor receives those views already
 * found in the inflated tree and stores each one. The inflate overloads all reach the library's
 * inflateInternal with this layout's id, and the bind overloads reach the library's bind lookup
 * for it. The overloads without a component use DataBindingUtil's default.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

/**
 * Binding for view_title_label: section title label with "more" link
 */
public abstract class ViewTitleLabelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout getMore2;

  @NonNull
  public final android.view.View lineTop;

  @NonNull
  public final android.widget.LinearLayout llTitleLabel;

  @NonNull
  public final cn.com.elrotor.mobile.base.widget.VocTextView tvLabelTitle;

  @NonNull
  public final cn.com.elrotor.mobile.base.widget.VocTextView tvSecondTitle;

  @NonNull
  public final cn.com.elrotor.mobile.base.widget.VocTextView updateDataId2;

  /**
   * The view arguments are stored exactly as given, in this order; none is checked for null here.
   */
  protected ViewTitleLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout getMore2,
      android.view.View lineTop,
      android.widget.LinearLayout llTitleLabel,
      cn.com.elrotor.mobile.base.widget.VocTextView tvLabelTitle,
      cn.com.elrotor.mobile.base.widget.VocTextView tvSecondTitle,
      cn.com.elrotor.mobile.base.widget.VocTextView updateDataId2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getMore2 = getMore2;
    this.lineTop = lineTop;
    this.llTitleLabel = llTitleLabel;
    this.tvLabelTitle = tvLabelTitle;
    this.tvSecondTitle = tvSecondTitle;
    this.updateDataId2 = updateDataId2;
  }

  @NonNull
  public static ViewTitleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated root to root, and this binding is still what
    // comes back.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTitleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTitleLabelBinding>inflateInternal(inflater, R.layout.view_title_label, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTitleLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTitleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root.
    return ViewDataBinding.<ViewTitleLabelBinding>inflateInternal(inflater, R.layout.view_title_label, null, false, component);
  }

  public static ViewTitleLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTitleLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id fixes which binding the library builds, so the cast matches it.
    return (ViewTitleLabelBinding)bind(component, view, R.layout.view_title_label);
  }
}
