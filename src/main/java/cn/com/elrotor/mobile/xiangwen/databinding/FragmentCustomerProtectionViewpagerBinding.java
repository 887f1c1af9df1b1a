/*
 * Holds typed references to four views of the fragment_customer_protection_viewpager layout: a
 * region selector, a sort view, a SmartRefreshLayout and a RecyclerView. It also gives callers
 * static ways to obtain the binding. The inflate methods create the view tree and its binding
 * together through ViewDataBinding.inflateInternal with the default binding component. bind wraps
 * a view tree that already exists. FragmentCustomerProtectionViewpagerBindingImpl looks up the
 * four views and passes them to the constructor here.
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

/**
 * Binding for fragment_customer_protection_viewpager, in the generated style: the views its users look up.
 */
public abstract class FragmentCustomerProtectionViewpagerBinding extends ViewDataBinding {
  /**
   * All four view fields are final and assigned only by the constructor, so each keeps pointing at
   * the same view for the whole life of the binding.
   */
  @NonNull
  public final cn.com.elrotor.mobile.xiangwen.common.selectview.region.ComplaintRegionSelectView regionSelectView;

  @NonNull
  public final cn.com.elrotor.mobile.xiangwen.common.sortview.ComplaintComplaintSortView sortView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The parameter order is region selector, sort view, refresh layout, list. The subclass fills
   * them from slots 1 to 4 of its mapped bindings array, so this order and those slot numbers must
   * stay in step.
   */
  protected FragmentCustomerProtectionViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.com.elrotor.mobile.xiangwen.common.selectview.region.ComplaintRegionSelectView regionSelectView, cn.com.elrotor.mobile.xiangwen.common.sortview.ComplaintComplaintSortView sortView, com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.regionSelectView = regionSelectView;
    this.sortView = sortView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
   * layout parameters for the new root view.
   */
  @NonNull
  public static FragmentCustomerProtectionViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentCustomerProtectionViewpagerBinding>inflateInternal(inflater, R.layout.fragment_customer_protection_viewpager, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with a null parent and attachToRoot false, so the root view
   * gets no layout parameters from a parent.
   */
  @NonNull
  public static FragmentCustomerProtectionViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentCustomerProtectionViewpagerBinding>inflateInternal(inflater, R.layout.fragment_customer_protection_viewpager, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view using this layout's id. The cast assumes the view really came
   * from fragment_customer_protection_viewpager.
   */
  public static FragmentCustomerProtectionViewpagerBinding bind(@NonNull View view) {
    return (FragmentCustomerProtectionViewpagerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_customer_protection_viewpager);
  }
}
