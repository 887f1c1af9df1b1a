/*
 * Renders the search rows. getItemViewType splits them into EndViewModel rows, drawn by EndView,
 * and all others, drawn by ComplaintView, and each holder binds its row's view model. refreshItems
 * swaps in the given list and onDestroy swaps in an empty one, both followed by a full redraw.
 */
package cn.com.elrotor.mobile.xiangwen.search;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintView;

import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndView;
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 湘问搜索结果列表：投诉行，最后一页之后是结束行。Written from its callers (XiangwenSearchFragment: new, onDestroy when
 * the search is hidden).
 */
public class XiangWenSearchRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {
    private static final int TYPE_COMPLAINT = 1;
    private static final int TYPE_END = 2;

    /**
     * Replaced as a whole, never edited in place.
     */
    private List<BaseViewModel> items = new ArrayList<>();

    @Override
    public void refreshItems(List<BaseViewModel> list) {
        // The caller's list is kept by reference, so later changes to it show at the next redraw.
        items = list;
        notifyDataSetChanged();
    }

    /** The search was hidden: its rows go. */
    public void onDestroy() {
        // A fresh list is assigned instead of clearing the old one, so the list the caller handed
        // over is left untouched.
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list from refreshItems counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any row that is not an EndViewModel gets the complaint type.
        return items.get(position) instanceof EndViewModel ? TYPE_END : TYPE_COMPLAINT;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_END) {
            return new BaseViewHolder(new EndView(parent.getContext()));
        }
        return new BaseViewHolder(new ComplaintView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The holder receives the view model for its position.
        holder.bind(items.get(position));
    }
}
