/*
 * Holds one category of the panel: its name, its unsubscribed channels, and whether its label is
 * selected.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.views;

import androidx.databinding.ObservableBoolean;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;

import java.util.List;

/**
 * 订阅面板的一个分类：分类名、该分类未订阅的频道、左侧标签是否选中。
 */
public class TitleGridViewModel extends BaseViewModel {
    public String type;
    public List<Dingyue_list> channels;
    /**
     * Observable, so TitleGridView redraws its mark when this is set, without a rebind.
     */
    public final ObservableBoolean selected = new ObservableBoolean(false);
}
