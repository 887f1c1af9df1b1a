/*
 * Typed holder for eighteen views of the fragment_service_home layout, from the top bar and
 * refresh layout down to a tab strip and a wrapping view pager. Each reference is final and is set
 * once by the protected constructor, which a concrete subclass calls with the views it has looked
 * up. The inflate and bind factories fill in DataBindingUtil's default component when none is
 * given. They end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id
 * and cast the result to this type.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.zhengwu.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import xyz.santeri.wvp.WrappingViewPager;

public abstract class FragmentServiceHomeBinding extends ViewDataBinding {
    @NonNull
    public final TextView areaTv;
    @NonNull
    public final ImageButton commonRight;
    @NonNull
    public final ImageView commonUserHeadIv;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final FontTextView exploreToolbar;
    @NonNull
    public final MySmartTabLayout fragmentIndicatorTabLayout;
    /**
     * Pager from the wvp library, whose WrappingFragmentPagerAdapter is also the base of
     * fragmentAdapter.
     */
    @NonNull
    public final WrappingViewPager fragmentIndicatorViewpager;
    @NonNull
    public final FrameLayout headView;
    @NonNull
    public final RecyclerView horizontalRecyclerview;
    @NonNull
    public final View leftTag;
    /**
     * The layout's root view; the subclass passes bindings[0] here.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout pastRecordLayout;
    @NonNull
    public final LinearLayout proviceServiceLayout;
    @NonNull
    public final NestedScrollView scrollviewId;
    @NonNull
    public final RecyclerView serviceRecyclerview;
    @NonNull
    public final SmartRefreshLayout smartLayout;
    @NonNull
    public final LinearLayout topBar;
    @NonNull
    public final View topLine;

    /**
     * The parameters come in a fixed order that must match the subclass call exactly. Several
     * share a type (four LinearLayouts, two RecyclerViews, two plain Views), so a swap would still
     * compile but put the wrong view in a field.
     */
    protected FragmentServiceHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView areaTv, ImageButton commonRight, ImageView commonUserHeadIv
            , RelativeLayout contentLayout, FontTextView exploreToolbar
            , MySmartTabLayout fragmentIndicatorTabLayout, WrappingViewPager fragmentIndicatorViewpager
            , FrameLayout headView, RecyclerView horizontalRecyclerview, View leftTag
            , LinearLayout rootLayout, LinearLayout pastRecordLayout, LinearLayout proviceServiceLayout
            , NestedScrollView scrollviewId, RecyclerView serviceRecyclerview
            , SmartRefreshLayout smartLayout, LinearLayout topBar, View topLine
    ) {
        // _localFieldCount is the number of observable fields the subclass tracks; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.areaTv = areaTv;
        this.commonRight = commonRight;
        this.commonUserHeadIv = commonUserHeadIv;
        this.contentLayout = contentLayout;
        this.exploreToolbar = exploreToolbar;
        this.fragmentIndicatorTabLayout = fragmentIndicatorTabLayout;
        this.fragmentIndicatorViewpager = fragmentIndicatorViewpager;
        this.headView = headView;
        this.horizontalRecyclerview = horizontalRecyclerview;
        this.leftTag = leftTag;
        this.rootLayout = rootLayout;
        this.pastRecordLayout = pastRecordLayout;
        this.proviceServiceLayout = proviceServiceLayout;
        this.scrollviewId = scrollviewId;
        this.serviceRecyclerview = serviceRecyclerview;
        this.smartLayout = smartLayout;
        this.topBar = topBar;
        this.topLine = topLine;
    }

    @NonNull
    public static FragmentServiceHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentServiceHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both deprecated overloads take the component as a plain Object and end at inflateInternal
     * with this layout id.
     */
    @Deprecated
    @NonNull
    public static FragmentServiceHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot,
                                                     @Nullable Object component) {
        return (FragmentServiceHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_service_home
        , root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentServiceHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentServiceHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_service_home
        , null, false, component);
    }

    /**
     * Wraps a view that is already inflated from this layout instead of creating a new one.
     */
    public static FragmentServiceHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentServiceHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentServiceHomeBinding)ViewDataBinding.bind(component, view, R.layout.fragment_service_home);
    }
}
