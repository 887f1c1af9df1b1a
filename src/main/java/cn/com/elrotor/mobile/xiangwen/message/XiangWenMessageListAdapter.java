/*
 * Displays a list of message entries in a RecyclerView. A caller hands over a list through
 * refreshItems, which redraws every row, and each XiangWenMessageViewModel entry is shown in a
 * XiangWenMessageView wrapped by a BaseViewHolder that binds the entry at that position.
 */
package cn.com.elrotor.mobile.xiangwen.message;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xiangwen.message.view.XiangWenMessageView;
import cn.com.elrotor.mobile.xiangwen.message.view.XiangWenMessageViewModel;

import java.util.ArrayList;
import java.util.List;

public class XiangWenMessageListAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {
    private static final int VIEW_TYPE_MESSAGE = 1;

    /**
     * Replaced wholesale by refreshItems, which stores the caller's list reference; it can become
     * null that way, so the count and bind paths check for null.
     */
    public List<BaseViewModel> items = new ArrayList<>();

    @Override
    public void refreshItems(List<BaseViewModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (null != items && items.size() > 0)
            return this.items.size();
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only message view models map to type 1, the one type onCreateViewHolder builds a view
        // for.
        if (items.get(position) instanceof XiangWenMessageViewModel) {
            return VIEW_TYPE_MESSAGE;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (items != null && position < items.size() && holder != null) {
            holder.bind(this.items.get(position));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_MESSAGE) {
            return new BaseViewHolder(new XiangWenMessageView(parent.getContext()));
        } else return null;
    }


}
