/*
 * RecyclerView adapter with one view type: each SupportViewModel is shown in a SupportIView
 * wrapped in a BaseViewHolder. refreshItems swaps in the caller's list and redraws everything.
 */
package cn.com.elrotor.mobile.xhnmessage.mysupportlist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xhnmessage.mysupportlist.itemview.SupportIView;
import cn.com.elrotor.mobile.xhnmessage.mysupportlist.itemview.SupportViewModel;

import java.util.ArrayList;
import java.util.List;

public class MySupportListRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {

    private static final int itemViewType = 1;
    public List<BaseViewModel> items = new ArrayList<>();

    @Override
    public void refreshItems(List<BaseViewModel> items) {
        // Stores the caller's list itself, not a copy, so later changes the caller makes to that
        // list affect what is bound.
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        if (items.get(position) instanceof SupportViewModel) {
            return itemViewType;
        }
        return -1;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Skips binding when the list is null, the position is past its end, or no holder was
        // made.
        if (items != null && position < items.size()) {
            if (holder != null) {
                holder.bind(items.get(position));
            }
        }
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == itemViewType) {
            return new BaseViewHolder(new SupportIView(parent.getContext()));
        }
        return null;
    }
}
