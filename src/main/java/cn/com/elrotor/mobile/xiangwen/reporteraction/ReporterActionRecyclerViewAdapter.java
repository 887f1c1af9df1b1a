/*
 * Feeds a RecyclerView from a list of BaseViewModel items. It builds a
 * ReporterActionRecyclerViewItemView holder for each ReporterActionRecyclerViewItemViewModel and
 * binds the item at its position. refreshItems replaces the whole list and redraws every row.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemView;
import cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class ReporterActionRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter
{
    private static final int VIEW_TYPE_ITEM = 1;
    public List<BaseViewModel> items = new ArrayList<>();

    @Override
    public void refreshItems(List<BaseViewModel> baseViewModels) {
        // The caller's list is held by reference, not copied, so later changes to that list appear
        // at the next bind.
        items = baseViewModels;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return items != null && items.size() > 0?items.size():0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the item view model type maps to VIEW_TYPE_ITEM; every other item gets -1, for
        // which onCreateViewHolder returns null.
        if (items.get(position) instanceof ReporterActionRecyclerViewItemViewModel) {
            return VIEW_TYPE_ITEM;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // A position past the end of the list, or a null holder, is skipped rather than bound.
        if(items != null && position < items.size() && holder != null){
            holder.bind(items.get(position));
        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            return new BaseViewHolder(new ReporterActionRecyclerViewItemView(viewGroup.getContext()));
        }
        return null;
    }
}
