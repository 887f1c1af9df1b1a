/*
 * Holds direct references to the views of the activity_search_bsp layout. Through them the search
 * page reaches its search bar, suggestion panel, history and hot lists, result tabs and pager, and
 * filter options without repeated lookups. Instances come only from inflate or bind, which both
 * end in the private constructor. The constructor resolves every view once by id beneath the root
 * LinearLayout, and since every field is final, the references never change afterwards.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.xhnsearch.R;

import com.angcyo.tablayout.DslTabLayout;

/**
 * View binding of activity_search_bsp (the 犇视频 search page).
 */
public final class ActivitySearchBspBinding implements ViewBinding {
    /**
     * The inflated root, which getRoot returns. All the public view fields sit beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout searchBarLayout;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView btnClear;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final FrameLayout suggestionPanel;

    @NonNull
    public final ViewFlipper flipper;

    @NonNull
    public final LinearLayout historyLayout;

    @NonNull
    public final ImageView btnHistoryClear;

    @NonNull
    public final RecyclerView historyRecyclerView;

    @NonNull
    public final RecyclerView hotSearchRecyclerView;

    @NonNull
    public final DslTabLayout searchResultTabLayout;

    @NonNull
    public final LinearLayout searchFilterLayoutId;

    @NonNull
    public final TextView searchTypeText;

    @NonNull
    public final ViewPager mSearchResultViewPager;

    @NonNull
    public final LinearLayout searchOptionLayoutId;

    @NonNull
    public final LinearLayout searchFilterOptionTitleLayoutId;

    @NonNull
    public final TextView searchFilterOptionTitleText;

    @NonNull
    public final ImageView searchFilterOptionTitleIcon;

    @NonNull
    public final LinearLayout searchFilterOptionAllContentLayoutId;

    @NonNull
    public final TextView searchFilterOptionAllContentText;

    @NonNull
    public final ImageView searchFilterOptionAllContentIcon;

    /**
     * Looks up each view once by id beneath the root. Later calls on the binding reuse these
     * references instead of searching the tree again.
     */
    private ActivitySearchBspBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.searchBarLayout = rootView.findViewById(R.id.searchBarLayout);
        this.etSearch = rootView.findViewById(R.id.etSearch);
        this.btnClear = rootView.findViewById(R.id.btnClear);
        this.btnCancel = rootView.findViewById(R.id.btnCancel);
        this.suggestionPanel = rootView.findViewById(R.id.suggestionPanel);
        this.flipper = rootView.findViewById(R.id.flipper);
        this.historyLayout = rootView.findViewById(R.id.historyLayout);
        this.btnHistoryClear = rootView.findViewById(R.id.btnHistoryClear);
        this.historyRecyclerView = rootView.findViewById(R.id.historyRecyclerView);
        this.hotSearchRecyclerView = rootView.findViewById(R.id.hotSearchRecyclerView);
        this.searchResultTabLayout = rootView.findViewById(R.id.searchResultTabLayout);
        // Snake-case layout ids such as search_filter_layout_id map to camel-case fields such as
        // searchFilterLayoutId.
        this.searchFilterLayoutId = rootView.findViewById(R.id.search_filter_layout_id);
        this.searchTypeText = rootView.findViewById(R.id.searchTypeText);
        this.mSearchResultViewPager = rootView.findViewById(R.id.mSearchResultViewPager);
        this.searchOptionLayoutId = rootView.findViewById(R.id.search_option_layout_id);
        this.searchFilterOptionTitleLayoutId = rootView.findViewById(R.id.search_filter_option_title_layout_id);
        this.searchFilterOptionTitleText = rootView.findViewById(R.id.searchFilterOptionTitleText);
        this.searchFilterOptionTitleIcon = rootView.findViewById(R.id.searchFilterOptionTitleIcon);
        this.searchFilterOptionAllContentLayoutId = rootView.findViewById(R.id.search_filter_option_all_content_layout_id);
        this.searchFilterOptionAllContentText = rootView.findViewById(R.id.searchFilterOptionAllContentText);
        this.searchFilterOptionAllContentIcon = rootView.findViewById(R.id.searchFilterOptionAllContentIcon);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchBspBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. Nothing is attached, and root layout attributes that need a
        // parent container are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBspBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Always inflated unattached, and attaching happens afterwards through addView. This way
        // bind gets the layout's own root rather than the parent that inflate would return when
        // attaching.
        View root = inflater.inflate(R.layout.activity_search_bsp, parent, false);
        // When attachToParent is true, a non-null parent must be passed, since addView is called
        // on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchBspBinding bind(@NonNull View rootView) {
        // Casts without checking, so a root that is not a LinearLayout throws ClassCastException
        // here.
        return new ActivitySearchBspBinding((LinearLayout) rootView);
    }
}
