/*
 * Shows each department entry as a row holding only its name, with no picture, unlike
 * GovDeptListAdapter.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter;

import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectGovDeptListAdapter extends BaseQuickAdapter<DeptListPackage.DataListBean, BaseViewHolder> {

    public SelectGovDeptListAdapter(int layout_select_gov_dept_item, List<DeptListPackage.DataListBean> mWenZhengTypeList) {
        super(layout_select_gov_dept_item, mWenZhengTypeList);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeptListPackage.DataListBean item) {
        // tv_title is the only view bound, so any other view in the row layout keeps its inflated
        // content.
        helper.setText(R.id.tv_title,item.getGov_name());
    }
}
