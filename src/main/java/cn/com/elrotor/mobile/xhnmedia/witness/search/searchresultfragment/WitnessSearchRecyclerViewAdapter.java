/*
 * Shows search result view models either as video cards or as user rows, chosen by the type field
 * of each WitnessSearchResultViewModel. The list comes from the presenter and is swapped through
 * setItems, which redraws every row. Video views get this adapter as their action listener and
 * their position as an index. onAction reads the tapped view's tag as an Integer and passes it to
 * the IVideoClicked listener.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.search.searchresultfragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.xhnmedia.witness.home.IVideoClicked;
import cn.com.elrotor.mobile.xhnmedia.witness.views.userview.SearchResultUserView;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoView;

import java.util.List;

public class WitnessSearchRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements IActionListener {
    /**
     * Matches type "1" on WitnessSearchResultViewModel, checked ignoring case.
     */
    private static final int VIEW_TYPE_VIDEO = 1;
    /**
     * Matches type "2" on WitnessSearchResultViewModel, checked ignoring case.
     */
    private static final int VIEW_TYPE_USER = 2;

    private List<BaseViewModel> items;

    private IVideoClicked videoClickListener;


    public WitnessSearchRecyclerViewAdapter(List<BaseViewModel> pItems,IVideoClicked videoClickListener) {
        super();
        items = pItems;
        this.videoClickListener = videoClickListener;
    }

    /**
     * Keeps the given list reference rather than a copy, and redraws every row.
     */
    public void setItems(List<BaseViewModel> items) {
        this.items = items;
        Log.e("xxxxxxx","xxxxxxxxxx"+items.size());
        notifyDataSetChanged();
    }

    /**
     * A null or empty list gives zero rows.
     */
    @Override
    public int getItemCount() {
        int result = 0;
        if (items != null && items.size() > 0) {
            result = items.size();
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof WitnessSearchResultViewModel) {
            if ("1".equalsIgnoreCase(((WitnessSearchResultViewModel) items.get(position)).type)) {
                return VIEW_TYPE_VIDEO;
            } else if ("2".equalsIgnoreCase(((WitnessSearchResultViewModel) items.get(position)).type)) {
                return VIEW_TYPE_USER;
            }
        }
        // Any other type returns -1, which gets no holder from onCreateViewHolder.
        return -1;
    }

    /**
     * The tapped view's tag must hold an Integer position.
     */
    @Override
    public void onAction(View view, BaseViewModel viewModel) {
        if (videoClickListener != null) {
            videoClickListener.onVideoClicked((Integer) view.getTag());
        }
    }

    /**
     * Returns null when the list is empty or the view type is neither video nor user. User rows
     * get no layout params and no action listener, so taps on them never reach onAction.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (items != null && items.size() > 0) {

            if (viewType == VIEW_TYPE_VIDEO) {
                WitnessVideoView view = new WitnessVideoView(parent.getContext(), false);
                view.setLayoutParams(lp);
                view.setActionListener(this);
                holder = new BaseViewHolder(view);
            } else if (viewType == VIEW_TYPE_USER) {
                SearchResultUserView view = new SearchResultUserView(parent.getContext(), false);
                holder = new BaseViewHolder(view);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Positions beyond the current list size are left unbound.
        if (items != null && position < items.size()) {
            View view = holder.itemView;
            //TODO 先绑定 index ，用作点击事件查找位置，隐患较大
            if(view instanceof WitnessVideoView) {
                ((WitnessVideoView) view).setIndex(position);
            }
            holder.bind(items.get(position));
        }
    }

}
