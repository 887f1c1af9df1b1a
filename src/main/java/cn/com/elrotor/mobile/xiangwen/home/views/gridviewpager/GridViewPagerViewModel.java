/*
 * Holds the function grid's entries in display order.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.gridview.GridViewPagerItemViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The home function grid: its entries, shown five to a page.
 */
public class GridViewPagerViewModel extends BaseViewModel {
    /**
     * Starts empty rather than null, so a grid with no entries iterates over nothing.
     */
    public List<GridViewPagerItemViewModel> items = new ArrayList<>();
}
