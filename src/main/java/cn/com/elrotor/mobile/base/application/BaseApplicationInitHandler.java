/*
 * Sets up ARouter and the scheme-handler registry at start-up, implementing both the mobile and
 * the compose-base init-handler interfaces, each registered through AutoService. On the compose
 * path, preInit initializes ARouter with the given application and initMainProcess builds
 * SchemeHandlerInstance. On the mobile path, ARouter is initialized whether or not privacy was
 * agreed, and the scheme handlers are built only after agreement.
 */
package cn.com.elrotor.mobile.base.application;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.autoservice.application.IApplicationInitHandler;
import cn.com.elrotor.mobile.base.autoservice.schemehandler.SchemeHandlerInstance;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.auto.service.AutoService;

@AutoService({IApplicationInitHandler.class, cn.com.elrotor.composebase.IApplicationInitHandler.class})
public class BaseApplicationInitHandler implements IApplicationInitHandler, cn.com.elrotor.composebase.IApplicationInitHandler {
    @Override
    public void preInit(ComposeBaseApplication application) {
        ARouter.init(application);
    }

    @Override
    public void initMainProcess(ComposeBaseApplication application, boolean isTargetProcess) {
        // Called for its side effect: the first getInstance loads every ISchemeHandler through
        // ServiceLoader, so that cost is paid here rather than on the first scheme.
        SchemeHandlerInstance.getInstance();
    }

    @Override
    public void initOtherProcess(ComposeBaseApplication application) {
    }

    @Override
    public void onApplicationInitWithPrivacyAgreed(BaseApplication application, boolean isDebugEnv) {
        SchemeHandlerInstance.getInstance();
    }

    @Override
    public void onApplicationInitWhetherPrivacyAgreedOrNot(BaseApplication application, boolean isDebugEnv) {
        // ARouter is initialized here regardless of consent; its debug options only when isDebugEnv is true.
        if (isDebugEnv) {
            // 调试包在初始化之前打开ARouter的调试选项
            if (application.isDebug()) {
                // Debug options must be switched on before ARouter.init, otherwise they do not take
                // effect.
                ARouter.openLog();
                ARouter.openDebug();
            }
        }
        ARouter.init(BaseApplication.INSTANCE);
    }

    @Override
    public void onApplicationInitWithPrivacyDenied(BaseApplication application, boolean isDebugEnv) {

    }

}
