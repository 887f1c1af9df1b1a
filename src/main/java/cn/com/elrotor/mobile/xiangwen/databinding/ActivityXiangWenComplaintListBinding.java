/*
 * Holds typed references to the complaint-list layout. Twelve final fields cover the title bar, a
 * complaint text view, a menu row of region, city, realm and sort selector views, and the
 * refresh-wrapped list. Every static bind and inflate overload ends in ViewDataBinding.bind or
 * inflateInternal with R.layout.activity_xiang_wen_complaint_list.
 * ActivityXiangWenComplaintListBindingImpl fills the fields. The selector and sort fields carry
 * the app's own view types, so callers can use their methods without casting.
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
import cn.com.elrotor.mobile.xiangwen.common.selectview.city.ComplainCitySelectView;
import cn.com.elrotor.mobile.xiangwen.common.selectview.realm.ComplaintRealmSelectView;
import cn.com.elrotor.mobile.xiangwen.common.selectview.region.ComplaintRegionSelectView;
import cn.com.elrotor.mobile.xiangwen.common.sortview.ComplaintComplaintSortView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityXiangWenComplaintListBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ComplainCitySelectView btnCity;

  /**
   * Typed as a plain TextView, so callers get only TextView and View methods, such as
   * setOnClickListener.
   */
  @NonNull
  public final TextView btnComplaint;

  @NonNull
  public final ComplaintRealmSelectView btnRealm;

  @NonNull
  public final ComplaintRegionSelectView btnRegion;

  @NonNull
  public final ComplaintComplaintSortView btnSort;

  /**
   * Filled from the view whose id is menu_ll; the field name does not match that id.
   */
  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Receives slot 0 of the subclass's mapped views, which is the inflated root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout topBar;

  /**
   * FontTextView from the base widget package, not a framework TextView.
   */
  @NonNull
  public final FontTextView tvTitle;

  /**
   * Runs the base constructor first, then copies all twelve view references into their final
   * fields as given.
   */
  protected ActivityXiangWenComplaintListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnBack, ComplainCitySelectView btnCity,
      TextView btnComplaint, ComplaintRealmSelectView btnRealm,
      ComplaintRegionSelectView btnRegion, ComplaintComplaintSortView btnSort,
      LinearLayout menuLayout, RecyclerView recyclerview, LinearLayout rootLayout,
      SmartRefreshLayout smartRefreshLayout, LinearLayout topBar, FontTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCity = btnCity;
    this.btnComplaint = btnComplaint;
    this.btnRealm = btnRealm;
    this.btnRegion = btnRegion;
    this.btnSort = btnSort;
    this.menuLayout = menuLayout;
    this.recyclerview = recyclerview;
    this.rootLayout = rootLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  public static ActivityXiangWenComplaintListBinding bind(@NonNull View view) {
    // Wraps an already inflated tree of this layout with the default component from
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityXiangWenComplaintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityXiangWenComplaintListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base class build the matching binding; the cast narrows its
    // ViewDataBinding result.
    return (ActivityXiangWenComplaintListBinding)bind(component, view, R.layout.activity_xiang_wen_complaint_list);
  }

  @Deprecated
  @NonNull
  public static ActivityXiangWenComplaintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityXiangWenComplaintListBinding)inflateInternal(inflater, R.layout.activity_xiang_wen_complaint_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityXiangWenComplaintListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the caller must place getRoot() into a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityXiangWenComplaintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityXiangWenComplaintListBinding)inflateInternal(inflater, R.layout.activity_xiang_wen_complaint_list, null, false, component);
  }
}
