/*
 * Declares what another module supplies: main and secondary page fragments, refresh, binding item
 * data into a view, checking and setting a subscription, and opening an article by URL.
 */
package cn.com.elrotor.mobile.common.router.xiangwen;

import android.view.View;

import androidx.fragment.app.Fragment;

public interface XiangWenService {
    /**
     * 获取首页fragment
     */
    Fragment getMainFragment();

    /**
     * 获取次级页面的fragment
     */
    Fragment getSecondaryFragment();

    /**
     * 刷新
     */
    void refresh();

    /**
     * 绑定
     */
    void bindView(View view, String title, String summary, String imageUrl, String url);

    boolean isSubscribed(String columnId, String columnName);

    void setSubscribed(String url);

    void openArticle(String url, String columnId);
}
