/*
 * UI-state callbacks a presenter drives on its view: showing and hiding loading, empty, error and
 * not-logged-in states, plus toasts, custom dialogs, a loading query and the no-network view's top
 * margin.
 */
package cn.com.elrotor.mobile.base.presenter;

/**
 * View接口
 */
public interface BaseViewInterface {
    void showLoading(boolean isRefresh);//获取数据时显示加载中视图

    void hideLoading();

    void showEmpty();//显示空视图

    void showEmpty(int emptyViewWidth);//显示空视图

    void hideEmpty();

    void showError(boolean isNetworkError);

    void showError(boolean isNetworkError, String message);

    void hideError();

    void showNoLogin();

    void hideNoLogin();

    void showToast(String message);//显示提示

    void showCustomDialog(int type);//显示自定义弹框

    void dismissCustomDialog();//隐藏自定义弹框

    boolean isLoading();//是否正在加载中

    void setNoNetWorkMarginTop(int topMargin);//设置无网络marginTop
}
