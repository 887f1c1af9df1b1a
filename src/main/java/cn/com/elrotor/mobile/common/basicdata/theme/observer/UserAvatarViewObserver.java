/*
 * Loads a user avatar into an ImageView through the LoginService obtained from the router. A
 * non-numeric string is passed on as an avatar URL, while a numeric string falls back to a
 * resource load.
 */
package cn.com.elrotor.mobile.common.basicdata.theme.observer;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.loginutil.LoginService;
import cn.com.elrotor.mobile.common.utils.MathUtil;

public class UserAvatarViewObserver implements Observer<String> {
    private ImageView textView;
    LoginService loginService;

    public UserAvatarViewObserver(ImageView textView) {
        loginService = RouteServiceManager.getProvider(LoginService.class, "/user_service/login_util");
        this.textView = textView;
    }

    @Override
    public void onChanged(String imgUrl) {
        if (!MathUtil.isNumeric(imgUrl)) {
            loginService.loadAvatarUrl(BaseApplication.INSTANCE, textView, imgUrl);
        } else {
            // The number itself is not used: every numeric input produces the same call, with
            // color "#f3f3f3" and 0.
            loginService.loadAvatarResource(BaseApplication.INSTANCE, textView, Color.parseColor("#f3f3f3"), 0);
        }
    }
}
