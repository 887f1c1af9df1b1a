/*
 * A contract for showing page states. Each of the error, empty and no-login states has a show call
 * and a matching hide call. Loading has showLoading, hideLoading and isLoading. The firstPage flag
 * separates full-page feedback from feedback given while content is already on screen.
 */
package cn.com.elrotor.mobile.base.tips;

/**
 * 页面情况提示：加载中、加载失败、无数据、未登录。
 */
public interface TipsHelper {

    /** @param firstPage 第一页（页面上还没有内容）时盖住整个页面 */
    void showLoading(boolean firstPage);

    void hideLoading();

    boolean isLoading();

    void showError(boolean firstPage);

    /** 第一页失败时显示失败页，否则只提示 errorMessage */
    void showError(boolean firstPage, String errorMessage);

    void hideError();

    void showEmpty();

    void showEmpty(int resId);

    void showEmpty(String message);

    void hideEmpty();

    void showNoLogin();

    void hideNoLogin();
}
