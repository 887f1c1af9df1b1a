/*
 * Declares the typed view fields for fragment_xhn_personal_center on the data binding runtime,
 * along with the usual bind and inflate factories. The runtime creates the concrete subclass,
 * which resolves each view from the layout and passes all of them through the long constructor, so
 * every field is final and assigned exactly once. The factories differ only in whether a parent,
 * an attach flag or a component is given; an omitted component falls back to DataBindingUtil's
 * default.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView;

public abstract class FragmentXhnPersonalCenterBinding extends ViewDataBinding {
   /**
    * Fields are declared in name order, which differs from the constructor's parameter order, so
    * match parameters by name, not by position, when reading the constructor.
    */
   @NonNull
   public final ImageView avatarImage;

   @NonNull
   public final RelativeLayout bannerLayout;

   @NonNull
   public final LinearLayout contentLayout;

   /**
    * Typed as a plain View, so callers get no subtype methods without a cast.
    */
   @NonNull
   public final View dividerView;

   @NonNull
   public final VocTextView headerTextView;

   @NonNull
   public final RelativeLayout headerLayout;

   /**
    * icon1 to icon9 are nine separate ImageViews with no array or list grouping them; code that
    * touches all of them must name each one.
    */
   @NonNull
   public final ImageView icon1;

   @NonNull
   public final ImageView icon2;

   @NonNull
   public final ImageView icon3;

   @NonNull
   public final ImageView icon4;

   @NonNull
   public final ImageView icon5;

   @NonNull
   public final ImageView icon6;

   @NonNull
   public final ImageView icon7;

   @NonNull
   public final ImageView icon8;

   @NonNull
   public final ImageView icon9;

   /**
    * Five menu LinearLayouts, numbered 1 to 5.
    */
   @NonNull
   public final LinearLayout menuLayout1;

   @NonNull
   public final LinearLayout menuLayout2;

   @NonNull
   public final LinearLayout menuLayout3;

   @NonNull
   public final LinearLayout menuLayout4;

   @NonNull
   public final LinearLayout menuLayout5;

   @NonNull
   public final VocTextView nameText;

   /**
    * One of two ViewFlippers in the layout; sectionFlipper is the other, and each keeps its own
    * children and displayed index.
    */
   @NonNull
   public final ViewFlipper noticeFlipper;

   @NonNull
   public final RelativeLayout noticeLayout;

   /**
    * postsRecyclerView and recyclerView share the ScrollDisabledRecyclerView type, so they cannot
    * be told apart by type and must be addressed by field.
    */
   @NonNull
   public final ScrollDisabledRecyclerView postsRecyclerView;

   @NonNull
   public final RelativeLayout profileLayout;

   @NonNull
   public final ScrollDisabledRecyclerView recyclerView;

   @NonNull
   public final ViewFlipper sectionFlipper;

   @NonNull
   public final RelativeLayout sectionLayout1;

   @NonNull
   public final RelativeLayout sectionLayout2;

   @NonNull
   public final LinearLayout statsLayout;

   /**
    * statText1 to statText4 are four VocTextViews, separate from the ten valueText fields.
    */
   @NonNull
   public final VocTextView statText1;

   @NonNull
   public final VocTextView statText2;

   @NonNull
   public final VocTextView statText3;

   @NonNull
   public final VocTextView statText4;

   @NonNull
   public final VocTextView valueText1;

   /**
    * valueText10 sits between valueText1 and valueText2 because declarations follow the string
    * order of the names, not numeric order.
    */
   @NonNull
   public final VocTextView valueText10;

   @NonNull
   public final VocTextView valueText2;

   @NonNull
   public final VocTextView valueText3;

   @NonNull
   public final VocTextView valueText4;

   @NonNull
   public final VocTextView valueText5;

   @NonNull
   public final VocTextView valueText6;

   @NonNull
   public final VocTextView valueText7;

   @NonNull
   public final VocTextView valueText8;

   @NonNull
   public final VocTextView valueText9;

   /**
    * Takes 44 views in an order that differs from the field order, starting with headerTextView
    * and ending with dividerView. Many neighbours share a type, e.g. icon1 to icon9 are adjacent
    * ImageView parameters, so swapping two still compiles but binds the wrong view.
    */
   public FragmentXhnPersonalCenterBinding(Object bindingComponent, View root, int localFieldCount, VocTextView headerTextView, LinearLayout contentLayout, ImageView avatarImage, RelativeLayout headerLayout, ScrollDisabledRecyclerView recyclerView, RelativeLayout bannerLayout, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5, ImageView icon6, ImageView icon7, ImageView icon8, ImageView icon9, LinearLayout statsLayout, VocTextView statText1, VocTextView statText2, VocTextView statText3, VocTextView statText4, LinearLayout menuLayout1, LinearLayout menuLayout2, LinearLayout menuLayout3, LinearLayout menuLayout4, LinearLayout menuLayout5, VocTextView nameText, RelativeLayout profileLayout, ScrollDisabledRecyclerView postsRecyclerView, ViewFlipper noticeFlipper, RelativeLayout noticeLayout, VocTextView valueText1, VocTextView valueText2, VocTextView valueText3, VocTextView valueText4, VocTextView valueText5, VocTextView valueText6, VocTextView valueText7, VocTextView valueText8, VocTextView valueText9, VocTextView valueText10, RelativeLayout sectionLayout1, RelativeLayout sectionLayout2, ViewFlipper sectionFlipper, View dividerView) {
      // Must run first, as Java requires the super call before any field assignment;
      // localFieldCount sizes the runtime's tracking of observable fields.
      super(bindingComponent, root, localFieldCount);
      this.headerTextView = headerTextView;
      this.contentLayout = contentLayout;
      this.avatarImage = avatarImage;
      this.headerLayout = headerLayout;
      this.recyclerView = recyclerView;
      this.bannerLayout = bannerLayout;
      this.icon1 = icon1;
      this.icon2 = icon2;
      this.icon3 = icon3;
      this.icon4 = icon4;
      this.icon5 = icon5;
      this.icon6 = icon6;
      this.icon7 = icon7;
      this.icon8 = icon8;
      this.icon9 = icon9;
      this.statsLayout = statsLayout;
      this.statText1 = statText1;
      this.statText2 = statText2;
      this.statText3 = statText3;
      this.statText4 = statText4;
      this.menuLayout1 = menuLayout1;
      this.menuLayout2 = menuLayout2;
      this.menuLayout3 = menuLayout3;
      this.menuLayout4 = menuLayout4;
      this.menuLayout5 = menuLayout5;
      this.nameText = nameText;
      this.profileLayout = profileLayout;
      this.postsRecyclerView = postsRecyclerView;
      this.noticeFlipper = noticeFlipper;
      this.noticeLayout = noticeLayout;
      // The ten valueText views arrive in numeric order here, unlike their declarations.
      this.valueText1 = valueText1;
      this.valueText2 = valueText2;
      this.valueText3 = valueText3;
      this.valueText4 = valueText4;
      this.valueText5 = valueText5;
      this.valueText6 = valueText6;
      this.valueText7 = valueText7;
      this.valueText8 = valueText8;
      this.valueText9 = valueText9;
      this.valueText10 = valueText10;
      this.sectionLayout1 = sectionLayout1;
      this.sectionLayout2 = sectionLayout2;
      this.sectionFlipper = sectionFlipper;
      this.dividerView = dividerView;
   }

   /**
    * Binds an existing view from this layout using the default component.
    */
   public static FragmentXhnPersonalCenterBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static FragmentXhnPersonalCenterBinding bind(@NonNull View view, @Nullable Object component) {
      // The runtime picks the binding class from the layout id, and the cast assumes it is this
      // type.
      return (FragmentXhnPersonalCenterBinding)ViewDataBinding.bind(component, view, R.layout.fragment_xhn_personal_center);
   }

   @NonNull
   public static FragmentXhnPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static FragmentXhnPersonalCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // root gives the new view layout params, and attachToRoot decides whether the view is also
      // added to root.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static FragmentXhnPersonalCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (FragmentXhnPersonalCenterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xhn_personal_center, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static FragmentXhnPersonalCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // A null parent and a false attach flag yield a detached root with no parent layout params.
      return (FragmentXhnPersonalCenterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xhn_personal_center, (ViewGroup)null, false, component);
   }
}
