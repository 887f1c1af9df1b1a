/*
 * Renders followed-complaint entries in a RecyclerView. refreshItems stores the new list and
 * redraws every row, getItemViewType marks ComplaintViewModel entries as type 1, and
 * onCreateViewHolder wraps a ComplaintView in a BaseViewHolder that binds each entry.
 */
package cn.com.elrotor.mobile.xiangwen.myfollowedcomplaint;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintView;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyFollowedComplaintRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {
    private static final int VIEW_TYPE_COMPLAINT = 1;

    /**
     * refreshItems stores the given reference without copying, so it may become null, which
     * getItemCount treats as zero items.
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
        if (items != null && position < items.size() && holder != null) {
            // A position at or past the list's end, e.g. 2 for a two-item list, is skipped rather
            // than bound.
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
