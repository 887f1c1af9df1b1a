/*
 * A RecyclerView adapter whose items live in a public list that setItems replaces wholesale. It
 * binds only entries that are BaseViewModel into their holders. Subclasses supply the holders.
 */
package cn.com.elrotor.mobile.base.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 条目是 BaseViewHolder 的列表适配器：子类建视图，这里把 mItems 里的模型绑定上去。
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public List<BaseComposableModel> mItems = new ArrayList<>();
    protected List<BaseViewHolder> viewHolders = new ArrayList<>();

    /**
     * Keeps the caller's list itself, not a copy. Later edits to that list appear only at the next
     * notify. A null list gives an item count of zero.
     */
    public void setItems(List<BaseComposableModel> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Object item = mItems.get(position);
        // Items of other types leave the holder unbound, so it keeps whatever it last showed.
        if (item instanceof BaseViewModel) {
            holder.bind((BaseViewModel) item);
        }
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }
}
