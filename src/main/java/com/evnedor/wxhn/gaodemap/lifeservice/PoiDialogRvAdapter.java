/*
 * Shows each string in tv_tell and hides the view_line divider on the last row only.
 */
package com.evnedor.wxhn.gaodemap.lifeservice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnedor.wxhn.gaodemap.R;

import java.util.List;

public class PoiDialogRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PoiDialogRvAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tell,item);
        // Both branches set visibility because holders are recycled; without the else, a row that
        // was once last would keep its divider hidden.
        if(helper.getLayoutPosition() == mData.size()-1) {
            helper.setVisible(R.id.view_line, false);
        }else {
            helper.setVisible(R.id.view_line, true);
        }
    }
}
