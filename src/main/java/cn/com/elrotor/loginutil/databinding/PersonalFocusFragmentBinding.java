/*
 * Gives typed access to the three views of the personal_focus_fragment layout: the root
 * LinearLayout, a SmartRefreshLayout and a RecyclerView. The inflate overloads build the tree from
 * R.layout.personal_focus_fragment through ViewDataBinding.inflateInternal, and bind wraps a tree
 * that already exists. Overloads without a component fill in DataBindingUtil's default and forward
 * to the deprecated ones. PersonalFocusFragmentBindingImpl supplies the views to the constructor.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.loginutil.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class PersonalFocusFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView focusRecyclerView;

  @NonNull
  public final SmartRefreshLayout focusSmartRefreshLayout;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Argument order follows the id names, focus_recyclerview before focus_smartLayout. So the
   * RecyclerView comes first even though the Impl finds it in the later slot.
   */
  public PersonalFocusFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView focusRecyclerView,
      SmartRefreshLayout focusSmartRefreshLayout, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.focusRecyclerView = focusRecyclerView;
    this.focusSmartRefreshLayout = focusSmartRefreshLayout;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static PersonalFocusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Suited to fragment onCreateView: pass the container and false, so the fragment attaches the
   * root itself.
   */
  @NonNull
  public static PersonalFocusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalFocusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.personal_focus_fragment, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static PersonalFocusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.personal_focus_fragment, null, false, component);
  }

  /**
   * The view must be the root of personal_focus_fragment.
   */
  public static PersonalFocusFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalFocusFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PersonalFocusFragmentBinding)bind(component, view, R.layout.personal_focus_fragment);
  }
}
