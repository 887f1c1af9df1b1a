/*
 * RecyclerView adapter that creates a CityTypeView for every row and binds the view model at that
 * position.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.city;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表的适配器：每个城市一格 CityTypeView。
 */
public class XiangWenCityTypeAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Never null: it starts empty, and setData replaces null with a new empty list, so
     * getItemCount cannot fail on it.
     */
    private List<BaseViewModel> items = new ArrayList<>();

    public void setData(List<BaseViewModel> items) {
        // The given list is stored as is, not copied, so later changes made by the caller show
        // after the next notify.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(new CityTypeView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
