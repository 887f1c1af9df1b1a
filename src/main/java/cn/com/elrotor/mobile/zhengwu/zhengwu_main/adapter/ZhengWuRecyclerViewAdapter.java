/*
 * Feeds a RecyclerView with ZWItemViewModel entries, wrapping each in a ZWItemView inside a
 * BaseViewHolder that binds the entry at its position. Each view is built with the current keyword
 * and with a flag read from the first entry, and it keeps both from the moment it is created.
 * Calling setKeyword before setItems therefore lets the keyword reach the views that the refresh
 * creates.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.zhengwu.views.ZWItemView;
import cn.com.elrotor.mobile.zhengwu.views.ZWItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class ZhengWuRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Stays null after the no-argument constructor until setItems runs, and getItemCount reports 0
     * for a null or empty list.
     */
    private List<ZWItemViewModel> items;
    private String keyword = "";

    public ZhengWuRecyclerViewAdapter() {
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    public ZhengWuRecyclerViewAdapter(List<ZWItemViewModel> items) {
        this.items = items;
    }

    /**
     * The first call keeps the given list itself. Later calls copy its entries into a new
     * ArrayList, so edits made to the passed list afterwards are not seen.
     */
    public void setItems(List<ZWItemViewModel> items) {
        if (this.items == null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (items != null && items.size() > 0) {
            // the first item decides whether the favourites layout is used
            boolean isShouCang = items.get(0).isShouCang;
            ZWItemView zwItemView = new ZWItemView(parent.getContext(), isShouCang, keyword);
            zwItemView.setLayoutParams(layoutParams);
            return new BaseViewHolder(zwItemView);
        }
        return null;
    }

    /**
     * Does not notify the RecyclerView, so views that already exist keep the old keyword.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
