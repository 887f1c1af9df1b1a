/*
 * Abstract binding for the headerview_for_fragment layout, which declares no variables; it only
 * exposes eight views as typed final fields. The protected constructor receives those views
 * already looked up by the subclass. The inflate and bind overloads create or attach the binding
 * for this layout, and those without a component pass DataBindingUtil.getDefaultComponent().
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.common.R;

public abstract class HeaderviewForFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View bottomShadow;

  @NonNull
  public final ImageView btnDingyue;

  @NonNull
  public final ImageView dingyueTablayoutShadow;

  @NonNull
  public final RelativeLayout fragmentIndicaorLayout;

  @NonNull
  public final MySmartTabLayout fragmentIndicaorTabLayout;

  @NonNull
  public final LinearLayout newsActionBar;

  @NonNull
  public final RecyclerView tabLayoutRv;

  /**
   * contentFrame is the layout's root view, at index 0 of the subclass's bindings array; the other
   * seven views are found by id.
   */
  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The fields are final and set once here, so the binding holds the same view instances for its
   * whole life.
   */
  protected HeaderviewForFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomShadow, ImageView btnDingyue, ImageView dingyueTablayoutShadow,
      RelativeLayout fragmentIndicaorLayout, MySmartTabLayout fragmentIndicaorTabLayout,
      LinearLayout newsActionBar, RecyclerView tabLayoutRv, FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomShadow = bottomShadow;
    this.btnDingyue = btnDingyue;
    this.dingyueTablayoutShadow = dingyueTablayoutShadow;
    this.fragmentIndicaorLayout = fragmentIndicaorLayout;
    this.fragmentIndicaorTabLayout = fragmentIndicaorTabLayout;
    this.newsActionBar = newsActionBar;
    this.tabLayoutRv = tabLayoutRv;
    this.contentFrame = contentFrame;
  }

  @NonNull
  public static HeaderviewForFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false lets the inflater take layout params from root without
    // adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderviewForFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<HeaderviewForFragmentBinding>inflateInternal(inflater, R.layout.headerview_for_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HeaderviewForFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, the same as passing a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderviewForFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<HeaderviewForFragmentBinding>inflateInternal(inflater, R.layout.headerview_for_fragment, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from headerview_for_fragment; it returns the binding for that view
   * and inflates nothing.
   */
  public static HeaderviewForFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderviewForFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (HeaderviewForFragmentBinding)bind(bindingComponent, view, R.layout.headerview_for_fragment);
  }
}
