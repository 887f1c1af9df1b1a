/*
 * RecyclerView adapter for the feedback list. Each ComplaintViewModel becomes a ComplaintView
 * inside a BaseViewHolder, and LatestFeedbackActivity replaces the whole list through refreshItems
 * after each refresh.
 */
package cn.com.elrotor.mobile.xiangwen.latestfeedback;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintView;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;

import java.util.ArrayList;
import java.util.List;

public class LatestFeedbackRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter{

    public List<BaseViewModel> items = new ArrayList<>();

    private final static int VIEW_TYPE_FEEDBACK = 1;

    public LatestFeedbackRecyclerViewAdapter() {
    }

    @Override
    public void refreshItems(List<BaseViewModel> viewModels) {
        // Stores the given list by reference, then redraws all rows because no finer change is
        // known.
        this.items = viewModels;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Only ComplaintViewModel items get type 1, the one type that onCreateViewHolder creates a
        // view for.
        if (items.get(position) instanceof ComplaintViewModel) {
            return VIEW_TYPE_FEEDBACK;
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Skips binding when the list is null, the position is past its end, or no holder was
        // given.
        if (items != null && position < items.size()) {
            if (holder != null) {
                holder.bind(items.get(position));
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_FEEDBACK) {
            return new BaseViewHolder(new ComplaintView(parent.getContext()));
        }

        return null;
    }
}
