/*
 * Exposes the city-complaint screen's views as public final fields and offers inflate and bind
 * factories. All of these funnel into two deprecated overloads that take an explicit component.
 * The non-deprecated methods fetch DataBindingUtil.getDefaultComponent() and delegate, so the
 * layout id appears only in the deprecated pair. Inflation goes through inflateInternal, which
 * returns the concrete subclass; that subclass fills every field once through the protected
 * constructor.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.xiangwen.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_xiang_wen_city_complaint: a top bar with back button, title and complaint
 * button above a refreshable grid of cities.
 */
public abstract class ActivityXiangWenCityComplaintBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnComplaint;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Holds the layout's root view itself; the concrete subclass passes bindings[0] here.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Subclasses must pass the views in this order; rootLayout and topBar are both LinearLayout, so
   * swapping them is not caught by the compiler.
   */
  protected ActivityXiangWenCityComplaintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnBack, TextView btnComplaint, RecyclerView recyclerview,
      LinearLayout rootLayout, SmartRefreshLayout smartRefreshLayout, LinearLayout topBar,
      FontTextView tvTitle) {
    // Runs before the fields are set; the superclass keeps the root and the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnComplaint = btnComplaint;
    this.recyclerview = recyclerview;
    this.rootLayout = rootLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component; the view must come from activity_xiang_wen_city_complaint for the cast
   * to succeed.
   */
  public static ActivityXiangWenCityComplaintBinding bind(@NonNull View view) {
    // Delegates to the two-argument form so the layout id is kept in one place.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root is needed when attachToRoot is true.
   */
  @NonNull
  public static ActivityXiangWenCityComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same delegation for inflation; a caller that needs a specific component uses the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityXiangWenCityComplaintBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the result to this type and holds only for a view inflated from this
    // layout.
    return (ActivityXiangWenCityComplaintBinding)bind(component, view, R.layout.activity_xiang_wen_city_complaint);
  }

  @Deprecated
  @NonNull
  public static ActivityXiangWenCityComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding as a ViewDataBinding, which the
    // cast narrows.
    return (ActivityXiangWenCityComplaintBinding)inflateInternal(inflater, R.layout.activity_xiang_wen_city_complaint, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attachment; the returned root must be added by the caller.
   */
  @NonNull
  public static ActivityXiangWenCityComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload, passing the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityXiangWenCityComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false are fixed here, so the XML root's layout params are not applied
    // against a container.
    return (ActivityXiangWenCityComplaintBinding)inflateInternal(inflater, R.layout.activity_xiang_wen_city_complaint, null, false, component);
  }
}
