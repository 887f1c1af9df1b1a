/*
 * Contract for showing a splash screen from an ad image and a detail link.
 */
package cn.com.elrotor.mobile.common.autoservice.splash;

public interface ISplashService {
    void showSplash(String ad_img, String detail_url);
}
