/*
 * Keeps whether the user has signed in today for the points feature, held by one shared model
 * instance. load asks the server for today's sign state when points are enabled and hands this
 * model to a BaseObserver, whose outcome lands in onSuccess or onFailure. Both handlers set the
 * flag and post a TodaySignUpdateEvent so listeners can reread isSignedToday. The instance
 * registers on RxBus when built, so a LoginEvent triggers a new load, and a login also calls
 * PointsApiUtil.requestPointApi with "1".
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign;

import android.util.Log;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface;
import cn.com.elrotor.mobile.common.api.beans.TodaySignResponseData;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;
import cn.com.elrotor.mobile.network.xhncloud.H5XhncloudApi;

public final class TodaySign extends MvvmBaseModel<TodaySignResponseData, TodaySignResponseData> {
    public final static String TAG = "TodaySign";
    /**
     * Last known state: false until a response arrives, and set back to false on failure or on a
     * response without data.
     */
    private boolean signedToday = false;

    private TodaySign() {
        super( false, null, null);
        // onLoginEvent only receives events because of this registration, which happens once per
        // instance.
        RxBus.getDefault().register(this);
    }

    public boolean isSignedToday() {
        return signedToday;
    }



    /**
     * volatile lets threads that skip the lock in getInstance see a fully built instance.
     */
    private volatile static TodaySign instance = null;

    public static TodaySign getInstance() {
        if (instance == null) {
            synchronized (TodaySign.class) {
                // This second check, inside the lock, stops two threads that both saw null from
                // each building an instance, which would also register twice on the bus.
                if (instance == null) {
                    instance = new TodaySign();
                }
            }
        }
        return instance;
    }

    @Override
    public void load() {
        // With points disabled nothing is requested and no update event is posted, so the flag
        // keeps its old value.
        if (TuiGuangManager.Companion.isPointsEnabled()) {
            UserGrowApiInterface userGrowApi = TuiGuangApi.createService(UserGrowApiInterface.class);
            // The stored oauth token and the app id resource go with each request.
            userGrowApi.getTodaySign("v1", SharedPreferencesTools.getUserInfo("oauth_token"),BaseApplication.INSTANCE.getResources().getString(R.string.appid))
                    .subscribe(new BaseObserver(null, this));
        }
    }


    @Override
    public void onSuccess(TodaySignResponseData data, boolean isLoadMore) {
        if (data != null && data.data != null) {
            signedToday = data.data.signed;
        } else
            signedToday = false;

        // Besides setting the flag, this response code logs the user out: stored user info is
        // cleared, an UpdateInfoEvent(true) and a LoginEvent(false) are posted, and a long toast
        // is shown.
        if (data != null && data.code != null && data.code.intValue() == 20004) {
            // token过期了
            SharedPreferencesTools.clearUserInfo(BaseApplication.INSTANCE);
            RxBus.getDefault().post(new UpdateInfoEvent(true));
            Toast.makeText(BaseApplication.INSTANCE, R.string.login_expired, Toast.LENGTH_LONG).show();
            RxBus.getDefault().post(new LoginEvent(false));
        }

        // These run after every response that reaches onSuccess, the expired-login case included.
        ThemeManager.getInstance().refreshTodaySign();
        RxBus.getDefault().post(new TodaySignUpdateEvent());

    }

    @Override
    public void onFailure(Throwable e) {
        e.printStackTrace();
        // Log.e needs a non-null message string, so a missing message is passed as text.
        Log.e(TAG, String.valueOf(e.getMessage()));
        signedToday = false;
        RxBus.getDefault().post(new TodaySignUpdateEvent());
    }

    @Override
    public void refresh() {
        load();
    }

    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        Log.d(TAG, "LoginEvent received:" + loginEvent.loggedIn);
        // 收到登录事件，也重新获取数据
        load();
        // Only a login asks for points; a logout just reloads the sign state.
        if(loginEvent.loggedIn){
           PointsApiUtil.requestPointApi("1");
        }
    }

    /**
     * Built on each call from the current H5XhncloudApi base URL and the app id resource, so a
     * changed base URL is picked up.
     */
    public String getPointsWebUrl() {
        return H5XhncloudApi.getInstance().getBaseUrl() + "points/web/?appid=" + BaseApplication.INSTANCE.getString(R.string.appid);
    }

    public String getDetailUrl() {
        return H5XhncloudApi.getInstance().getBaseUrl() + "points/web/pages/detail/detail";
    }

}
