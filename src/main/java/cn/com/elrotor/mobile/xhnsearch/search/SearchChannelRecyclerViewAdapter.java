/*
 * Shows a list of view models, each bound into a new ChannelView through BaseViewHolder. setItems
 * swaps in the list by reference and redraws every row, so a caller that changes that list later
 * must call setItems again.
 */
package cn.com.elrotor.mobile.xhnsearch.search;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.xhnsearch.search.channelview.ChannelView;

import java.util.List;

public class SearchChannelRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<BaseViewModel> models;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(new ChannelView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(models.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before setItems is first
        // called.
        if (models != null && models.size() > 0) {
            return models.size();
        }
        return 0;
    }

    public void setItems(List<BaseViewModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }
}
