/*
 * Supplies view holders for the service grid. Each holder wraps a ServiceItemView, and filling in
 * its data is left to BaseRecyclerViewAdapter.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.elrotor.mobile.base.recyclerview.BaseRecyclerViewAdapter;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.serviceitemview.ServiceItemView;

import org.jetbrains.annotations.NotNull;

public class ServiceRecyclerViewAdapter extends BaseRecyclerViewAdapter {
    public ServiceRecyclerViewAdapter() {
    }

    @NonNull
    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // A new ServiceItemView is built with the parent's context and a false flag for every
        // holder requested, whatever the viewType.
        return new BaseViewHolder(new ServiceItemView(parent.getContext(), false));
    }

    /**
     * The int argument is ignored, so this behaves like the no-arg constructor.
     */
    public ServiceRecyclerViewAdapter(int i) {
    }
}
