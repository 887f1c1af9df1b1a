/*
 * Feeds a card's inner list. The constructor copies the given models into its own list, every
 * position reports view type -1, and each holder wraps a full-width TitleCommentView whose bind
 * receives the model at that position.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.listcard;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;

import com.evnedor.wxhn.newslist.newslistfragment.views.bigpicture.BigPictureViewModel;

import java.util.ArrayList;
import java.util.List;

public class CardListRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<BaseViewModel> items = new ArrayList<>();

    /**
     * Copies the references into the private list, so later adds or removes on the caller's list
     * do not reach this adapter; a null argument makes addAll throw.
     */
    public CardListRecyclerViewAdapter(List<BaseViewModel> items) {
        this.items.addAll(items);
    }

    private static final int TITLE_VIEW_TYPE = -1;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // Positions outside the list are ignored rather than bound.
        if (items != null && position < items.size()) {
            holder.bind(items.get(position));
            return;

        }
    }

    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Both branches return TITLE_VIEW_TYPE, so a BigPictureViewModel gets the same row view as
        // any other model.
        BaseViewModel ddCalendarEntity = items.get(position);

        if (ddCalendarEntity instanceof BigPictureViewModel) {
            return TITLE_VIEW_TYPE;
        }
        return TITLE_VIEW_TYPE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        BaseViewHolder holder = null;

        /**
         * 标题、频道
         */
        if (items != null && items.size() > 0) {
            // Only TITLE_VIEW_TYPE has a case, and it is reached only when the list holds at least
            // one model.
            switch (viewType) {
                case TITLE_VIEW_TYPE:
                    TitleCommentView cardListRecyclerItemView = new TitleCommentView(parent.getContext());
                    cardListRecyclerItemView.setLayoutParams(layoutParams);
                    holder = new BaseViewHolder(cardListRecyclerItemView);
                    break;
            }
        }
        return holder;
    }


}
