/*
 * Feeds the brief list's RecyclerView from a list of BaseViewModel entries. Each
 * ComplaintBriefRecyclerViewItemViewModel maps to the single VIEW_TYPE_ITEM, which is drawn by a
 * ComplaintBriefRecyclerViewItemView wrapped in a BaseViewHolder.
 */
package cn.com.elrotor.mobile.xiangwen.complaintbrief;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xiangwen.complaintbrief.itemview.ComplaintBriefRecyclerViewItemView;
import cn.com.elrotor.mobile.xiangwen.complaintbrief.itemview.ComplaintBriefRecyclerViewItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class ComplaintBriefRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {

    private static final int VIEW_TYPE_ITEM = 1;
    public List<BaseViewModel> items = new ArrayList<>();


    @Override
    public void refreshItems(List<BaseViewModel> items) {
        // The caller's list is kept by reference rather than copied, and notifyDataSetChanged
        // rebinds every visible row.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so a null passed to refreshItems shows an empty list.
        return  items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only ComplaintBriefRecyclerViewItemViewModel entries map to VIEW_TYPE_ITEM; any other
        // entry gets -1.
        if (items.get(position) instanceof ComplaintBriefRecyclerViewItemViewModel){
            return VIEW_TYPE_ITEM;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Binds only when the position is still inside the current list, which guards against a
        // list that has been replaced between counting and binding.
        if (items != null && position < items.size() && holder != null){
            holder.bind(items.get(position));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM){
            return new BaseViewHolder(new ComplaintBriefRecyclerViewItemView(parent.getContext()));
        }
        return null;
    }
}
