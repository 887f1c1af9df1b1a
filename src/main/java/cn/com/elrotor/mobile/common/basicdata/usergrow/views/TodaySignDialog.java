/*
 * Decides what the daily sign step does when show is called, based on whether points are enabled
 * and the user is logged in. A logged-out user, when rule type "1" is configured, sees at most
 * once per day a dialog inviting login; a logged-in user triggers one points request per account
 * per day with no UI. Per-day state lives in common-data strings whose keys end with getTodayDate,
 * so a new date finds an empty value. Every path ends in callBack.onDialogDismissed, and the
 * dialog path waits for a button press.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.DialogDismissCallBack;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil;
import cn.com.elrotor.mobile.common.databinding.UsergrowTodaySignSuccessBinding;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;

import com.alibaba.android.arouter.launcher.ARouter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TodaySignDialog {
    /**
     * Prefix of the per-day key marking the logged-out prompt as shown; only whether its value is
     * empty matters.
     */
    private static final String PROMPT_PREFIX_KEY = "un_login_user_dialog_prompt_prefix";

    public static void show(Activity context, DialogDismissCallBack callBack) {
        // 未登录状态
        if (TuiGuangManager.Companion.isPointsEnabled() && AppPointsInfo.getInstance().hasRuleType("1") && !SharedPreferencesTools.isLogin()) {
            // 一天只弹窗一次
            if (TextUtils.isEmpty(SharedPreferencesTools.getCommonDataString(PROMPT_PREFIX_KEY + getTodayDate(), ""))) {
                Dialog dialog = new Dialog(context, R.style.base_dialog);
                LayoutInflater inflater = (LayoutInflater) BaseApplication.INSTANCE
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                UsergrowTodaySignSuccessBinding binding = DataBindingUtil.inflate(inflater,
                        R.layout.usergrow_today_sign_success, null, false);
                // The title is a fixed congratulation text followed by the configured points rule
                // text.
                binding.titleText.setText("恭喜您，获得" + AppPointsInfo.getInstance().getPointsRuleText());
                binding.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callBack.onDialogDismissed();
                    }
                });
                binding.loginButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback runs right after navigation starts, not after login
                        // completes.
                        ARouter.getInstance().build("/user/login").navigation();
                        dialog.dismiss();
                        callBack.onDialogDismissed();
                    }
                });
                dialog.setContentView(binding.getRoot());
                // Not cancelable, so back presses and outside taps cannot close it and skip the
                // callback; only the two buttons end it.
                dialog.setCancelable(false);
                dialog.show();
                // Marked when shown rather than when closed, so it does not reappear later the
                // same day even if no button was pressed.
                SharedPreferencesTools.setCommonDataString(PROMPT_PREFIX_KEY + getTodayDate(), "un_login_user_dialog_prompted");
            } else {
                callBack.onDialogDismissed();
            }
        }
        // 已登录状态，每个账号一天只请求一次积分
        else if (TuiGuangManager.Companion.isPointsEnabled() && SharedPreferencesTools.isLogin()) {
            // The stored mobile number plus the date forms the key, which limits the request to
            // once per account per day.
            String keyPrefix = SharedPreferencesTools.getUserInfo("mobile");
            if (TextUtils.isEmpty(SharedPreferencesTools.getCommonDataString(keyPrefix + getTodayDate(), ""))) {
                PointsApiUtil.requestPointApi("1");
                // Marked as soon as requestPointApi returns, so the day counts as done whatever
                // the request's result.
                SharedPreferencesTools.setCommonDataString(keyPrefix + getTodayDate(), "login_points_api_requested");
            }
            // The logged-in path shows no UI, so the caller is released at once.
            callBack.onDialogDismissed();
        } else {
            callBack.onDialogDismissed();
        }
    }

    /**
     * Uses the device's default time zone and locale, so the per-day keys roll over at local
     * midnight; older keys are not removed here.
     */
    public static String getTodayDate() {
        Date today = Calendar.getInstance().getTime();
        DateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        return df.format(today);
    }
}
