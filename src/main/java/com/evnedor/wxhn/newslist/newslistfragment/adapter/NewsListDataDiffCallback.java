/*
 * Compares an old and a new snapshot of view models for DiffUtil. An item is treated as the same
 * item only when its non-empty newsListString key matches. Matched items count as having unchanged
 * content when both have the same runtime class.
 */
package com.evnedor.wxhn.newslist.newslistfragment.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.List;

/**
 * DiffUtil.Callback 的实现类
 */

public class NewsListDataDiffCallback extends DiffUtil.Callback {
    private final List<BaseViewModel> oldList;
    private final List<BaseViewModel> newList;

    public NewsListDataDiffCallback(List<BaseViewModel> oldList, List<BaseViewModel> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // A new item with an empty or null key never matches, so DiffUtil treats it as a removal
        // plus an insertion.
        if(!TextUtils.isEmpty(newList.get(newItemPosition).newsListString)){
            //标识了就按照标识判断
            return newList.get(newItemPosition).newsListString.equals(oldList.get(oldItemPosition).newsListString);
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Only the classes are compared, so a matched item whose fields changed but whose class
        // did not is not rebound.
        return oldList.get(oldItemPosition).getClass().equals(newList.get(newItemPosition).getClass());
    }
}
