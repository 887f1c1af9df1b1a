/*
 * RecyclerView adapter that shows a list of view models using `BenHot24ItemView` rows. `setItems`
 * replaces the whole list and redraws everything. There is a single view type, so each row is
 * created the same way and filled through `BaseViewHolder.bind` with the item at its position. A
 * null or empty list shows no rows.
 */
package cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.viewModle.BenHot24ItemView;

import java.util.ArrayList;
import java.util.List;

public class BenHot24RecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * `setItems` stores the caller's list by reference rather than copying it.
     */
    public List<BaseViewModel> items = new ArrayList<BaseViewModel>();
    @Override
    public int getItemCount() {
        // A null list counts as zero items rather than throwing.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    public void setItems(List<BaseViewModel> baseRecyclerViewModels) {
        this.items = baseRecyclerViewModels;
        // A full data-set change is signalled, so every visible row is rebound without item
        // animations.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same constant, so `onCreateViewHolder` never has to branch on
        // `viewType`.
        return -1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows span the parent's width and take their height from their content.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        BenHot24ItemView itemView = new BenHot24ItemView(parent.getContext(), 0);
        itemView.setLayoutParams(params);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The position is checked against the current list, so a bind that runs after the list has
        // shrunk is skipped instead of throwing.
        if (items != null && position < items.size() && holder != null) {
            holder.bind(items.get(position));
        }
    }
}
