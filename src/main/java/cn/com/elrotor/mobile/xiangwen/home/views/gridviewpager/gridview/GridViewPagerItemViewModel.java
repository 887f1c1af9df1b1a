/*
 * One grid entry: its type, name, icon and link, plus a red-dot count held twice, once for data
 * binding and once for Compose.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.gridview;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.databinding.ObservableInt;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * One entry of the home function grid (XiangWenHomeBean.Function). id is the entry type that
 * GridPagerItemComposable switches on; badge / badgeCount hold the red-dot count.
 */
public class GridViewPagerItemViewModel extends BaseViewModel {
    public Integer id;
    public String name;
    public String icon;
    public String url;
    /**
     * Both badge holders start at 0. The ObservableInt notifies data-binding observers, and the
     * MutableIntState makes Compose recompose when it changes.
     */
    public final ObservableInt badge = new ObservableInt();
    public final MutableIntState badgeCount = SnapshotIntStateKt.mutableIntStateOf(0);

    public int getType() {
        // A null id maps to 0, so getType never fails on unboxing null.
        return id == null ? 0 : id;
    }

    public String getImageUrl() {
        return icon;
    }

    public String getTitle() {
        return name;
    }
}
