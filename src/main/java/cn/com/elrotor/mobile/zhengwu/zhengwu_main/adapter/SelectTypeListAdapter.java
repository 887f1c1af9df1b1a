/*
 * Shows each WenZhengTypePackage.DataListBean entry as one row holding only its title.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter;

import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WenZhengTypePackage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectTypeListAdapter extends BaseQuickAdapter<WenZhengTypePackage.DataListBean, BaseViewHolder> {

    public SelectTypeListAdapter(int layout_select_type_item, List<WenZhengTypePackage.DataListBean> mWenZhengTypeList) {
        // The layout id goes to BaseQuickAdapter, which inflates it for each row.
        super(layout_select_type_item, mWenZhengTypeList);
    }

    @Override
    protected void convert(BaseViewHolder helper, WenZhengTypePackage.DataListBean item) {
        // Only tv_title is written; the row layout's other views keep what was inflated, and a
        // null title shows as empty text.
        helper.setText(R.id.tv_title,item.getTitle());
    }
}
