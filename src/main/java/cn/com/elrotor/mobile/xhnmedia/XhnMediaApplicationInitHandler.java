/*
 * Joins application startup as an IApplicationInitHandler found through AutoService. Only
 * main-process startup does any work: it installs a global video player configuration when is32bit
 * is true. Pre-init and other-process startup are empty.
 */
package cn.com.elrotor.mobile.xhnmedia;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.IApplicationInitHandler;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

import com.google.auto.service.AutoService;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

@AutoService(IApplicationInitHandler.class)
public class XhnMediaApplicationInitHandler implements IApplicationInitHandler {
    @Override
    public void preInit(ComposeBaseApplication composeBaseApplication) {

    }

    @Override
    public void initMainProcess(ComposeBaseApplication composeBaseApplication, boolean is32bit) {
        if (is32bit) {
            //播放器配置，注意：此为全局配置，按需开启
            VideoViewConfig.Builder builder = VideoViewConfig.newBuilder();
            builder.setLogEnabled(false);
            builder.setPlayerFactory(IjkPlayerFactory.create());
            // The built config has logging turned off and uses players made by IjkPlayerFactory;
            // setConfig stores it globally for video views.
            VideoViewManager.setConfig(builder.build());
        }
    }

    @Override
    public void initOtherProcess(ComposeBaseApplication composeBaseApplication) {

    }

    /**
     * Returns true only when the stored value is exactly "0". A null or any other value gives
     * false, because equals is called on the literal.
     */
    public final Boolean isSettingDisabled() {
        return "0".equals(SharedPreferencesTools.getSettingValue());
    }

}
