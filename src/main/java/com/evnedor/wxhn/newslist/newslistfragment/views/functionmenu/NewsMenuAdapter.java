/*
 * Adapter for function-menu entries built on BaseQuickAdapter: convert sets each entry's title,
 * loads its picture through the supplied Glide RequestManager, and sizes the item to a share of
 * the screen width based on how many entries the adapter holds.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.functionmenu;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.com.elrotor.mobile.common.db.tables.NewsMenu;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnedor.wxhn.newslist.R;

import java.util.List;

public class NewsMenuAdapter extends BaseQuickAdapter<NewsMenu, BaseViewHolder> {

    /**
     * Supplied by the caller, so image loads are tied to the lifecycle that this RequestManager
     * was obtained for.
     */
    private RequestManager requestManager;

    public NewsMenuAdapter(RequestManager requestManager, int layoutResId, List<NewsMenu> data) {
        super(layoutResId, data);
        this.requestManager = requestManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsMenu item) {
        helper.setText(R.id.item_sideslip_tv, item.Title);
        requestManager.load(item.pic).into((ImageView) helper.getView(R.id.item_sideslip_img));
        // The width depends on the adapter's total item count (mData is the base adapter's list),
        // so it is recomputed on every bind.
        setItemWidth(helper, this.mData.size());
    }

    // Spread up to four items evenly across the screen width
    private void setItemWidth(BaseViewHolder helper, int size) {
        View itemView = helper.getConvertView();
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        int width = ((WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // With fewer than four items each takes width/size, e.g. a 1080 px screen and 3 items
        // gives 360 px; with four or more each takes width/4, 270 px, so past four items the row
        // extends beyond the screen.
        if (size < 4) {
            layoutParams.width = width / size;
        } else {
            layoutParams.width = width / 4;
        }
        itemView.setLayoutParams(layoutParams);
    }

}
