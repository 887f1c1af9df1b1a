/*
 * RecyclerView adapter for the comment-reply list. The activity passes in each refreshed page
 * through refreshItems, which replaces the list and redraws every row. Each CommentReplyViewModel
 * item gets VIEW_TYPE_COMMENT and is shown in a new CommentReplyView inside a BaseViewHolder, and
 * onBindViewHolder hands the item to that holder.
 */
package cn.com.elrotor.mobile.xhnmessage.mycomment;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xhnmessage.mycomment.itemview.CommentReplyView;
import cn.com.elrotor.mobile.xhnmessage.mycomment.itemview.CommentReplyViewModel;

import java.util.ArrayList;
import java.util.List;

public class CommentReplyListRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder>
        implements NewsListAdapter {

    private final static int VIEW_TYPE_COMMENT = 1;
    public List<BaseViewModel> items = new ArrayList<BaseViewModel>();

    @Override
    public void refreshItems(List<BaseViewModel> items) {
        // The caller's list is kept by reference, not copied; later changes to it appear only
        // after another notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_COMMENT) {
            return new BaseViewHolder(new CommentReplyView(parent.getContext()));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Positions past the end and a null holder are skipped rather than bound.
        if (items != null && items.size() > position && holder != null) {
            holder.bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only CommentReplyViewModel items get VIEW_TYPE_COMMENT; every other item gets -1.
        if (items.get(position) instanceof CommentReplyViewModel) {
            return VIEW_TYPE_COMMENT;
        } else {
            return -1;
        }
    }
}
