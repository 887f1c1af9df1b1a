/*
 * Binds each NewsMenu item to a cell, splitting its Title into a first character and the remaining
 * text for two text views, and loading its pic into the image view through CommonTools.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.guiyang;

import android.widget.ImageView;

import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.common.db.tables.NewsMenu;
import cn.com.elrotor.mobile.xhnnews.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @Description: 贵阳玩乐
 */

public class GuiYangPlayRvAdapter extends BaseQuickAdapter<NewsMenu, BaseViewHolder> {

    public GuiYangPlayRvAdapter(int layoutResId, List<NewsMenu> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsMenu item) {
        String title = item.Title;

        // Titles of two or more characters split after the first, so "ABCD" shows "A" and "BCD"; a
        // one-character or empty title leaves the first view blank and puts the whole title in the
        // second.
        if (title.length() >= 2) {
            helper.setText(R.id.fragment_xiangying_item_abs0, title.substring(0, 1));
            helper.setText(R.id.fragment_xiangying_item_abs1, title.substring(1, title.length()));

        } else {
            helper.setText(R.id.fragment_xiangying_item_abs0, "");
            helper.setText(R.id.fragment_xiangying_item_abs1, title);

        }
        CommonTools.loadImage(this.mContext, item.pic, (ImageView) helper.getView(R.id.fragment_xiangying_item_img), R.drawable.default_pic, R.drawable.default_pic);

    }


}
