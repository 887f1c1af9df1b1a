/*
 * Gives typed access to the views of the activity_witness_search layout and offers static inflate
 * and bind entry points. The three short overloads pass DataBindingUtil.getDefaultComponent() on
 * to the deprecated ones, which hand the layout id to ViewDataBinding. The constructor is
 * protected, so the five view fields are filled by a subclass such as
 * ActivityWitnessSearchBindingImpl.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.search.searchview.SearchView;

public abstract class ActivityWitnessSearchBinding extends ViewDataBinding {
  @NonNull
  public final MySmartTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final SearchView searchView;

  /**
   * Stores each view as given; _localFieldCount is the number of observable fields the binding
   * tracks.
   */
  protected ActivityWitnessSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MySmartTabLayout tabLayout, ViewPager viewPager, LinearLayout rootLayout,
      LinearLayout resultLayout, SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.rootLayout = rootLayout;
    this.resultLayout = resultLayout;
    this.searchView = searchView;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, receives the inflated view as
   * a child.
   */
  @NonNull
  public static ActivityWitnessSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent())
    ;
  }

  /**
   * Inflates with no parent, so the view is not attached and gets no parent layout parameters.
   */
  @NonNull
  public static ActivityWitnessSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent())
    ;
  }

  /**
   * Wraps a view already inflated from activity_witness_search; the view must be that layout's
   * root.
   */
  @NonNull
  public static ActivityWitnessSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent())
    ;
  }

  @NonNull
  @Deprecated
  public static ActivityWitnessSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWitnessSearchBinding>inflateInternal(inflater, R.layout.activity_witness_search, root, attachToRoot, component);
}

  @NonNull
  @Deprecated
  public static ActivityWitnessSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWitnessSearchBinding>inflateInternal(inflater, R.layout.activity_witness_search, null, false, component);
}

  @NonNull
  @Deprecated
  public static ActivityWitnessSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWitnessSearchBinding) ViewDataBinding.bind(component, view, R.layout.activity_witness_search);
}
}
