/*
 * Row model for a multi-type list that carries its own grid adapters and a title, so the row can
 * hand a ready adapter to a nested grid. getItemType returns the constant 0, placing every
 * instance in the same view type.
 */
package cn.com.elrotor.mobile.zhengwu.views;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter.ZhengwuBanshiGridAdapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import model.services.adapter.ServicesGridAdapter;

@NotProguard
public class ZhengWuBanShiListItemViewMode extends BaseViewModel implements Serializable, MultiItemEntity {
    /**
     * The two adapters are independent of each other; each getter returns null until its own
     * setter has been called.
     */
    private ServicesGridAdapter servicesGridAdapter;
    private ZhengwuBanshiGridAdapter adapter;
    private String title;

    public ZhengwuBanshiGridAdapter getAdapter() {
        return adapter;
    }

    public ServicesGridAdapter getServicesGridAdapter() {
        return servicesGridAdapter;
    }

    public String getTitle() {
        return title;
    }
    public void setAdapter(ZhengwuBanshiGridAdapter adapter) {
        this.adapter = adapter;
    }

    public void setServicesGridAdapter(ServicesGridAdapter servicesGridAdaptee) {
        this.servicesGridAdapter = servicesGridAdaptee;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
