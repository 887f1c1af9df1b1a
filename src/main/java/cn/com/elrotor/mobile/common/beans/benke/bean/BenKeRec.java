/*
 * Wraps a list of recommended accounts so that a whole horizontal strip is one list row model.
 */
package cn.com.elrotor.mobile.common.beans.benke.bean;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.List;

/**
 * 本客首页 / 搜索结果里的"推荐本客"横排列表项
 */
public class BenKeRec extends BaseViewModel {
    public List<BenKeRecItem> recList;

    public BenKeRec(List<BenKeRecItem> recList) {
        this.recList = recList;
    }
}
