/*
 * Holds the signed-in user's points figures, fetched from the user-grow API with the stored
 * oauth_token while points are enabled. It reloads on each return to the foreground, on refresh,
 * and on every LoginEvent received through its RxBus registration. Each load result posts
 * PointsInfoUpdateEvent, the same event that AppPointsInfo posts. Statecode 20004 clears stored
 * user info and posts LoginEvent(false), which onLoginEvent of this same instance is subscribed
 * to, so another load follows.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo;

import android.util.Log;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface;
import cn.com.elrotor.mobile.common.api.beans.PointsInfoResponseData;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;

public final class PointsInfo extends MvvmBaseModel<PointsInfoResponseData, PointsInfoResponseData>
        implements ForegroundManager.Listener {
    public static final String TAG = "PointsInfo";
    private volatile static PointsInfo instance = null;

    private PointsInfo() {
        super(false, null, null);
        ForegroundManager.getInstance().addListener(this);
        // Registration is needed for the @Subscribe method onLoginEvent to receive login events.
        RxBus.getDefault().register(this);
    }

    public static PointsInfo getInstance() {
        if (instance == null) {
            synchronized (PointsInfo.class) {
                if (instance == null) {
                    instance = new PointsInfo();
                }
            }
        }
        return instance;
    }

    /**
     * Null before the first response, after a failure, and after a response without data.
     */
    private PointsInfoResponseData.Data data;

    @Override
    public void onSuccess(PointsInfoResponseData data, boolean bCache) {
        if (data != null && data.data != null) {
            this.data = data.data;
        } else {
            this.data = null;
        }
        // A response without a statecode skips the expired-login handling.
        if (data != null && data.statecode != null && data.statecode.intValue() == 20004) { //清除本地用户信息
            SharedPreferencesTools.clearUserInfo(BaseApplication.INSTANCE);
            RxBus.getDefault().post(new UpdateInfoEvent(true));
            Toast.makeText(BaseApplication.INSTANCE, R.string.login_expired, Toast.LENGTH_LONG).show();
            RxBus.getDefault().post(new LoginEvent(false));
        }
        RxBus.getDefault().post(new PointsInfoUpdateEvent());
    }

    @Override
    public void onFailure(Throwable e) {
        e.printStackTrace();
        Log.e(TAG, String.valueOf(e.getMessage()));
        this.data = null;
        RxBus.getDefault().post(new PointsInfoUpdateEvent());
    }

    /**
     * Returns -1 when no figures are held, which separates "unknown" from a real total of 0.
     */
    public int getPoints() {
        if (data != null) {
            return data.points;
        }
        return -1;
    }

    /**
     * Reads pointsCount, a separate field from points, and uses the same -1 rule when no data is
     * held.
     */
    public int getPointsCount() {
        if (data != null) {
            Log.d(TAG, data.pointsCount + "");
            return data.pointsCount;
        }
        return -1;
    }

    @Override
    public void load() {
        // When points are disabled, data keeps its previous value and no update event is posted.
        if (!TuiGuangManager.Companion.isPointsEnabled()) {
            return;
        }

        UserGrowApiInterface userGrowApiInterface = TuiGuangApi.createService(UserGrowApiInterface.class);
        userGrowApiInterface.getPointsInfo("v1", SharedPreferencesTools.getUserInfo("oauth_token"),
                BaseApplication.INSTANCE.getResources().getString(R.string.appid)).subscribe(new BaseObserver<PointsInfoResponseData>(null, this));
    }

    @Override
    public void onBecameForeground() {
        load();
    }

    @Override
    public void onBecameBackground() {

    }

    @Override
    public void refresh() {
        load();
    }

    /**
     * Reloads on both login and logout; loggedIn is only logged, so after logout the request is
     * sent with whatever token remains stored.
     */
    @Subscribe
    public void onLoginEvent(final LoginEvent loginEvent) {
        Log.d(TAG, "LoginEvent received:" + loginEvent.loggedIn);
        load();
    }
}
