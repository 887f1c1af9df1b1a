/*
 * Base swipe-back activity that wires analytics, push and router injection into the lifecycle. It
 * gives subclasses helpers for tip pages, loading dialogs, a common title bar, toasts and an event
 * bus. Tip calls forward to a DefaultTipsHelper set by one of the initTips overloads and do
 * nothing until one is called. Activity results whose request code carries a fragment index in its
 * high 16 bits are passed to that fragment and then, recursively, to its child fragments. Back
 * presses go to BackHandlerHelper first, and any bus registration made by bindRxBus is undone in
 * onDestroy.
 */
package cn.com.elrotor.mobile.base.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.activity.swipeback.app.SwipeBackActivity;
import cn.com.elrotor.mobile.base.fragment.fragmentbackhandler.BackHandlerHelper;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.util.CommonDialog;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.base.widget.MyToast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class BaseSlideBackActivity extends SwipeBackActivity {
    /**
     * Set to this in onCreate and cleared in onDestroy; the dialog helpers pass it on, so they
     * need a live activity.
     */
    public Context mContext = null;
    //默认控制器
    public DefaultTipsHelper tips;
    /**
     * Title bar views, null until initCommonTitleBar looks them up in the current content view.
     */
    public ImageButton common_right;
    public ImageButton common_left;
    public FontTextView common_center;

    /**
     * True only between bindRxBus and the next unBindRxBus, so unregister is skipped when nothing
     * was registered.
     */
    private boolean initRxBus;


    /**
     * 界面向activity中分发activity result
     *
     * @param fragment
     * @param requestCode
     * @param resultCode
     * @param data
     */
    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        //处理自己的事件
        fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
        //递归到child fragment中去处理子fragment的事件
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        // The full code is passed down unchanged, and each fragment gets it masked to its low 16
        // bits; for example, 0x20005 reaches the fragment and all its descendants as 5.
        if (fragments != null) {
            for (Object f : fragments) {
                if (f != null) {
                    handleResult((Fragment) f, requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        // The high 16 bits hold a fragment position plus one, and 0 there means no fragment index,
        // so nothing is routed. For 0x20005, index is 2 - 1 = 1, the second entry in the support
        // manager's fragment list.
        if (requestCode >> 16 != 0) {
            int index = (requestCode >> 16) - 1;
            // An index outside the current fragment list is logged and the result is dropped.
            if (fm.getFragments() == null || index < 0
                    || index >= fm.getFragments().size()) {
                Logcat.I("Activity result fragment index out of range: 0x"
                        + Integer.toHexString(requestCode));
                return;
            }
            Fragment frag = fm.getFragments().get(index);
            // A null slot in the list is only logged.
            if (frag == null) {
                Logcat.I("Activity result no fragment exists for index: 0x"
                        + Integer.toHexString(requestCode));
            } else {
                handleResult(frag, requestCode, resultCode, data);
            }
        }
    }

    /**
     * 初始化情况提醒,不做自定义
     *
     * @param page
     */
    public void initTips(View page, DefaultTipsHelper.RefreshListener refreshListener) {
        // Each overload replaces any earlier helper; all the tip methods below talk to whichever
        // helper was set last.
        tips = new DefaultTipsHelper(this, page, refreshListener);
    }

    /**
     * 初始化情况提醒
     *
     * @param page
     */
    public void initTips(View page, DefaultTipsHelper.RefreshListener refreshListener, DefaultTipsHelper.NoDataListener noDataListener) {
        tips = new DefaultTipsHelper(this, page, refreshListener, noDataListener);
    }

    /**
     * 初始化情况提醒
     *
     * @param page
     */
    public void initTips(View page, DefaultTipsHelper.RefreshListener refreshListener, DefaultTipsHelper.NoDataListener noDataListener, DefaultTipsHelper.ToLoginListener tolistener) {
        tips = new DefaultTipsHelper(this, page, refreshListener, noDataListener, tolistener);
    }

    public DefaultTipsHelper getTips() {
        return tips;
    }

    /**
     * 显示空统一提示
     */
    public void showEmpty(int msg) {
        // Every tip method checks for null, so calling one before initTips does nothing.
        if (tips != null) {
            tips.showEmpty(msg);
        }
    }

    public void showEmpty() {
        if (tips != null) {
            tips.showEmpty();
        }
    }

    /**
     * 隐藏空统一提示
     */
    public void hideEmpty() {
        if (tips != null) {
            tips.hideEmpty();
        }
    }

    public void showCustomDialog(String msg, boolean interrupt) {
        // Uses mContext, which is null before onCreate and after onDestroy.
        CommonDialog.Companion.showLoading(mContext, msg, interrupt);
    }

    public void showCustomDialog(int resId) {
        // The resource overload resolves the string first and, like the single-string overload,
        // always passes true for interrupt.
        CommonDialog.Companion.showLoading(mContext, getString(resId), true);
    }

    public void showCustomDialog(String msg) {
        CommonDialog.Companion.showLoading(mContext, msg, true);
    }

    public void dismissCustomDialog() {
        CommonDialog.Companion.dismissLoading();
    }

    /**
     * 显示错误统一提示,不带提示语
     *
     * @param left
     *            布局居左
     */
    public void showError(boolean left) {
        if (tips != null) {
            tips.showError(left);
        }
    }

    /**
     * 显示错误统一提示
     *
     * @param left
     *            布局居左
     * @param msg
     *            提示语
     */
    public void showError(boolean left, String msg) {
        if (tips != null) {
            tips.showError(left, msg);
        }
    }

    /**
     * 隐藏错误统一提示
     */
    public void hideError() {
        if (tips != null) {
            tips.hideError();
        }
    }

    public void showLoading(boolean interrupt) {
        if (tips != null) {
            tips.showLoading(interrupt);
        }
    }

    public void hideLoading() {
        if (tips != null) {
            tips.hideLoading();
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

    public boolean isLoading() {
        // With no helper set, this reports false.
        return tips != null ? tips.isLoading() : false;
    }
    /**
     * 设置网络请求失败时marginTop
     * @param numMarginTop
     */
    public void setNoNetWorkMarginTop(int numMarginTop) {
        if (tips != null) {
            tips.setNoNetWorkMarginTop(numMarginTop);
        }
    }

    /**
     * 设置网络请求失败时paddingBottom
     * @param paddingBottom
     */
    public void setPaddingBottom(int paddingBottom) {
        if (tips != null) {
            tips.setPaddingBottom(paddingBottom);
        }
    }

    /**
     * 初始化标题
     * @param title
     * @param listener
     */
    public void initCommonTitleBar(String title,View.OnClickListener listener) {
        // The three ids must exist in the layout passed to setContentView; if one is missing,
        // findViewById gives null and the calls below throw.
        common_left = (ImageButton) findViewById(R.id.common_left);
        common_right = (ImageButton) findViewById(R.id.common_right);
        common_center = (FontTextView) findViewById(R.id.common_center);
        
        // The same listener serves both buttons, so it must tell them apart by view id.
        common_center.setText(title);
        common_left.setOnClickListener(listener);
        common_right.setOnClickListener(listener);
    }

    /**
     * 初始化标题
     * @param title 中间的标题
     * @param left_id 设置左边的按钮图片，不设置传0
     * @param left_visi 设置左边的按钮是否显示
     * @param right_id 设置右边的按钮图片，不设置传0
     * @param right_visi 设置右边的按钮是否显示
     * @param listener 点击事件
     */
    public void initCommonTitleBar(String title,int left_id,int left_visi,int right_id,int right_visi,View.OnClickListener listener) {
        common_left = (ImageButton) findViewById(R.id.common_left);
        common_right = (ImageButton) findViewById(R.id.common_right);
        common_center = (FontTextView) findViewById(R.id.common_center);

        common_center.setText(title);

        // 0 keeps the image from the layout, while the visibility is applied either way, so pass
        // View.VISIBLE, INVISIBLE or GONE.
        if(left_id != 0)
            common_left.setImageResource(left_id);
        common_left.setVisibility(left_visi);

        if(right_id != 0)
            common_right.setImageResource(right_id);
        common_right.setVisibility(right_visi);

        common_left.setOnClickListener(listener);
        common_right.setOnClickListener(listener);
    }


    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent and handing the view to the View overload sends every
        // layout id through one path; with no parent, the root's layout_ attributes are not turned
        // into layout params.
        View layoutView = LayoutInflater.from(this).inflate(layoutResID, null);
        setContentView(layoutView);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onPause() {
        super.onPause();
        // The analytics session is paused here and resumed in onResume, so each visible period is
        // counted.
        MobclickAgent.onPause(this);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the app start to the push service, then fills router-injected fields before
        // subclass onCreate code that runs after super can read them.
        PushAgent.getInstance(this).onAppStart();
        ARouter.getInstance().inject(this);
        mContext = this;
    }

    /**
     * Toast
     *
     * @param message
     */
    public void showToast(String message) {
        // Null or empty messages are ignored.
        if (!TextUtils.isEmpty(message))
            MyToast.show(this, message);
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs only when the helper reports that no fragment handled the
        // press.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    public void bindRxBus() {
        initRxBus = true;
        // The flag lets unBindRxBus, which onDestroy also calls, skip an activity that never
        // registered.
        RxBus.getDefault().register(this);
    }

    public void unBindRxBus() {
        if (initRxBus) {
            initRxBus = false;
            RxBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The context reference is cleared, and the bus registration is released even if a
        // subclass never called unBindRxBus.
        mContext = null;
        unBindRxBus();
    }
}
