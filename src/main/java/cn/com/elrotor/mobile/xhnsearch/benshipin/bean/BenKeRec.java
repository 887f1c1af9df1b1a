/*
 * Wraps a list of BenKeRecItem as a single BaseViewModel, so the whole account list can sit in one
 * row of a list.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.bean;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.List;

/**
 * The 犇客 row of the combined short-video search: the matching accounts in one horizontal list.
 */
public class BenKeRec extends BaseViewModel {
    public List<BenKeRecItem> recList;

    public BenKeRec(List<BenKeRecItem> recList) {
        this.recList = recList;
    }
}
