/*
 * Declares showing a splash ad from a context, an ad code and a tag.
 */
package cn.com.elrotor.mobile.common.router.splash;

import android.content.Context;

public interface ISplashService {
    void showSplashAd(Context activity, String adCode, String TAG);
}
