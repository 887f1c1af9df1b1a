/*
 * Binds a list of tag strings to item_zhuanti_tag rows via BaseQuickAdapter, one row per string.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti;

import cn.com.elrotor.mobile.xhnnews.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ZhuantiTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ZhuantiTagAdapter(List<String> strings) {
        super(R.layout.item_zhuanti_tag, strings);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // Writes the string into tv_zhuanti_tag_name, then calls f on the holder with that same
        // view id.
        helper.setText(R.id.tv_zhuanti_tag_name, item).f(R.id.tv_zhuanti_tag_name);
    }
}
