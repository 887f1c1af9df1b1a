/*
 * Adapts a mixed list of view models into rows, choosing one of four custom views for each item by
 * its runtime type. getItemViewType maps each model to a code, onCreateViewHolder builds the
 * matching view for that code, and onBindViewHolder hands the model to the holder. The list is
 * swapped wholesale through refreshItems, and then the whole data set is redrawn.
 */
package cn.com.elrotor.mobile.xiangwen.consumerprotection.fragment;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintView;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;
import cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastView;
import cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastViewModel;
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.GridViewPagerView;
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.GridViewPagerViewModel;
import cn.com.elrotor.mobile.xiangwen.home.views.summaryview.SummaryView;
import cn.com.elrotor.mobile.xiangwen.home.views.summaryview.SummaryViewModel;

import java.util.ArrayList;
import java.util.List;

public class CustomerProtectionViewPagerFragmentRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {
    /**
     * These codes only have to differ from each other; they link getItemViewType to
     * onCreateViewHolder.
     */
    private final static int VIEW_TYPE_SUMMARY = 1;
    private final static int VIEW_TYPE_GRID = 2;
    private final static int VIEW_TYPE_BROADCAST = 3;
    private final static int VIEW_TYPE_COMPLAINT = 4;

    /**
     * Public, and reassigned by refreshItems, so it can end up being the caller's list or null.
     */
    public List<BaseViewModel> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        // Null and empty both count as zero rows. This also keeps RecyclerView from asking
        // getItemViewType about a null list.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in this order and the first match wins, so a model that is an instance of
        // two of these types gets the earlier code.
        if (items.get(position) instanceof SummaryViewModel) {
            return VIEW_TYPE_SUMMARY;
        } else if (items.get(position) instanceof GridViewPagerViewModel) {
            return VIEW_TYPE_GRID;
        } else if (items.get(position) instanceof BroadcastViewModel) {
            return VIEW_TYPE_BROADCAST;
        } else if (items.get(position) instanceof ComplaintViewModel) {
            return VIEW_TYPE_COMPLAINT;
        }
        // Models of any other type get -1, which matches none of the codes in onCreateViewHolder.
        return -1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Skips binding when the position is past the current list, when the list is null, or when
        // no holder was built.
        if (items != null && position < items.size() && holder != null) {
            holder.bind(items.get(position));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each code builds a fresh view using the parent's context, so rows pick up the hosting
        // screen's theme.
        if (viewType==VIEW_TYPE_SUMMARY) {
            return new BaseViewHolder(new SummaryView(parent.getContext()));
        }
        if (viewType==VIEW_TYPE_GRID) {
            return new BaseViewHolder(new GridViewPagerView(parent.getContext()));
        }
        if (viewType==VIEW_TYPE_BROADCAST) {
            return new BaseViewHolder(new BroadcastView(parent.getContext()));
        }
        if (viewType==VIEW_TYPE_COMPLAINT) {
            return new BaseViewHolder(new ComplaintView(parent.getContext()));
        }
        return null;
    }

    @Override
    public void refreshItems(List<BaseViewModel> baseViewModels) {
        // Keeps the caller's list itself rather than a copy. Later changes the caller makes to
        // that list show up here without a new notification.
        items = baseViewModels;
        notifyDataSetChanged();
    }
}
