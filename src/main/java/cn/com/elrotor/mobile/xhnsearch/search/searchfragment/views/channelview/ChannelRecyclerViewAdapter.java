/*
 * Supplies the rows of a channel list: each row is a fresh ChannelItemView, created with its
 * second-level refresh flag off and wrapped in a BaseViewHolder, while binding and other adapter
 * work are left to BaseRecyclerViewAdapter.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.elrotor.mobile.base.recyclerview.BaseRecyclerViewAdapter;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview.channelitemview.ChannelItemView;

import org.jetbrains.annotations.NotNull;

public class ChannelRecyclerViewAdapter  extends BaseRecyclerViewAdapter {

    public ChannelRecyclerViewAdapter() {
    }

    public ChannelRecyclerViewAdapter(int i) {
    }

    @NonNull
    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // The view type is not consulted, so every row gets the same ChannelItemView layout, built
        // from the parent's context.
        return new BaseViewHolder(new ChannelItemView(parent.getContext(),false));
    }
}
