/*
 * Reacts to the outcome of a share started through the Umeng share listener. Every outcome shows a
 * toast and posts a ShareResultEvent on RxBus: 1 for success, -1 for failure and 2 for cancel. On
 * success it may also award share points. This happens at most once for each logged-in user, share
 * key and platform. The award is recorded in shared preferences before the points API is called on
 * the main thread.
 */
package com.elrotor.xhn.social_sdk_library;

import android.util.Log;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil;
import cn.com.elrotor.mobile.common.rxbusevent.ShareResultEvent;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 分享结果回调 <p/>
 */
public class ShareCallback implements UMShareListener {
    /**
     * Identifies the shared content. It becomes the middle part of the once-only preference key
     * built in takeActionForPoints.
     */
    private String shareKey;

    public ShareCallback(String shareKey) {
        this.shareKey = shareKey;
    }

    private static final String sharePointsKey = "share_points";

    public static void takeActionForPoints(SHARE_MEDIA share_media, String shareKey) {
        // The key joins the stored "mobile" user value, the share key and the platform name with
        // underscores. For example, "u1", "news42" and "p" give "u1_news42_p". A different
        // platform or content gives a separate key, so it can earn points again.
        final String spKey = SharedPreferencesTools.getUserInfo("mobile") + "_" + shareKey + "_" + share_media.getName();
        Log.i("point_share", "2、takeActionForPoints " + spKey);
        if (TuiGuangManager.Companion.isPointsEnabled()) {
            // Nothing happens unless points are enabled, rule type "5" is configured and the user
            // is logged in. The same "5" is passed to the points API below.
            if (AppPointsInfo.getInstance().hasRuleType("5") && SharedPreferencesTools.isLogin()) {
                // 每个用户、分享内容和平台只请求一次积分
                Boolean isShare = SharedPreferencesTools.getCommonDataBoolean(spKey, false);
                if (!isShare) {
                    Log.i("point_share", "3、takeActionForPoints " + spKey);
                    // A zero-second timer subscribed on io and observed on the main thread. It
                    // moves the flag write and the request to a later main-thread pass instead of
                    // running them inline. The Disposable is not kept, so nothing cancels it.
                    Single.timer(0, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<Long>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(Long integer) {
                                    Log.i("point_share", "4、takeActionForPoints " + spKey);
                                    // The flag is written before the request. A request that then
                                    // fails is not retried for this key.
                                    SharedPreferencesTools.setCommonDataBoolean(spKey, true);
                                    PointsApiUtil.requestPointApi("5");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Errors are only logged, and the flag stays false, so a later
                                    // successful share can try again.
                                    Log.i("point_share", "5、takeActionForPoints " + e.getCause() + ":" + e.getMessage());
                                }
                            });
                }
            }
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(BaseApplication.INSTANCE, "分享成功", Toast.LENGTH_LONG).show();

        Log.i("point_share", "1、onResult " + share_media.getName() + shareKey);
        // The points step runs before the success event is posted.
        takeActionForPoints(share_media, shareKey);
        RxBus.getDefault().post(new ShareResultEvent(1));

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Toast.makeText(BaseApplication.INSTANCE, "分享失败", Toast.LENGTH_LONG).show();
        RxBus.getDefault().post(new ShareResultEvent(-1));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(BaseApplication.INSTANCE, "取消分享", Toast.LENGTH_LONG).show();
        RxBus.getDefault().post(new ShareResultEvent(2));
    }
}
