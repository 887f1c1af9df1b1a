/*
 * Displays complaint entries in a RecyclerView for the my-complaints screen. refreshItems swaps in
 * a new list and redraws all rows, and each ComplaintViewModel entry is rendered by a
 * ComplaintView inside a BaseViewHolder that binds the entry at that position.
 */
package cn.com.elrotor.mobile.xiangwen.mycomplaint;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintView;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyComplaintRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {
    private static final int VIEW_TYPE_COMPLAINT = 1;

    /**
     * Holds the caller's list reference after refreshItems rather than a copy, and may be set to
     * null that way, hence the null checks in getItemCount and onBindViewHolder.
     */
    public List<BaseViewModel> items = new ArrayList<>();

    @Override
    public void refreshItems(List<BaseViewModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (null != items && items.size() > 0)
            return this.items.size();
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof ComplaintViewModel) {
            return VIEW_TYPE_COMPLAINT;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Skips binding when the list is gone or shorter than the position, e.g. position 3 with
        // two items.
        if (items != null && position < items.size() && holder != null) {
            holder.bind(this.items.get(position));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_COMPLAINT) {
            return new BaseViewHolder(new ComplaintView(parent.getContext()));
        }
        else return null;
    }


}
