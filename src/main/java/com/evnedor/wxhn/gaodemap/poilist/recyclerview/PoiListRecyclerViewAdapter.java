/*
 * Shows a list of places as RecyclerView rows, each inflated from recyclerview_item_poi with data
 * binding and filled from a PoiItemModel. The caller hands over the full list through
 * refreshItems, which swaps in a private copy and redraws every row. onCreateViewHolder wraps a
 * fresh binding in a Holder. onBindViewHolder sets the model and the rating bar, then adds a click
 * handler that routes through ARouter to the detail path.
 */
package com.evnedor.wxhn.gaodemap.poilist.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.router.GaodeMapRouter;
import cn.com.elrotor.mobile.common.router.gaodemapservice.PoiItemModel;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evnedor.wxhn.gaodemap.R;
import com.evnedor.wxhn.gaodemap.databinding.RecyclerviewItemPoiBinding;
import com.evnedor.wxhn.gaodemap.lifeservice.PoiDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The POI list's rows (recyclerview_item_poi): picture, name, rating, address and distance; a tap opens the place's
 * detail page. Written from its callers (GaodelPoiListFragment: new, refreshItems with the whole list so far).
 */
public class PoiListRecyclerViewAdapter extends RecyclerView.Adapter<PoiListRecyclerViewAdapter.Holder> implements NewsListAdapter {
    /**
     * Starts empty, so getItemCount is 0 until the first refreshItems call replaces it.
     */
    private List<BaseViewModel> items = new ArrayList<>();

    @Override
    public void refreshItems(List<BaseViewModel> items) {
        // Copies the list so later changes to the caller's list can't shift rows without a notify;
        // passing a null list throws here.
        this.items = new ArrayList<>(items);
        // Redraws every row, since no per-item difference is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerviewItemPoiBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.recyclerview_item_poi, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Every item must be a PoiItemModel; any other BaseViewModel throws ClassCastException
        // here.
        PoiItemModel item = (PoiItemModel) items.get(position);
        holder.binding.setPoiItem(item);
        // GaodeMapPoiSearch keeps the place's rating in distance
        holder.binding.ratingBar.setRating(item.distance == null ? 0 : item.distance);
        // Applies the bound values now instead of on the next frame, so a recycled row never
        // briefly shows the previous place.
        holder.binding.executePendingBindings();
        // The listener is replaced on every bind and captures this position's item, so a recycled
        // row opens the entry it now shows.
        holder.itemView.setOnClickListener(v -> ARouter.getInstance().build(GaodeMapRouter.POI_DETAIL_PATH)
                .withString(PoiDetailActivity.POI_ITEM_KEY, item.cityName)
                .navigation(v.getContext()));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final RecyclerviewItemPoiBinding binding;

        Holder(RecyclerviewItemPoiBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
