/*
 * Binds government department entries into rows showing each department's picture and name.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter;

import android.widget.ImageView;

import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GovDeptListAdapter extends BaseQuickAdapter<DeptListPackage.DataListBean, BaseViewHolder> {

    public GovDeptListAdapter(int layout_item_org, List<DeptListPackage.DataListBean> mDeptListBeansList) {
        // The row layout id goes straight to BaseQuickAdapter.
        super(layout_item_org, mDeptListBeansList);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeptListPackage.DataListBean item) {
        // Loads gov_pic without center crop, with default_pic as the first drawable argument and
        // -1 as the second, unlike DeptNewsListAdapter, which passes default_pic twice.
        CommonTools.loadImageWithoutCenterCrop(this.mContext,item.getGov_pic(),(ImageView) helper.getView(R.id.item_org_iv_pic),R.drawable.default_pic,-1);
        helper.setText(R.id.item_org_tv_title,item.getGov_name());
    }
}
