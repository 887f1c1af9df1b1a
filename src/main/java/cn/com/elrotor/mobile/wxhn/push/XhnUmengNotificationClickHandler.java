package cn.com.elrotor.mobile.wxhn.push;

import android.content.Context;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.autoservice.splash.ISplashService;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * Replaces the SDK's default app-launch click: the message's extra map, serialised to JSON, and
 * its title go to the splash service. URL and activity clicks keep the SDK defaults, and custom
 * actions are only logged.
 */
public class XhnUmengNotificationClickHandler extends UmengNotificationClickHandler {

	@Override
	public void launchApp(Context context, UMessage msg) {
		// 不调用父类实现，交由闪屏服务处理跳转
		ISplashService splashService = VocServiceLoader.load(ISplashService.class);
		// The extra map is converted to JSON so it matches the string payload that MiPushActivity
		// passes to the same showSplash.
		splashService.showSplash(GsonUtils.toJson(msg.extra), msg.title);
	}

	@Override
	public void openUrl(Context context, UMessage msg) {
		super.openUrl(context, msg);
	}

	@Override
	public void openActivity(Context context, UMessage msg) {
		super.openActivity(context, msg);
	}

	@Override
	public void dealWithCustomAction(Context context, UMessage msg) {
		Logcat.D(msg.custom);
	}

}
