/*
 * RecyclerView adapter over a list of BaseViewModel items. refreshItems swaps in a whole new list
 * and redraws every row. Only TougaoViewModel items get view type 1, which creates a
 * BaseViewHolder wrapping a TougaoIView. onBindViewHolder hands each item to its holder's bind.
 */
package cn.com.elrotor.mobile.xhnmessage.tougao;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xhnmessage.tougao.itemview.TougaoIView;
import cn.com.elrotor.mobile.xhnmessage.tougao.itemview.TougaoViewModel;

import java.util.ArrayList;
import java.util.List;

public class TougaoListRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {

    private static final int VIEW_TYPE_TOUGAO = 1;
    public List<BaseViewModel> items = new ArrayList<>();

    @Override
    public void refreshItems(List<BaseViewModel> newsListItemViewModels) {
        // Keeps the caller's list reference, so later changes to that list show up at the next
        // redraw.
        this.items = newsListItemViewModels;

        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items != null && items.size() > 0 ? items.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof TougaoViewModel) {
            return VIEW_TYPE_TOUGAO;
        } else {
            // Any other item type gets -1, and onCreateViewHolder returns null for that type.
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Skips binding when the list is null, the position is past the end, or the holder is
        // null.
        if (items != null && position < items.size() && holder != null) {
            holder.bind(items.get(position));
        }
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_TOUGAO) {
            return new BaseViewHolder(new TougaoIView(parent.getContext()));
        } else {
            return null;
        }
    }
}
