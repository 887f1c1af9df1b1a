/*
 * Keeps the app's points configuration, meaning the display name for points and the list of points
 * rules, in one lazily created model. It loads from the user-grow API only while points are
 * enabled, and reloads whenever the app returns to the foreground or refresh is called. The
 * constructor registers the instance as a foreground listener and as ResponseInterceptor's request
 * callback, then reads cached data. Each request handed to onRequestIntercepted is flattened to
 * text by RequestUtil, and the first rule whose appUrl occurs in that text triggers
 * PointsApiUtil.requestPointApi with its rule id. Every load result posts PointsInfoUpdateEvent so
 * screens re-read the name and rules.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface;
import cn.com.elrotor.mobile.common.api.beans.AppPointsInfoResponseData;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfoUpdateEvent;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;
import cn.com.elrotor.mobile.network.interceptor.ResponseInterceptor;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;

import okhttp3.Request;

public final class AppPointsInfo extends MvvmBaseModel<AppPointsInfoResponseData, AppPointsInfoResponseData>
        implements ForegroundManager.Listener, ResponseInterceptor.RequestCallback {
    public static final String TAG = "AppPointsInfo";
    /**
     * Declared volatile so that the double-checked locking in getInstance never hands another
     * thread a partly constructed instance.
     */
    private volatile static AppPointsInfo instance = null;

    /**
     * Rule ids are held as text and compared with String.valueOf(rule.pointsRuleId), so a numeric
     * id 1 matches "1".
     */
    public final static String RULE_TYPE_FIRST = "1";
    public final static String RULE_TYPE_SECOND = "2";

    public final static String RULE_TYPE_FIFTH = "5";

    /** Rule ids of the audio and video play-time tasks and of the watch-a-video task. */
    public final static String audioPlayTimeType = "8";
    public final static String videoPlayTimeType = "9";
    public final static String TYPE_WATCH_VIDEO = "10";

    private AppPointsInfo() {
        super(false, "usergrow_app_points_info_pref_key", null);
        ForegroundManager.getInstance().addListener(this);
        getCachedDataOnly();
        // Registers this instance with ResponseInterceptor, so intercepted requests reach
        // onRequestIntercepted while shouldIntercept returns true.
        ResponseInterceptor.setRequestCallback(this);
    }

    public static AppPointsInfo getInstance() {
        if (instance == null) {
            synchronized (AppPointsInfo.class) {
                if (instance == null) {
                    instance = new AppPointsInfo();
                }
            }
        }
        return instance;
    }

    /**
     * Null until a load returns data, and reset to null by a failed load or by a response without
     * data.
     */
    private AppPointsInfoResponseData.Data pointsData;
    /**
     * Unlike pointsData, firstRule and secondRule are never cleared by a failure or a later
     * response, so each keeps the last rule seen with its id.
     */
    private AppPointsInfoResponseData.PointsRule firstRule;
    private AppPointsInfoResponseData.PointsRule secondRule;

    @Override
    public void onSuccess(AppPointsInfoResponseData data, boolean bCache) {
        if (data != null && data.data != null) {
            this.pointsData = data.data;
            // The loop breaks on the first rule matching id 1 or id 2, so only one of firstRule
            // and secondRule is set per response; a list with rule 2 before rule 1 never sets
            // firstRule. A null pointsRuleBeanList sets neither.
            if (pointsData.pointsRuleBeanList != null)
            for (AppPointsInfoResponseData.PointsRule rule : pointsData.pointsRuleBeanList) {
                if (rule != null && RULE_TYPE_FIRST.equalsIgnoreCase(String.valueOf(rule.pointsRuleId))) {
                    this.firstRule = rule;
                    break;
                } else if (rule != null && RULE_TYPE_SECOND.equalsIgnoreCase(String.valueOf(rule.pointsRuleId))) {
                    this.secondRule = rule;
                    break;
                }
            }
        } else {
            this.pointsData = null;
        }
        // Statecode 20004 means the login expired. Stored user info is cleared before
        // UpdateInfoEvent and LoginEvent(false) are posted, so subscribers already see the user as
        // logged out.
        if (data != null && data.statecode != null && data.statecode == 20004) { //清除本地用户信息
            SharedPreferencesTools.clearUserInfo(BaseApplication.INSTANCE);
            RxBus.getDefault().post(new UpdateInfoEvent(true));
            Toast.makeText(BaseApplication.INSTANCE, R.string.login_expired, Toast.LENGTH_LONG).show();
            RxBus.getDefault().post(new LoginEvent(false));
        }
        // Posted after every response, including one with null data, so listeners refresh even
        // when the configuration was dropped.
        RxBus.getDefault().post(new PointsInfoUpdateEvent());
    }

    @Override
    public void onFailure(Throwable e) {
        e.printStackTrace();
        Log.e(TAG, String.valueOf(e.getMessage()));
        pointsData = null;
        RxBus.getDefault().post(new PointsInfoUpdateEvent());
    }

    /**
     * The "积分" fallback applies only when no configuration is loaded; a loaded config with a null
     * pointsName returns null.
     */
    public String getPointsName() {
        if (pointsData != null && pointsData.appPointsConfig != null) {
            return pointsData.appPointsConfig.pointsName;
        }
        return "积分";
    }

    /**
     * Joins the first rule's points with the unit name, so points 10 with the default name gives
     * "10积分". It returns an empty string until a rule with id 1 has been seen.
     */
    public String getPointsRuleText() {
        if (this.firstRule != null) {
            return this.firstRule.points + getInstance().getPointsName();
        }
        return "";
    }

    @Override
    public void load() {
        // When points are disabled, no request is sent and no update event is posted, so
        // pointsData keeps whatever it held before.
        if (!TuiGuangManager.Companion.isPointsEnabled()) {
            return;
        }
        UserGrowApiInterface userGrowApiInterface = TuiGuangApi.createService(UserGrowApiInterface.class);
        // The response goes through BaseObserver to this model's onSuccess or onFailure.
        userGrowApiInterface.getAppPointsInfo("v1"
                , BaseApplication.INSTANCE.getResources().getString(R.string.appid)).subscribe(new BaseObserver<AppPointsInfoResponseData>(null, this));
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



    @Override
    public void onRequestIntercepted(Request request) {
        // For example, a GET to /api/news?id=3 gives "encodedPath:/api/news+get_query:id=3", which
        // a rule with appUrl "/api/news" matches by substring. A rule with an empty appUrl matches
        // every request.
        String requestParams = RequestUtil.buildRequestParams(request);
        Log.i("point_onRequest", "1、requestParams:" + requestParams);
        if (!TextUtils.isEmpty(requestParams) && this.pointsData != null
                && this.pointsData.pointsRuleBeanList != null
                && this.pointsData.pointsRuleBeanList.size() > 0) {
            for (AppPointsInfoResponseData.PointsRule rule : this.pointsData.pointsRuleBeanList) {
                Log.d("point_onRequest", "2.1、Rule:" + GsonUtils.toJson(rule));
                if (rule != null && rule.appUrl != null
                        && requestParams.contains(rule.appUrl)) {
                    Log.i("point_onRequest", "2、MatchedRule:" + GsonUtils.toJson(rule));
                    PointsApiUtil.requestPointApi(String.valueOf(rule.pointsRuleId));
                    // Only the first matching rule in list order is reported for each request.
                    break;
                }
            }
        }
    }

    @Override
    public boolean shouldIntercept() {
        return TuiGuangManager.Companion.isPointsEnabled();
    }

    /**
     * Uses exact, case-sensitive equality on pointsRuleId.toString(). It returns false before any
     * load, when the list is empty, or when the argument is null.
     */
    public boolean hasRuleType(String pointsRuleId) {
        if (this.pointsData != null
                && this.pointsData.pointsRuleBeanList != null
                && this.pointsData.pointsRuleBeanList.size() > 0) {
            for (AppPointsInfoResponseData.PointsRule rule : this.pointsData.pointsRuleBeanList) {
                if (rule != null && rule.pointsRuleId != null
                        && rule.pointsRuleId.toString().equals(pointsRuleId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A points task is on when points are enabled and the app's rule list holds its rule id. */
    public static boolean isPointsTaskEnabled(String pointsRuleId) {
        return TuiGuangManager.Companion.isPointsEnabled() && getInstance().hasRuleType(pointsRuleId);
    }

    /**
     * Static shortcut to the singleton's getPointsName, including its "积分" fallback.
     */
    public static String getPointsUnit() {
        return getInstance().getPointsName();
    }
}
