/*
 * Binds department news items into rows, each showing the item's picture and its title.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter;

import android.widget.ImageView;

import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptNewsListPackage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeptNewsListAdapter extends BaseQuickAdapter<DeptNewsListPackage.DataBean.DataListBean, BaseViewHolder> {

    /**
     * The layout id passes straight to BaseQuickAdapter, which inflates it for each row.
     */
    public DeptNewsListAdapter(int layout_item_file_item, List<DeptNewsListPackage.DataBean.DataListBean> lists) {
        super(layout_item_file_item, lists);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeptNewsListPackage.DataBean.DataListBean item) {
        // Loads without center crop and gives default_pic for both drawable arguments; mContext is
        // the context BaseQuickAdapter holds.
        CommonTools.loadImageWithoutCenterCrop(this.mContext, item.getPic(), (ImageView) helper.getView(R.id.news_list_normal_img),R.drawable.default_pic,R.drawable.default_pic);
        helper.setText(R.id.news_list_normal_title,item.getTitle());
    }
}
