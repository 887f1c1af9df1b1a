/*
 * Declares the login entry point; the outcome is reported through the callback.
 */
package cn.com.elrotor.mobile.common.router.loginutil;

import android.content.Context;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;

public interface ILoginService {
    void login(Context context, BaseCallbackInterface callback);
}
