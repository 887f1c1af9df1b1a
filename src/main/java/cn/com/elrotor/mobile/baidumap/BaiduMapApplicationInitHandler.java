/*
 * Initializes the Baidu map SDK at start-up, registered through AutoService as an
 * IApplicationInitHandler, but only once privacy is agreed and only in a debug environment; the
 * other two callbacks do nothing.
 */
package cn.com.elrotor.mobile.baidumap;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.application.IApplicationInitHandler;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.google.auto.service.AutoService;

@AutoService(IApplicationInitHandler.class)
public class BaiduMapApplicationInitHandler implements IApplicationInitHandler {
    @Override
    public void onApplicationInitWithPrivacyAgreed(BaseApplication application, boolean isDebugEnv) {
        if (isDebugEnv) {
            SDKInitializer.initialize(BaseApplication.INSTANCE);
            // Set right after initialize so the SDK works in BD09LL coordinates.
            SDKInitializer.setCoordType(CoordType.BD09LL);
        }
    }

    @Override
    public void onApplicationInitWhetherPrivacyAgreedOrNot(BaseApplication application, boolean isDebugEnv) {

    }

    @Override
    public void onApplicationInitWithPrivacyDenied(BaseApplication application, boolean isDebugEnv) {

    }
}
