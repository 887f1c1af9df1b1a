/*
 * Single-type RecyclerView adapter that renders SYSMessageViewModel items as SYSMessageIView rows
 * inside a BaseViewHolder; refreshItems replaces the whole list and redraws.
 */
package cn.com.elrotor.mobile.xhnmessage.sysmessage;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xhnmessage.sysmessage.itemview.SYSMessageIView;
import cn.com.elrotor.mobile.xhnmessage.sysmessage.itemview.SYSMessageViewModel;

import java.util.ArrayList;
import java.util.List;

public class SYSMessageListRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {

    private static final int itemViewType = 1;
    public List<BaseViewModel> items = new ArrayList<>();

    @Override
    public void refreshItems(List<BaseViewModel> items) {
        // Keeps a reference to the given list rather than a copy; notifyDataSetChanged then
        // rebinds every visible row.
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Only this class maps to type 1, the one value onCreateViewHolder builds a view for.
        if (items.get(position) instanceof SYSMessageViewModel) {
            return itemViewType;
        }
        return -1;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Guards against a null list, an out-of-range position and a null holder before binding.
        if (items != null && position < items.size()) {
            if (holder != null) {
                holder.bind(items.get(position));
            }
        }
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == itemViewType) {
            return new BaseViewHolder(new SYSMessageIView(parent.getContext()));
        }
        return null;
    }
}
