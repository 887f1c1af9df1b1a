/*
 * Base fragment that shows a prebuilt contentView and routes page states (loading, error, empty,
 * no-login) to a DefaultTipsHelper. The helper exists only after one of the initTips overloads
 * runs. Every state method checks for null, so calls made before initTips do nothing. mContext is
 * held from onAttach to onDetach and feeds the dialogs and the tips helper. RxBus registration is
 * tracked by a flag and undone in onDestroyView.
 */
package cn.com.elrotor.mobile.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.fragment.fragmentbackhandler.BackHandledFragment;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.util.CommonDialog;
import cn.com.elrotor.mobile.base.widget.MyToast;

/**
 * Fragment基类。通过showLoading、showError、showEmpty等方法来控制页面的显示
 */
public class BaseFragment extends BackHandledFragment {
    /**
     * Non-null only between onAttach and onDetach, so dialog and initTips calls must happen inside
     * that window.
     */
    public Context mContext;

    /**
     * onCreateView returns this field as is, so a subclass must set it before that call or the
     * fragment has no view.
     */
    public View contentView; // 内容布局view,也就是setContentView()所设置的布局文件
    private DefaultTipsHelper tips;
    /**
     * Records whether bindRxBus registered this fragment, so unBindRxBus unregisters only after a
     * bind and at most once per bind.
     */
    private boolean initRxBus;



    /**
     * 显示对话框
     *
     * @param message
     * @param cancelable
     */
    public void showCustomDialog(String message, boolean cancelable) {
        // The dialog is shown through CommonDialog with the attached context.
        CommonDialog.Companion.showLoading(mContext, message, cancelable);
    }

    /**
     * 显示对话框
     */
    public void showCustomDialog(int msg) {
        // This overload takes a message resource id and always makes the dialog cancelable.
        CommonDialog.Companion.showLoading(mContext, msg, true);
    }


    /**
     * 撤销对话框
     */
    public void dismissCustomDialog() {
        CommonDialog.Companion.dismissLoading();
    }

    /**
     * Reports false when no tips helper has been set up yet.
     */
    public boolean isLoading() {
        if (tips != null) {
            return tips.isLoading();
        }
        return false;
    }

    /**
     * Every initTips overload replaces any earlier helper and reads mContext, so it must be called
     * after onAttach.
     */
    public void initTips(View tipsView, DefaultTipsHelper.RefreshListener listener) {
        tips = new DefaultTipsHelper(mContext, tipsView, listener);
    }

    public void initTips(View tipsView, DefaultTipsHelper.RefreshListener listener, Boolean isNewsList) {
        tips = new DefaultTipsHelper(mContext, tipsView, listener);
        tips.setForNewsList(isNewsList);
    }

    public void initTips(View tipsView, DefaultTipsHelper.RefreshListener listener, DefaultTipsHelper.NoDataListener noDataListener) {
        tips = new DefaultTipsHelper(mContext, tipsView, listener, noDataListener);
    }

    public void initTips(View tipsView, DefaultTipsHelper.RefreshListener listener, DefaultTipsHelper.NoDataListener noDataListener, DefaultTipsHelper.ToLoginListener toLoginListener) {
        tips = new DefaultTipsHelper(mContext, tipsView, listener, noDataListener, toLoginListener);
    }

    public void setNoNetWorkMarginTop(int margin) {
        if (tips != null) {
            tips.setNoNetWorkMarginTop(margin);
        }
    }

    protected DefaultTipsHelper getTips() {
        return tips;
    }

    public void setPaddingBottom(int paddingBottom) {
        if (tips != null) {
            tips.setPaddingBottom(paddingBottom);
        }
    }

    public void showError(boolean show) {
        if (tips != null) {
            tips.showError(show);
        }
    }

    // 自定义错误信息
    public void showError(boolean show,String errorMsg) {
        if (tips != null) {
            tips.showError(show,errorMsg);
        }
    }

    public void showEmpty(int resid) {
        if (tips != null) {
            tips.showEmpty(resid);
        }
    }

    public void hideEmpty() {
        if (tips != null) {
            tips.hideEmpty();
        }
    }

    public boolean isXiala = false;
    public boolean isShangla = false;

    public void showLoading(boolean show) {
        if (tips != null) {
            tips.showLoading(show);
        }
    }

    /**
     * 隐藏Loading
     */
    public void hideLoading() {
        // Unlike showLoading(false), this asks the helper to hide only when the helper reports
        // that it is loading.
        if (tips != null && tips.isLoading()) {
            tips.hideLoading();
        }
    }

    public void showEmpty() {
        if (tips != null) {
            tips.showEmpty();
        }
    }

    public void hideError() {
        if (tips != null) {
            tips.hideError();
        }
    }

    /**
     * The flag is set so the later unBindRxBus in onDestroyView knows to unregister.
     */
    public void bindRxBus() {
        initRxBus = true;
        RxBus.getDefault().register(this);
    }

    public void unBindRxBus() {
        // The flag is cleared before unregistering, so repeated calls, including the one in
        // onDestroyView, unregister only once.
        if (initRxBus) {
            initRxBus = false;
            RxBus.getDefault().unregister(this);
        }
    }

    public void showNoLogin() {
        if (tips != null) {
            tips.showNoLogin();
        }
    }

    public void hideNoLogin() {
        if (tips != null) {
            tips.hideNoLogin();
        }
    }

    // 滑动页面位置
    public int totalPages = -1;
    public int pageId = 0;

    // 显示吐司，空消息不显示
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg))
            MyToast.show(getContext(), msg);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the field keeps the fragment from holding the detached context.
        this.mContext = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops RxBus delivery once the view is torn down, even if the fragment
        // itself lives on.
        unBindRxBus();
    }

    public View findViewById(int id) {
        // Returns null instead of throwing when no content view has been set.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    public View findViewWithTag(Object tag) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewWithTag(tag);
    }
}
