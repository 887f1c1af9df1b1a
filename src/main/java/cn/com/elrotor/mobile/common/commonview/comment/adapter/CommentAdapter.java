/*
 * Shows a mixed list of comment, title-label, editor and end models in a RecyclerView.
 * getItemViewType maps each model's class to a view-type constant, onCreateViewHolder builds the
 * matching view for that type, and onBindViewHolder hands the model at that position to the
 * holder. The style, editable, newsId, showReply and replyHint settings reach only comment item
 * views, and only when those views are created, so changing the public fields later affects only
 * views built afterward. setItems swaps in a new list and redraws every row.
 */
package cn.com.elrotor.mobile.common.commonview.comment.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseRecyclerViewAdapter;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment;
import cn.com.elrotor.mobile.common.commonview.comment.view.CommentItemView;
import com.evnedor.wxhn.newslist.newslistfragment.views.editorview.EditorView;
import com.evnedor.wxhn.newslist.newslistfragment.views.editorview.EditorViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndView;
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelView;
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelViewModel;

import java.util.List;

/**
 * Description: 评论列表适配器
 */
public class CommentAdapter extends BaseRecyclerViewAdapter {
    public int style;//样式
    public boolean editable;//是否可编辑
    public String newsId;//新闻id
    public String replyHint = ""; // 回复提示词
    public boolean showReply = false; // 是否显示回复

    /**
     * These are the view types. Any model that is not one of the four classes maps to 0, and
     * onCreateViewHolder builds no view for 0.
     */
    public final static int TYPE_COMMENT = 1;
    public final static int TYPE_TITLE = 2;
    public final static int TYPE_EDITOR = 3;
    public final static int TYPE_END = 4;

    /**
     * Leaves replyHint as "" and showReply as false.
     */
    public CommentAdapter(int style, boolean editable, String newsId) {
        this.style = style;
        this.editable = editable;
        this.newsId = newsId;
    }

    public CommentAdapter(int style, boolean editable, String newsId, String replyHint) {
        this.style = style;
        this.editable = editable;
        this.newsId = newsId;
        this.replyHint = replyHint;
    }

    /**
     * Fixes style at 1 and newsId at "" and leaves replyHint empty, so comment views built by this
     * adapter have no news id.
     */
    public CommentAdapter(boolean showReply, boolean editable) {
        this.style = 1;
        this.newsId = "";
        this.showReply = showReply;
        this.editable = editable;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows, so nothing is drawn until setItems
        // supplies models.
        if (mItems != null && mItems.size() > 0) {
            return mItems.size();
        } else
            return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // mItems is not null-checked here; this relies on the RecyclerView asking only for
        // positions below getItemCount.
        if (mItems.get(position) instanceof Comment) {
            return TYPE_COMMENT;
        }else if(mItems.get(position) instanceof TitleLabelViewModel) {
            return TYPE_TITLE;
        } else if(mItems.get(position)  instanceof EditorViewModel){
            return TYPE_EDITOR;
        } else if(mItems.get(position) instanceof EndViewModel){
            return TYPE_END;
        }
        return 0;
    }

    @Override
    public void setItems(List<BaseComposableModel> items) {
        // The list is kept as passed, not copied, and notifyDataSetChanged rebinds every visible
        // row.
        mItems = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_COMMENT:
                viewHolder = new BaseViewHolder(new CommentItemView(parent.getContext(), editable, newsId, style, showReply, replyHint));
                break;
            case TYPE_TITLE:
                viewHolder = new BaseViewHolder(new TitleLabelView(parent.getContext(),false));
                break;
            case TYPE_EDITOR:
                viewHolder = new BaseViewHolder(new EditorView(parent.getContext(),false));
                break;
            case TYPE_END:
                // The end view gets explicit full-width, wrap-height params so it spans the list
                // width instead of sizing itself.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
                EndView endView = new EndView(parent.getContext(),false);
                endView.setLayoutParams(params);
                viewHolder = new BaseViewHolder(endView);
                break;
        }
        if (viewHolder != null) {
            // Each created holder is also recorded in the base class's viewHolders collection.
            viewHolders.add(viewHolder);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The guard skips positions left over after the list shrinks. The cast needs every item to
        // be a BaseViewModel at runtime.
        if (mItems != null  && position < mItems.size() && holder != null) {
            holder.bind((BaseViewModel) mItems.get(position));
        }
    }
}
