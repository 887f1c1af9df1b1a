/*
 * Builds the featured row in code on every bind: a header TextView with the model's title, then
 * one horizontal row holding a vertical cell per channel item. setData throws away all earlier
 * children and rebuilds them, so the view keeps no state between binds beyond what the model
 * holds.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.jingxuan;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.router.IntentUtil;

import com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;

/**
 * The featured (精选) row: its title, then one entry per recommended channel item (picture, title, "进入…频道"); a tap
 * opens that item.
 */
public class JingXuanView extends LinearLayout implements IView<JingXuanViewModel> {

    public JingXuanView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    @Override
    public void setActionListener(IActionListener listener) {
    }

    @Override
    public void setStyle(int viewStyle) {
    }

    @Override
    public void setData(JingXuanViewModel viewModel) {
        // Clearing first keeps a rebound view from stacking a second header and row. With a null
        // model the view is simply left empty.
        removeAllViews();
        if (viewModel == null) {
            return;
        }
        TextView header = new TextView(getContext());
        header.setText(viewModel.getTitle());
        addView(header);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        for (News_list item : viewModel.getChannels()) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            ImageView image = new ImageView(getContext());
            CommonBindingAdapters.loadImage(image, item.pic);
            cell.addView(image);
            TextView title = new TextView(getContext());
            title.setText(item.title);
            cell.addView(title);
            TextView channel = new TextView(getContext());
            channel.setText("进入" + item.ClassCn + "频道");
            cell.addView(channel);
            // Each cell captures its own item, so a tap converts that item to a route and
            // navigates from the tapped view's context.
            cell.setOnClickListener(v -> IntentUtil.navigate(v.getContext(), NewsListConverterUtil.toRouter(item)));
            // Zero width with weight 1 splits the row evenly: three items each get a third of the
            // width.
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(row);
    }
}
