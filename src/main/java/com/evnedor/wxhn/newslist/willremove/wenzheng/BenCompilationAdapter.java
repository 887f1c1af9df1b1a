/*
 * Quick adapter for a compilation list of videos. convert fills in the duration, title and image
 * for VideoViewModel items and leaves other item types empty. onBindViewHolder gives the row at
 * selectedPosition a lighter background than the other rows.
 */
package com.evnedor.wxhn.newslist.willremove.wenzheng;

import android.graphics.Color;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.CommonTools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;

import java.util.List;

public class BenCompilationAdapter extends BaseQuickAdapter<BaseViewModel, BaseViewHolder> {

    /**
     * Read only in onBindViewHolder, so a new value shows only after the affected rows are bound
     * again.
     */
    public int selectedPosition = 0;
    public BenCompilationAdapter(int layoutResId, List<BaseViewModel> data) {
        super(layoutResId, data);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Both branches set a colour because rows are recycled; without the else, a reused row
        // would keep the selected colour.
        if (selectedPosition == position) {
            holder.itemView.findViewById(R.id.layout_compilation_root).setBackgroundColor(Color.parseColor("#2C2C32"));
        } else {
            holder.itemView.findViewById(R.id.layout_compilation_root).setBackgroundColor(Color.parseColor("#1E1E1E"));
        }
    }

    @Override
    public void convert(BaseViewHolder holder, BaseViewModel item) {
        if (item instanceof VideoViewModel) {
            TextView mTvTime = holder.itemView.findViewById(R.id.tv_time);
            // The duration is stored in seconds and formatted by CommonTools; default_pic is
            // passed as both drawable arguments of the image load.
            mTvTime.setText(CommonTools.formatSeconds(((VideoViewModel) item).videoPackage.video.duration));
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(((VideoViewModel) item).title);
            CommonTools.loadImageSized(mContext,((VideoViewModel) item).pic,
                    holder.itemView.findViewById(R.id.im_image),R.drawable.default_pic,R.drawable.default_pic);
        }
    }
}
