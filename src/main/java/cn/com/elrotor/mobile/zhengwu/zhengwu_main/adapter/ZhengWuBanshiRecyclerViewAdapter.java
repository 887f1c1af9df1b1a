/*
 * Renders ZhengWuBanShiListItemViewMode items as ZhengwuBanshiListItemView rows built in code and
 * hands each item to the holder's bind. A null or empty list reports zero rows.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.zhengwu.views.ZhengWuBanShiListItemViewMode;
import cn.com.elrotor.mobile.zhengwu.views.ZhengwuBanshiListItemView;

import java.util.List;

public class ZhengWuBanshiRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<ZhengWuBanShiListItemViewMode> items;

    public ZhengWuBanshiRecyclerViewAdapter(List<ZhengWuBanShiListItemViewMode> datas) {
        this.items = datas;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows take the full width, and their height wraps the row's content.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not reached while getItemCount is zero, since RecyclerView then asks for no holders.
        if (items == null || items.size() <= 0) {
            return null;
        }
        boolean isShouCangMode;
        // Every row uses the first item's isShouCang flag, so all views of one list share a single
        // mode; items with a different flag still get that view.
        isShouCangMode = items.get(0).isShouCang;
        ZhengwuBanshiListItemView zhengwuBanshiListItemView = new ZhengwuBanshiListItemView(parent.getContext(), isShouCangMode);
        zhengwuBanshiListItemView.setLayoutParams(lp);
        return new BaseViewHolder(zhengwuBanshiListItemView);
    }
}
