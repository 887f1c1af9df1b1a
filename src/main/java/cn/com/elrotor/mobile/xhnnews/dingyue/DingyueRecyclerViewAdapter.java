/*
 * Feeds the panel's lower list with one TitleGridView per category. Every model in the list is
 * cast to TitleGridViewModel when bound, so the list must hold only that type. All rows share one
 * view type and the same item click listener. That listener receives the tapped grid as its
 * parent, which tells a handler which category the tap came from.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.TitleGridView;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.TitleGridViewModel;

import java.util.List;

/**
 * 订阅面板下部的分类列表：每个分类一行（TitleGridView：标题 + 该分类未订阅的频道网格）。
 */
public class DingyueRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<BaseViewModel> models;
    private final AdapterView.OnItemClickListener itemClickListener;

    public DingyueRecyclerViewAdapter(List<BaseViewModel> models, RecyclerView.RecycledViewPool pool,
                                      AdapterView.OnItemClickListener itemClickListener) {
        this.models = models;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TitleGridView view = new TitleGridView(parent.getContext());
        // Full width with wrap-content height lets each row grow to its whole grid, since the grid
        // measures to its content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The holder
        // keeps nothing beyond itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TitleGridView) holder.itemView).setData((TitleGridViewModel) models.get(position), itemClickListener);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
