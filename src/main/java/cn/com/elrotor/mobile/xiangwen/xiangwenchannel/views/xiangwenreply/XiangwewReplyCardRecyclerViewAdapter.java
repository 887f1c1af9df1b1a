/*
 * A RecyclerView adapter for the reply card's nested list. It copies the given models when
 * constructed. It reports every position as view type -1, creates an XiangwenReplyItemView for
 * that type and binds each holder to the model at its position.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwenreply;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;

import com.evnedor.wxhn.newslist.newslistfragment.views.bigpicture.BigPictureViewModel;

import java.util.ArrayList;
import java.util.List;

public class XiangwewReplyCardRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * -1 is the only value getItemViewType returns and the only case onCreateViewHolder handles.
     */
    private static final int NO_VIEW_TYPE = -1; //未知类型

    private List<BaseViewModel> items = new ArrayList<>();

    public XiangwewReplyCardRecyclerViewAdapter(List<BaseViewModel> items) {
        // Copies into a private list, so changes to the caller's list after construction are not
        // seen. A null argument throws NullPointerException from addAll.
        this.items.addAll(items);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // A position at or beyond the list size is skipped and the holder stays unbound.
        if (items != null && position < items.size()) {
            holder.bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Evaluates to items.size() in every case, which is 0 for an empty list.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof BigPictureViewModel) {

        }


        return NO_VIEW_TYPE;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseNewsListItemView itemView;
        // Each row spans the parent's width and wraps its content's height.
        final RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

        if (items != null && items.size() > 0) {
            switch (viewType) {

                case NO_VIEW_TYPE: {
                    // Every row in this list is a reply item view, whatever model it will later be
                    // bound to.
                    itemView = new XiangwenReplyItemView(parent.getContext());
                    itemView.setLayoutParams(layoutParams);
                    return new BaseViewHolder(itemView);
                }
            }
        }
        return null;
    }
}
