/*
 * Declares the typed views of the personal home layout and the static factories that produce a
 * binding for it. The views run from the head image, vipIm, user name and opus count down to the
 * tab strip, its underline and the pager. Factories without a component argument delegate to the
 * deprecated overloads with DataBindingUtil.getDefaultComponent, and those call the library's
 * inflateInternal or bind with the layout resource. Field values come only from the protected
 * constructor, so a concrete subclass must supply all twelve views.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.R;

public abstract class FragmentWitnessPersonalHomeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView centerHeadImg;
    @NonNull
    public final cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout tabLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout opusLayout;
    @NonNull
    public final android.widget.TextView opusNum;
    @NonNull
    public final android.widget.FrameLayout personalLayout;
    @NonNull
    public final cn.com.elrotor.mobile.xhnmedia.witness.home.views.NestedScrollLayout scrollview;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final android.view.View tablayoutUnderline;
    @NonNull
    public final android.widget.LinearLayout innerLayout;
    @NonNull
    public final android.widget.TextView userNameTv;
    @NonNull
    public final android.widget.ImageView vipIm;
    /**
     * Twelve views arrive in declaration order and are stored unchanged; _localFieldCount tells
     * the library how many observable fields to track, and the shown subclass passes 0.
     */
    protected FragmentWitnessPersonalHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView centerHeadImg
        , cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout tabLayout
        , androidx.viewpager.widget.ViewPager viewPager
        , android.widget.FrameLayout rootLayout
        , android.widget.LinearLayout opusLayout
        , android.widget.TextView opusNum
        , android.widget.FrameLayout personalLayout
        , cn.com.elrotor.mobile.xhnmedia.witness.home.views.NestedScrollLayout scrollview
        , android.view.View tablayoutUnderline
        , android.widget.LinearLayout innerLayout
        , android.widget.TextView userNameTv
        , android.widget.ImageView vipIm
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerHeadImg = centerHeadImg;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.rootLayout = rootLayout;
        this.opusLayout = opusLayout;
        this.opusNum = opusNum;
        this.personalLayout = personalLayout;
        this.scrollview = scrollview;
        this.tablayoutUnderline = tablayoutUnderline;
        this.innerLayout = innerLayout;
        this.userNameTv = userNameTv;
        this.vipIm = vipIm;
    }

    /**
     * Same as the four-argument overload with the default component; with attachToRoot false the
     * view is inflated with the parent's layout parameters but not added to it.
     */
    @NonNull
    public static FragmentWitnessPersonalHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent: the returned root view has no layout parameters until it is added somewhere.
     */
    @NonNull
    public static FragmentWitnessPersonalHomeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from fragment_witness_personal_home rather than creating one.
     */
    public static FragmentWitnessPersonalHomeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWitnessPersonalHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentWitnessPersonalHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_witness_personal_home, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static FragmentWitnessPersonalHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (FragmentWitnessPersonalHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_witness_personal_home, null, false, component);
    }
    /**
     * The cast assumes the view came from this layout; the resource id tells the library which
     * layout to resolve it against.
     */
    @Deprecated
    public static FragmentWitnessPersonalHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWitnessPersonalHomeBinding)bind(component, view, cn.com.elrotor.mobile.xhnmedia.R.layout.fragment_witness_personal_home);
    }
}
