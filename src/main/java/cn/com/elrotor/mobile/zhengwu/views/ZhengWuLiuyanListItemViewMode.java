/*
 * Row model that carries a ZhengWuRecyclerViewAdapter for a nested list, exposed through one
 * getter and one setter.
 */
package cn.com.elrotor.mobile.zhengwu.views;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter.ZhengWuRecyclerViewAdapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

@NotProguard
public class ZhengWuLiuyanListItemViewMode extends BaseViewModel implements Serializable, MultiItemEntity {
    private ZhengWuRecyclerViewAdapter adapter;

    public ZhengWuRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ZhengWuRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Returns 0 for every instance, the same type that ZhengWuBanShiListItemViewMode reports.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
