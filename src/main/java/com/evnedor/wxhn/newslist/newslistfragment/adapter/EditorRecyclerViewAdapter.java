/*
 * Adapts the editor list so that each row shows a date header, a footer, or both at day
 * boundaries. getItemViewType encodes these two flags as the view type. onCreateViewHolder then
 * builds an EditorSubView with the header and footer shown or hidden to match, so rows that need
 * different decorations never share a holder.
 */
package com.evnedor.wxhn.newslist.newslistfragment.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.utils.DateUtil;

import com.evnedor.wxhn.newslist.newslistfragment.views.editor.EditorSubView;

import java.util.List;

public class EditorRecyclerViewAdapter extends NewsListRecyclerViewAdapter {

    private static final int FLAG_DATE_HEADER = 1;
    private static final int FLAG_DATE_FOOTER = 2;

    public EditorRecyclerViewAdapter(List<BaseViewModel> list) {
        super(list);
    }

    public EditorRecyclerViewAdapter(List<BaseViewModel> list, boolean isTopCityChannelEnabled, boolean isHnCityChannel) {
        super(list);
    }

    // The view type is a bit set: a header when the day differs from the previous item,
    // a footer when the day differs from the next item.
    @Override
    public int getItemViewType(int position) {
        // Position 0 always gets the header and never the footer, because the footer check sits
        // inside the position != 0 branch.
        int flag = FLAG_DATE_HEADER;
        if (position != 0) {
            // publishTime is in seconds; DateUtil.isSameDayByMillis takes milliseconds.
            long lastPublishTime = 1000L * this.items.get(position - 1).router.publishTime;
            long publishTime = 1000L * this.items.get(position).router.publishTime;
            flag = !DateUtil.isSameDayByMillis(lastPublishTime, publishTime) ? FLAG_DATE_HEADER : 0;
            // The last item never gets a footer. For example, times on days A, A, B give the types
            // 1, 2 and 1: position 1 gets a footer because the next day differs, and position 2
            // gets a header.
            if (position < this.items.size() - 1 && !DateUtil.isSameDayByMillis(1000L * this.items.get(position + 1).router.publishTime, 1000L * this.items.get(position).router.publishTime)) {
                flag |= FLAG_DATE_FOOTER;
            }
        }
        return flag;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.LayoutParams layout = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        EditorSubView view = new EditorSubView(viewGroup.getContext());
        // A view type of 3 shows both the header and the footer.
        view.dataBinding.dateHeader.setVisibility((viewType & FLAG_DATE_HEADER) != 0 ? View.VISIBLE : View.GONE);
        view.dataBinding.dateFooter.setVisibility((viewType & FLAG_DATE_FOOTER) != 0 ? View.VISIBLE : View.GONE);
        view.setLayoutParams(layout);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // A position outside the list leaves the holder showing whatever it was bound to before.
        if (this.items == null || this.items.size() <= position) {
            return;
        }
        holder.bind(this.items.get(position));
    }
}
