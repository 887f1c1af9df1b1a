/*
 * Reports points actions to the user-grow API using the "v1" version, the stored oauth_token and
 * the app id from resources. requestPointApi awards the points of one rule and shows a toast with
 * the result; it is what AppPointsInfo calls when an intercepted request matches a rule.
 * submitPoints reports one stage of a staged task and passes the outcome to the caller's
 * callbacks. Both methods treat statecode 1 as success and statecode 20004 as an expired login,
 * which clears stored user info, posts UpdateInfoEvent and LoginEvent(false), and shows a toast.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig;

import android.util.Log;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface;
import cn.com.elrotor.mobile.common.api.beans.PointsResponseData;
import cn.com.elrotor.mobile.common.basicdata.usergrow.views.PointGetToast;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class PointsApiUtil {
    /**
     * 积分相关api请求
     */
    public static void requestPointApi(String ruleId) {
        // The call is logged before the enabled check, so the log shows rule ids even when nothing
        // is sent.
        Log.i("point_api", "1、requestPointApi " + ruleId);
        // With points disabled the method returns silently and gives no callback or toast.
        if (!TuiGuangManager.Companion.isPointsEnabled()) {
            return;
        }
        UserGrowApiInterface userGrowApiInterface = TuiGuangApi.createService(UserGrowApiInterface.class);
        userGrowApiInterface.addPoints("v1", SharedPreferencesTools.getUserInfo("oauth_token"),
                BaseApplication.INSTANCE.getResources().getString(R.string.appid),
                ruleId).subscribe(new BaseObserver<PointsResponseData>(null, new MvvmNetworkObserver<PointsResponseData>() {
            @Override
            public void onSuccess(PointsResponseData data, boolean bCache) {
                Log.i("point_api", "2、requestPointApi " + ruleId);
                // Only statecode 1 with a rule in data shows the toast, using the rule's
                // successNote and points. Every other answer is just logged as JSON.
                if(data != null && data.data != null && data.statecode != null && data.statecode == 1) {
                    PointsResponseData.PointsRule rule = data.data;
                    PointGetToast.showPointToast(rule.successNote, rule.points);
                } else {
                    Log.i("point_api", "3、requestPointApi " + (data!=null? GsonUtils.toJson(data):"Data is null"));
                }
                // This check runs independently of the one above, so it fires for statecode 20004
                // whatever data holds.
                if (data != null && data.statecode != null && data.statecode == 20004) { //清除本地用户信息
                    SharedPreferencesTools.clearUserInfo(BaseApplication.INSTANCE);
                    RxBus.getDefault().post(new UpdateInfoEvent(true));
                    Toast.makeText(BaseApplication.INSTANCE, R.string.login_expired, Toast.LENGTH_LONG).show();
                    RxBus.getDefault().post(new LoginEvent(false));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed request is only logged; nothing is retried and the caller is not told.
                Log.i("point_api", "4、requestPointApi " + e.getCause() + ":" + e.getMessage());
                e.printStackTrace();
            }
        }));
    }

    /**
     * 分阶段积分任务上报（播放时长）：type "0" 取当前阶段，否则领取该阶段积分。
     * onSuccess gets the answer of statecode 1; every other answer and a failed request go to onFailure with the
     * message and the statecode (-1 when no answer came).
     */
    public static void submitPoints(String ruleId, String articleId, String articleUrl, String articleTitle, String type,
                                    Function2<String, Integer, Unit> onFailure, Function1<PointsResponseData, Unit> onSuccess) {
        // Unlike requestPointApi, this method sends without checking whether points are enabled.
        UserGrowApiInterface userGrowApiInterface = TuiGuangApi.createService(UserGrowApiInterface.class);
        userGrowApiInterface.submitPoints("v1", SharedPreferencesTools.getUserInfo("oauth_token"),
                BaseApplication.INSTANCE.getResources().getString(R.string.appid),
                ruleId, articleId, articleUrl, articleTitle, type).subscribe(new BaseObserver<PointsResponseData>(null, new MvvmNetworkObserver<PointsResponseData>() {
            @Override
            public void onSuccess(PointsResponseData data, boolean bCache) {
                if (data != null && data.statecode != null && data.statecode == 1) {
                    onSuccess.invoke(data);
                    // The return keeps a successful answer from also reaching onFailure.
                    return;
                }
                // After the expired-login handling, the 20004 answer still falls through to
                // onFailure with code 20004.
                if (data != null && data.statecode != null && data.statecode == 20004) { //清除本地用户信息
                    SharedPreferencesTools.clearUserInfo(BaseApplication.INSTANCE);
                    RxBus.getDefault().post(new UpdateInfoEvent(true));
                    Toast.makeText(BaseApplication.INSTANCE, R.string.login_expired, Toast.LENGTH_LONG).show();
                    RxBus.getDefault().post(new LoginEvent(false));
                }
                // A null answer gives (null, -1), a missing statecode gives (message, -1), and
                // statecode 3 gives (message, 3).
                onFailure.invoke(data == null ? null : data.message, data == null || data.statecode == null ? -1 : data.statecode);
            }

            @Override
            public void onFailure(Throwable e) {
                Log.i("point_api", "submitPoints " + e.getCause() + ":" + e.getMessage());
                // A request error reports (null, -1), the same as a null answer, so the caller
                // cannot tell the two apart.
                onFailure.invoke(null, -1);
            }
        }));
    }
}
