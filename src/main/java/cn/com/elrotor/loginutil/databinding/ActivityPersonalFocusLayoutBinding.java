/*
 * Declares the typed view fields for activity_personal_focus_layout on top of the data binding
 * runtime. Every factory funnels into ViewDataBinding.bind or inflateInternal with this layout id,
 * passing DataBindingUtil's default component when none is given. The runtime then creates the
 * concrete binding subclass, which fills these final fields through the constructor, so each is
 * set once and never changes.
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
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.loginutil.R;

import com.angcyo.tablayout.DslTabLayout;

public abstract class ActivityPersonalFocusLayoutBinding extends ViewDataBinding {
   @NonNull
   public final LinearLayout llVideoContent;

   @NonNull
   public final LinearLayout rootLayout;

   @NonNull
   public final DslTabLayout tabLayout;

   @NonNull
   public final ViewPager vp;

   /**
    * localFieldCount is the number of observable fields the subclass tracks; the four views arrive
    * already resolved from the layout.
    */
   public ActivityPersonalFocusLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llVideoContent, LinearLayout rootLayout, DslTabLayout tabLayout, ViewPager vp) {
      super(bindingComponent, root, localFieldCount);
      this.llVideoContent = llVideoContent;
      this.rootLayout = rootLayout;
      this.tabLayout = tabLayout;
      this.vp = vp;
   }

   /**
    * The view must come from this layout, since the runtime matches the binding by layout id.
    */
   public static ActivityPersonalFocusLayoutBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ActivityPersonalFocusLayoutBinding bind(@NonNull View view, @Nullable Object component) {
      return (ActivityPersonalFocusLayoutBinding)ViewDataBinding.bind(component, view, R.layout.activity_personal_focus_layout);
   }

   @NonNull
   public static ActivityPersonalFocusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ActivityPersonalFocusLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ActivityPersonalFocusLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // root supplies layout params for the inflated view, and attachToRoot decides whether the
      // view is also added to it.
      return (ActivityPersonalFocusLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_personal_focus_layout, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static ActivityPersonalFocusLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Inflates without a parent, so the root view gets no layout params from a container.
      return (ActivityPersonalFocusLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_personal_focus_layout, (ViewGroup)null, false, component);
   }
}
