package cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.viewModle.BenHot24ItemViewModel;

import java.util.List;

/**
 * The 犇视频 24-hour hot list: one entry per hot item.
 */
public class BenHot24Bean extends BaseBean {
    public List<BenHot24ItemViewModel> data;
}
