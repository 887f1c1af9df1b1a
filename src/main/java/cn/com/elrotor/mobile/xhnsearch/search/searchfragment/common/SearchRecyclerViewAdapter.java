/*
 * The search-results adapter, which adds seven item view types to the base news-list adapter.
 * getItemViewType maps each item's view-model class to a private type constant, checked in a fixed
 * order, and defers to the base type for any other item. onCreateViewHolder builds the matching
 * custom view with full width and wrap-content height, wraps it in a BaseViewHolder, adds the
 * holder to the inherited viewHolders list and returns it. Unrecognised types, and every call made
 * while items is null or empty, go to the base class.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.common;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview.ActivityView;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview.ActivityViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview.SearchResultChannelView;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview.SearchResultChannelViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview.LabelView;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview.LabelViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview.LeaderView;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview.LeaderViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.recommendview.RecommendView;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.recommendview.RecommendViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.SearchResultServiceView;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.SearchResultServiceViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.tryallcontentview.TryAllContentView;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.tryallcontentview.TryAllContentViewModel;

import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListRecyclerViewAdapter;

public class SearchRecyclerViewAdapter extends BaseNewsListRecyclerViewAdapter {

    /**
     * The values count down from 0xFFFF, giving 65535 to 65529. onCreateViewHolder tests them
     * before deferring, so a base-class view type equal to one of these values would get a search
     * view here.
     */
    private static final int VIEW_TYPE_CHANNEL = 0xFFFF;
    private static final int VIEW_TYPE_SERVICE = 0xFFFF - 1;
    private static final int VIEW_TYPE_LABEL = 0xFFFF - 2;
    private static final int         VIEW_TYPE_ACTIVITY = 0xFFFF-3;
    private static final int         VIEW_TYPE_LEADER = 0xFFFF-4;
    private static final int         VIEW_TYPE_RECOMMEND = 0xFFFF-5;
    private static final int     VIEW_TYPE_TRY_ALL = 0xFFFF-6;

    public SearchRecyclerViewAdapter() {
        super(null);
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in this order and the first instanceof match wins; position must be a
        // valid index into items.
        if (items.get(position) instanceof SearchResultChannelViewModel) {
            return VIEW_TYPE_CHANNEL;
        } else if (items.get(position) instanceof SearchResultServiceViewModel) {
            return VIEW_TYPE_SERVICE;
        } else if (items.get(position) instanceof LabelViewModel) {
            return VIEW_TYPE_LABEL;
        }else if   (items.get(position) instanceof  ActivityViewModel) {
            return  VIEW_TYPE_ACTIVITY;
        }else if   (items.get(position) instanceof LeaderViewModel) {
            return  VIEW_TYPE_LEADER;
        }else if   (items.get(position) instanceof RecommendViewModel) {
            return  VIEW_TYPE_RECOMMEND;
        }else if   (items.get(position) instanceof TryAllContentViewModel) {
            return  VIEW_TYPE_TRY_ALL;
        }
        // Any item that is none of the seven model classes gets the base adapter's view type.
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder baseViewHolder;
        // A new LayoutParams is made on each call and given to whichever view is built, so each
        // row fills the RecyclerView's width and wraps its content height.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With items null or empty, every view type, including these seven, is created by the base
        // class.
        if (items != null && items.size() > 0) {
            if (viewType == VIEW_TYPE_CHANNEL) {
                SearchResultChannelView searchResultChannelView = new SearchResultChannelView(parent.getContext());
                searchResultChannelView.setLayoutParams(layoutParams);
                baseViewHolder = new BaseViewHolder(searchResultChannelView);
                // Each branch keeps its holder in the inherited viewHolders list before returning
                // it, so the list holds every holder this method creates.
                viewHolders.add(baseViewHolder);
                return baseViewHolder;
            } else if (viewType == VIEW_TYPE_SERVICE) {
                SearchResultServiceView searchResultServiceView = new SearchResultServiceView(parent.getContext());
                searchResultServiceView.setLayoutParams(layoutParams);
                baseViewHolder = new BaseViewHolder(searchResultServiceView);
                viewHolders.add(baseViewHolder);
                return baseViewHolder;
            } else if (viewType == VIEW_TYPE_LABEL) {
                LabelView searchResultLabelView = new LabelView(parent.getContext());
                searchResultLabelView.setLayoutParams(layoutParams);
                baseViewHolder = new BaseViewHolder(searchResultLabelView);
                viewHolders.add(baseViewHolder);
                return baseViewHolder;
            }else if  (viewType == VIEW_TYPE_ACTIVITY) {
                ActivityView  activityView = new ActivityView(parent.getContext());
                activityView.setLayoutParams(layoutParams);
                baseViewHolder = new BaseViewHolder(activityView);
                viewHolders.add(baseViewHolder);
                return baseViewHolder;
            }else if (viewType == VIEW_TYPE_LEADER){
                LeaderView leaderView = new LeaderView(parent.getContext());
                leaderView.setLayoutParams(layoutParams);
                baseViewHolder = new BaseViewHolder(leaderView);
                viewHolders.add(baseViewHolder);
                return baseViewHolder;
            }else if (viewType == VIEW_TYPE_RECOMMEND){
                RecommendView recommendView = new RecommendView(parent.getContext());
                recommendView.setLayoutParams(layoutParams);
                baseViewHolder = new BaseViewHolder(recommendView);
                viewHolders.add(baseViewHolder);
                return baseViewHolder;
            }else if (viewType == VIEW_TYPE_TRY_ALL){
                TryAllContentView tryAllContentView = new TryAllContentView(parent.getContext());
                tryAllContentView.setLayoutParams(layoutParams);
                baseViewHolder = new BaseViewHolder(tryAllContentView);
                viewHolders.add(baseViewHolder);
                return baseViewHolder;
            }
        }

        // Reached for unrecognised types and for an empty or null item list.
        return super.onCreateViewHolder(parent, viewType);
    }
}
