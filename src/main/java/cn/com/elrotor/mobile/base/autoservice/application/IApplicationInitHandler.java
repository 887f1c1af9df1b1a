/*
 * Callbacks a start-up step implements, split by privacy-policy consent; each receives the
 * application and whether it runs in a debug environment.
 */
package cn.com.elrotor.mobile.base.autoservice.application;

import cn.com.elrotor.mobile.base.application.BaseApplication;

public interface IApplicationInitHandler {

    /**
     * 已同意隐私政策
     */
    void onApplicationInitWithPrivacyAgreed(BaseApplication app, boolean isDebugEnv);

    /**
     * 无论是否同意隐私政策都会执行
     */
    void onApplicationInitWhetherPrivacyAgreedOrNot(BaseApplication app, boolean isDebugEnv);

    /**
     * 用户拒绝了隐私政策
     */
    void onApplicationInitWithPrivacyDenied(BaseApplication app, boolean isDebugEnv);
}
