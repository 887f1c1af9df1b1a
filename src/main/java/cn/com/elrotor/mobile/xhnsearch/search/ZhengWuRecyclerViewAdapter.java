/*
 * Shows a list of ZWItemViewModel entries in a RecyclerView, each as a ZWItemView inside a
 * BaseViewHolder. Each view is built with the isShouCang flag of the first entry and the keyword
 * held at that moment, so rows share both values from their creation on.
 */
package cn.com.elrotor.mobile.xhnsearch.search;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ZWItemView;
import cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ZWItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class ZhengWuRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<ZWItemViewModel> items;
    private String keyword = "";

    public ZhengWuRecyclerViewAdapter() {
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0)
            return items.size();
        else
            return 0;
    }

    public ZhengWuRecyclerViewAdapter(List<ZWItemViewModel> items) {
        this.items = items;
    }

    public void setItems(List<ZWItemViewModel> items) {
        // The first list is kept by reference; later lists are copied into a new ArrayList, so
        // later edits to the caller's list are not seen.
        if (this.items == null) this.items = items;
        else {
            this.items = new ArrayList<>();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (items != null && items.size() > 0) {
            // The flag is read from the first entry only and applied to the view created for any
            // position.
            boolean isShouCang = items.get(0).isShouCang;
            final ZWItemView itemView = new ZWItemView(parent.getContext(), isShouCang, keyword);
            itemView.setLayoutParams(params);
            return new BaseViewHolder(itemView);
        }
        return null;
    }

    /**
     * Only views created after this call receive the new keyword; existing rows keep the one
     * passed to their constructor.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
