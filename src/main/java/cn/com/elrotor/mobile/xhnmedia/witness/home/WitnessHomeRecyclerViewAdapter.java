/*
 * RecyclerView adapter that shows each WitnessVideoViewModel as a WitnessVideoView and passes
 * clicks to an IVideoClicked listener as a position. onBindViewHolder sets the row position on the
 * view before binding the model. onAction then reads that row's position back from the clicked
 * view's tag. setData swaps the whole list and redraws everything.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoView;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import java.util.List;

/**
 * 视频
 */
public class WitnessHomeRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements IActionListener {
    /**
     * Held by reference rather than copied, so changes made to the caller's list show up on the
     * next redraw.
     */
    private List<BaseViewModel> items;
    private IVideoClicked videoClickedListener;

    private static final int VIEW_TYPE_VIDEO = 1;

    public WitnessHomeRecyclerViewAdapter(List<BaseViewModel> items, IVideoClicked videoClickedListener) {
        this.items = items;
        this.videoClickedListener = videoClickedListener;
    }

    public void setData(List<BaseViewModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only WitnessVideoViewModel items get VIEW_TYPE_VIDEO. Every other item gets -1, which
        // has no matching branch in onCreateViewHolder.
        if (items.get(position) instanceof WitnessVideoViewModel) {//视频
            return VIEW_TYPE_VIDEO;
        }
        return -1;
    }

    @Override
    public void onAction(View v, BaseViewModel viewModel) {
        if (videoClickedListener != null) {
            // The position comes from the view's tag cast to Integer, not from the viewModel
            // argument.
            videoClickedListener.onVideoClicked((Integer) v.getTag());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Skips positions beyond the current list, for example after setData has passed in a
        // shorter list.
        if (items != null && position < items.size()) {
            ((WitnessVideoView) holder.itemView).setIndex(position);
            holder.bind(items.get(position));
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (items != null && items.size() > 0) {
            // The collection flag is read from the first item only and applied to every view this
            // adapter creates.
            boolean isShouCang = items.get(0).isShouCang;

            if (viewType == VIEW_TYPE_VIDEO) {
                WitnessVideoView videoView = new WitnessVideoView(parent.getContext(), isShouCang);  //视频
                videoView.setLayoutParams(layoutParams);
                // The adapter registers itself, so actions on each video view reach onAction.
                videoView.setActionListener(this);
                return new BaseViewHolder(videoView);
            }
        }
        return null;
    }

}
