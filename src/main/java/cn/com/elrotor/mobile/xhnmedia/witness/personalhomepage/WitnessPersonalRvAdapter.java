/*
 * RecyclerView adapter that shows video items as WitnessVideoView rows and reports taps back
 * through IVideoClicked. It registers itself as each row's action listener, so a row's onAction
 * call becomes an index for videoClickListener. setItems swaps the whole list and rebinds
 * everything.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.xhnmedia.witness.home.IVideoClicked;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoView;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import java.util.List;

public class WitnessPersonalRvAdapter extends RecyclerView.Adapter<BaseViewHolder> implements IActionListener {

    public List<BaseViewModel> items;

    public static final int VIEW_TYPE_VIDEO = 1;
    public IVideoClicked videoClickListener;

    public WitnessPersonalRvAdapter(List<BaseViewModel> items, IVideoClicked videoClickListener) {
        this.items = items;
        this.videoClickListener = videoClickListener;
    }

    @Override
    public int getItemCount() {
        if (null != items && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only WitnessVideoViewModel items get a real type; anything else is marked -1.
        if (items.get(position) instanceof WitnessVideoViewModel) {
            return VIEW_TYPE_VIDEO;
        } else {
            return -1;
        }
    }

    @Override
    public void onAction(View view, BaseViewModel model) {

        if (videoClickListener != null) {
            // The index comes from the tapped view's tag, cast to Integer, not from the model
            // argument.
            videoClickListener.onVideoClicked((Integer) view.getTag());
        }
    }

    public void setItems(List<BaseViewModel> items) {
        this.items = items;
        // notifyDataSetChanged makes every visible row rebind from the new list.
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (null != items && items.size() > 0) {
            // The first item's isShouCang flag is applied to every video row this adapter creates.
            boolean isShouCang = items.get(0).isShouCang;

            if (viewType == VIEW_TYPE_VIDEO) {
                WitnessVideoView witnessVideoView = new WitnessVideoView(parent.getContext(), isShouCang);
                witnessVideoView.setLayoutParams(layoutParams);
                witnessVideoView.setActionListener(this);
                return new BaseViewHolder(witnessVideoView);
            }
        }

        // Reached when the list is null or empty, or when the type is not VIEW_TYPE_VIDEO.
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (null != items && position < items.size()) {
            // Sets the row's position on the view before binding, so a recycled view carries its
            // new position.
            if (holder.itemView instanceof WitnessVideoView) {
                ((WitnessVideoView) (holder.itemView)).setIndex(position);
            }
            final BaseViewModel viewModel = items.get(position);
            holder.bind(viewModel);
        }
    }
}
