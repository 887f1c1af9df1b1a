/*
 * RecyclerView adapter that shows a list of InteractViewModel entries, each in an InteractView
 * wrapped by a BaseViewHolder. The whole list is swapped in through refreshItems, and each holder
 * binds its item's model.
 */
package cn.com.elrotor.mobile.xiangwen.interact;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xiangwen.common.interact.InteractView;
import cn.com.elrotor.mobile.xiangwen.common.interact.InteractViewModel;

import java.util.ArrayList;
import java.util.List;

public class InteractListAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {

    public List<BaseViewModel> items = new ArrayList<>();

    private final static int VIEW_TYPE_INTERACT = 1;

    public InteractListAdapter() {
    }

    @Override
    public void refreshItems(List<BaseViewModel> items) {
        // Keeps the caller's list by reference and redraws everything, since no per-item change is
        // known.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Only InteractViewModel items get type 1, the one type that onCreateViewHolder builds a
        // view for.
        if (items.get(position) instanceof InteractViewModel) {
                return VIEW_TYPE_INTERACT;
            }
        return -1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Guards against a null list or a position beyond its end.
        if (items != null && position < items.size()) {
            if (holder != null) {
                holder.bind(items.get(position));
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_INTERACT) {
            return new BaseViewHolder(new InteractView(parent.getContext()));
        }

        return null;
    }

}
