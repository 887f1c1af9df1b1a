/*
 * Registered through AutoService as an IApplicationInitHandler, this handler leaves all three
 * hooks empty, so this module does no work at pre-init, at main-process init or at other-process
 * init.
 */
package cn.com.elrotor.mobile.xiangwen;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.IApplicationInitHandler;

import com.google.auto.service.AutoService;

@AutoService(value = {IApplicationInitHandler.class})
public class XiangWenApplicationInitHandler implements IApplicationInitHandler {
    @Override
    public void initMainProcess(ComposeBaseApplication composeBaseApplication, boolean isDebug) {
    }

    @Override
    public void preInit(ComposeBaseApplication composeBaseApplication) {
    }

    @Override
    public void initOtherProcess(ComposeBaseApplication composeBaseApplication) {
    }
}
