/*
 * Gives typed access to the views of the activity_search_v2 layout, such as the search edit field
 * and its buttons, the history and hot-search recycler views, the result tab layout, the filter
 * option rows and the result ViewPager. Instances come from the static bind and inflate factories,
 * which all end in ViewDataBinding with this layout id and cast the result. The concrete subclass
 * pulls each view out of the inflated hierarchy and passes it to the constructor. Every view field
 * is final and assigned once there, so callers read the fields directly after creation.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.widget.VocAutoCompleteTextView;
import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.SearchNestedScrollview;

import com.angcyo.tablayout.DslTabLayout;

public abstract class ActivitySearchV2Binding extends ViewDataBinding {

    @NonNull
    public final VocTextView activityId;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final ImageView historyClearButton;

    @NonNull
    public final VocTextView searchButton;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final VocAutoCompleteTextView searchEdit;

    @NonNull
    public final VocTextView editorId;

    @NonNull
    public final LinearLayout favoriteListParent;

    @NonNull
    public final ViewFlipper flipper;

    @NonNull
    public final LinearLayout historyFrameLayout;

    @NonNull
    public final ScrollDisabledRecyclerView historyRecyclerView;

    @NonNull
    public final LinearLayout hotSearchListLayout;

    @NonNull
    public final ScrollDisabledRecyclerView hotSearchRecyclerView;

    @NonNull
    public final ViewPager resultViewPager;

    /**
     * The layout's root view itself, which the implementation passes in from slot 0 of its mapped
     * views.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final ImageView filterAllContentImage;

    @NonNull
    public final LinearLayout filterAllContentLayout;

    @NonNull
    public final VocTextView filterAllContentText;

    @NonNull
    public final ImageView filterTitleImage;

    @NonNull
    public final LinearLayout filterTitleLayout;

    @NonNull
    public final VocTextView filterTitleText;

    @NonNull
    public final SearchNestedScrollview nestedScrollView;

    @NonNull
    public final LinearLayout optionLayout;

    @NonNull
    public final DslTabLayout resultTabLayout;

    @NonNull
    public final LinearLayout topBar;

    @NonNull
    public final VocTextView selectText;

    @NonNull
    public final VocTextView videoId;

    @NonNull
    public final ImageView vocChatImage;

    @NonNull
    public final VocTextView xhnHaoId;

    @NonNull
    public final VocTextView xiangwenId;

    @NonNull
    public final VocTextView zhuantiId;

    /**
     * Filled from the view whose id is zonghe_id, slot 16 in the implementation's table.
     */
    @NonNull
    public final VocTextView zonghe_Id;

    /**
     * Each argument is stored into the field of the same name without checks, so callers must give
     * them in exactly this order. Many parameters share a type, the VocTextView ones for instance,
     * so a misordered call still compiles but attaches the wrong view to a field.
     */
    public ActivitySearchV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        VocTextView activityId, ImageView clearButton, ImageView historyClearButton,
        VocTextView searchButton, ImageButton backButton, VocAutoCompleteTextView searchEdit,
        VocTextView editorId, LinearLayout favoriteListParent, ViewFlipper flipper,
        LinearLayout historyFrameLayout, ScrollDisabledRecyclerView historyRecyclerView,
        LinearLayout hotSearchListLayout, ScrollDisabledRecyclerView hotSearchRecyclerView,
        ViewPager resultViewPager, LinearLayout rootLayout, LinearLayout filterLayout,
        ImageView filterAllContentImage, LinearLayout filterAllContentLayout,
        VocTextView filterAllContentText, ImageView filterTitleImage,
        LinearLayout filterTitleLayout, VocTextView filterTitleText,
        SearchNestedScrollview nestedScrollView, LinearLayout optionLayout,
        DslTabLayout resultTabLayout, LinearLayout topBar, VocTextView selectText,
        VocTextView videoId, ImageView vocChatImage, VocTextView xhnHaoId, VocTextView xiangwenId,
        VocTextView zhuantiId, VocTextView zonghe_Id) {
        // The base class records the component, the root view and the count of observed local
        // fields, and the subclass in this document passes 0 for that count.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityId = activityId;
        this.clearButton = clearButton;
        this.historyClearButton = historyClearButton;
        this.searchButton = searchButton;
        this.backButton = backButton;
        this.searchEdit = searchEdit;
        this.editorId = editorId;
        this.favoriteListParent = favoriteListParent;
        this.flipper = flipper;
        this.historyFrameLayout = historyFrameLayout;
        this.historyRecyclerView = historyRecyclerView;
        this.hotSearchListLayout = hotSearchListLayout;
        this.hotSearchRecyclerView = hotSearchRecyclerView;
        this.resultViewPager = resultViewPager;
        this.rootLayout = rootLayout;
        this.filterLayout = filterLayout;
        this.filterAllContentImage = filterAllContentImage;
        this.filterAllContentLayout = filterAllContentLayout;
        this.filterAllContentText = filterAllContentText;
        this.filterTitleImage = filterTitleImage;
        this.filterTitleLayout = filterTitleLayout;
        this.filterTitleText = filterTitleText;
        this.nestedScrollView = nestedScrollView;
        this.optionLayout = optionLayout;
        this.resultTabLayout = resultTabLayout;
        this.topBar = topBar;
        this.selectText = selectText;
        this.videoId = videoId;
        this.vocChatImage = vocChatImage;
        this.xhnHaoId = xhnHaoId;
        this.xiangwenId = xiangwenId;
        this.zhuantiId = zhuantiId;
        this.zonghe_Id = zonghe_Id;
    }

    /**
     * Binds to a view already inflated from activity_search_v2, using the default component from
     * DataBindingUtil.
     */
    public static ActivitySearchV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySearchV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to build, and the cast expects
        // that class to be this one.
        return (ActivitySearchV2Binding) ViewDataBinding.bind(component, view, R.layout.activity_search_v2);
    }

    @NonNull
    public static ActivitySearchV2Binding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form goes through the two-argument overload, which inflates with no
        // parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Adds the default component and defers to the four-argument overload, where inflation
        // happens.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySearchV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true the inflated tree is added to parent. When it is false,
        // parent only supplies layout parameters.
        return (ActivitySearchV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_v2, parent,
            attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySearchV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root view gets no layout
        // parameters from a container until the caller adds it somewhere.
        return (ActivitySearchV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_v2, null,
            false, component);
    }

}
