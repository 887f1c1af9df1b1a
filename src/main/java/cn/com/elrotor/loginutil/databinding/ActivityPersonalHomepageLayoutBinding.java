/*
 * Declares typed view fields for activity_personal_homepage_layout on the data binding runtime:
 * three image views, three VocTextViews, a content LinearLayout, a DslTabLayout and a ViewPager.
 * The static bind and inflate overloads all resolve to ViewDataBinding with this layout id, using
 * DataBindingUtil's default component when none is supplied. The runtime supplies the concrete
 * subclass, whose constructor fills these final fields once.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.widget.VocTextView;

import com.angcyo.tablayout.DslTabLayout;

public abstract class ActivityPersonalHomepageLayoutBinding extends ViewDataBinding {
   @NonNull
   public final ImageView btnEdit;

   @NonNull
   public final ImageView imAvatar;

   @NonNull
   public final LinearLayout llVideoContent;

   @NonNull
   public final DslTabLayout tabLayout;

   @NonNull
   public final ImageView topLeftBtn;

   @NonNull
   public final VocTextView tvGuanzhuNum;

   @NonNull
   public final VocTextView tvName;

   @NonNull
   public final VocTextView tvPinglunNum;

   @NonNull
   public final ViewPager vp;

   /**
    * Parameters follow field name order, not slot order; a subclass must pass each view in this
    * exact position, e.g. topLeftBtn fifth.
    */
   public ActivityPersonalHomepageLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView btnEdit, ImageView imAvatar, LinearLayout llVideoContent, DslTabLayout tabLayout, ImageView topLeftBtn, VocTextView tvGuanzhuNum, VocTextView tvName, VocTextView tvPinglunNum, ViewPager vp) {
      super(bindingComponent, root, localFieldCount);
      this.btnEdit = btnEdit;
      this.imAvatar = imAvatar;
      this.llVideoContent = llVideoContent;
      this.tabLayout = tabLayout;
      this.topLeftBtn = topLeftBtn;
      this.tvGuanzhuNum = tvGuanzhuNum;
      this.tvName = tvName;
      this.tvPinglunNum = tvPinglunNum;
      this.vp = vp;
   }

   /**
    * The view must be the root of this layout, since the runtime resolves the binding class from
    * the layout id.
    */
   public static ActivityPersonalHomepageLayoutBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ActivityPersonalHomepageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
      return (ActivityPersonalHomepageLayoutBinding)ViewDataBinding.bind(component, view, R.layout.activity_personal_homepage_layout);
   }

   @NonNull
   public static ActivityPersonalHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, routing the default component through the overload that takes
      // one.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ActivityPersonalHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ActivityPersonalHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // root supplies layout params for the new view, and attachToRoot decides whether the view is
      // also added to root.
      return (ActivityPersonalHomepageLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_personal_homepage_layout, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static ActivityPersonalHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Passes a null parent and false, so the returned root is detached and has no parent layout
      // params.
      return (ActivityPersonalHomepageLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_personal_homepage_layout, (ViewGroup)null, false, component);
   }
}
