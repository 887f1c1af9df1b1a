/*
 * Controls a refresh row that takes the home tab's place in the bottom bar. While the row is
 * visible, the home tab is INVISIBLE; when the row is hidden, the tab comes back. A click marks
 * the row as refreshing and posts AiRefreshEvent on RxBus. updateButton takes an
 * AiRefreshButtonUpdateEvent and shows, enables or restores the row.
 */
package cn.com.elrotor.mobile.common.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.common.rxbusevent.AiRefreshButtonUpdateEvent;
import cn.com.elrotor.mobile.common.rxbusevent.AiRefreshEvent;

/**
 * 首页 tab 的刷新按钮：refreshLl 这一行盖在底栏首页 tab 的位置上，显示时首页 tab 让出位置。
 * 点它先当首页 tab 点一下，再发 AiRefreshEvent，让当前的 AI 推荐列表刷新，刷新中 refreshIndicator 转圈代替 refreshImageView
 * 的图标；列表刷新完或拒绝刷新时发来的 AiRefreshButtonUpdateEvent 把按钮复原。
 */
public class TabRefreshView {
    private final View homeTabView;
    private final LinearLayout refreshLl;
    private final ImageView refreshImageView;
    private final ProgressBar refreshIndicator;

    /**
     * Every view except homeTabView must be non-null, since the constructor uses them at once.
     */
    public TabRefreshView(Context context, View homeTabView, LinearLayout refreshLl, ImageView refreshImageView, ProgressBar refreshIndicator) {
        this.homeTabView = homeTabView;
        this.refreshLl = refreshLl;
        this.refreshImageView = refreshImageView;
        this.refreshIndicator = refreshIndicator;

        refreshLl.setOnClickListener(v -> {
            // 按钮顶替了首页 tab，先当首页 tab 点一下（不在首页时回到首页）
            if (homeTabView != null) {
                homeTabView.performClick();
            }
            // The spinner appears as soon as the row is tapped; within this class, only
            // updateButton with visible set turns it back into the icon.
            setRefreshing(true);
            RxBus.getDefault().post(new AiRefreshEvent());
        });
        // 开始时显示首页 tab，刷新按钮收起
        show(false);
        setRefreshing(false);
    }

    /**
     * 刷新按钮是否正盖在首页 tab 上显示
     */
    public boolean isShowing() {
        return refreshLl.getVisibility() == View.VISIBLE;
    }

    /**
     * Disabling blocks clicks on the row but leaves its visibility unchanged.
     */
    public void setEnabled(boolean enabled) {
        refreshLl.setEnabled(enabled);
    }

    /**
     * 刷新中显示转圈的 indicator，否则显示刷新图标
     */
    public void setRefreshing(boolean refreshing) {
        refreshIndicator.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        refreshImageView.setVisibility(refreshing ? View.GONE : View.VISIBLE);
    }

    /**
     * visible：AI 列表加载完，或刷新中又点了一次被拒，按钮显示并复原成可点的图标；
     * 否则按 enabled（当前频道是 AI 频道）显示并启用按钮，不是 AI 频道时收起，还原首页 tab。
     */
    public void updateButton(AiRefreshButtonUpdateEvent event) {
        // visible takes priority over enabled: the row is shown, enabled and switched from spinner
        // back to icon, whatever enabled says.
        if (event.visible) {
            show(true);
            setEnabled(true);
            setRefreshing(false);
            return;
        }
        // Without visible, enabled decides both showing and enabling, and the refreshing state is
        // left as it is.
        show(event.enabled);
        setEnabled(event.enabled);
    }

    private void show(boolean showing) {
        refreshLl.setVisibility(showing ? View.VISIBLE : View.GONE);
        // MainFragment 取底栏第 0 项时可能为空
        if (homeTabView != null) {
            // INVISIBLE rather than GONE keeps the home tab's space in the bar, so the other tabs
            // don't shift while the refresh row covers it.
            homeTabView.setVisibility(showing ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
