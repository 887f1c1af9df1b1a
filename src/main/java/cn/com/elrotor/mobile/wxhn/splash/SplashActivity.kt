package cn.com.elrotor.mobile.wxhn.splash

import cn.com.elrotor.composebase.splashactivity.BaseSplashActivity

/**
 * 启动页（LAUNCHER）：依次执行开屏任务（签名校验、隐私协议、引导页、广告、scheme/push/快捷方式），之后显示主页面
 */
class SplashActivity : BaseSplashActivity()
