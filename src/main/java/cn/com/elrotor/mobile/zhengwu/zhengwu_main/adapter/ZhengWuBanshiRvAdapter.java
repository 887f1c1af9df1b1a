/*
 * Binds ZhengwuBanshi_list_item entries into rows that hold a title and a nested grid, with the
 * grid's adapter supplied by each item.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.db.table.ZhengwuBanshi_list_item;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ZhengWuBanshiRvAdapter extends BaseQuickAdapter<ZhengwuBanshi_list_item, BaseViewHolder> {

    public ZhengWuBanshiRvAdapter(int banshi_fragment_create_item, List<ZhengwuBanshi_list_item> mZhengwuBanshiList_item) {
        // The layout id is handed to BaseQuickAdapter to inflate each row.
        super(banshi_fragment_create_item, mZhengwuBanshiList_item);
        // Points mData at the caller's list, so changes the caller makes to it show up after a
        // notify call.
        mData = mZhengwuBanshiList_item;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhengwuBanshi_list_item item) {
        helper.setText(R.id.zhengwu_banshi_title,item.getTitle());
        // An empty title hides the title and leaves the layout INVISIBLE, which still takes up
        // space; rows with a title are made visible again here.
        if (TextUtils.isEmpty(item.getTitle())){
            helper.setVisible(R.id.zhengwu_banshi_title,false);
            helper.getView(R.id.zhengwu_banshi_layout).setVisibility(View.INVISIBLE);
        } else {
            helper.setVisible(R.id.zhengwu_banshi_title,true);
            helper.getView(R.id.zhengwu_banshi_layout).setVisibility(View.VISIBLE);
        }
        // Each bind installs the item's own adapter, so a recycled row's grid never keeps the
        // previous item's cells.
        helper.setAdapter(R.id.zhengwu_banshi_gridview,item.getAdapter());
    }
}
