/*
 * Fetches a cloud payment entry for a pay id and opens its web page. getInstance keeps one shared
 * model and overwrites its payId on each call, so load uses whichever id was set last. load opens
 * a loading screen tagged with loadingId and requests the item; onSuccess and onFailure both post
 * a close event carrying the same id.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.cloudpayment;

import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface;
import cn.com.elrotor.mobile.common.rxbusevent.CloseLoadingActivityEvent;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;

import com.alibaba.android.arouter.launcher.ARouter;

public class CloudPaymentModel extends MvvmBaseModel<CloudPaymentItem, CloudPaymentItem> {

    private static volatile CloudPaymentModel instance;
    private String payId;
    /**
     * Set once from hashCode, so the id the loading screen is opened with in load matches the one
     * in the close events.
     */
    private int loadingId;

    public CloudPaymentModel() {
        super(false, null, null);
        this.loadingId = hashCode();
    }

    /**
     * Double-checked locking on the volatile field creates the instance once; payId is assigned
     * after the lock on every call, so the last caller's id wins.
     */
    public static CloudPaymentModel getInstance(String payId) {
        if (instance == null) {
            synchronized (CloudPaymentModel.class) {
                if (instance == null) {
                    instance = new CloudPaymentModel();
                }
            }
        }
        instance.payId = payId;
        return instance;
    }

    /**
     * 加载数据
     */
    @Override
    public void load() {
        String oauthToken = SharedPreferencesTools.getUserInfo("oauth_token");
        Context context = BaseApplication.INSTANCE;
        String cloudappId = context.getResources().getString(R.string.appid);
        // Without a saved oauth token or the app id string, nothing happens: no loading screen
        // opens and no listener is notified.
        if(!TextUtils.isEmpty(oauthToken) && !TextUtils.isEmpty(cloudappId)) {
            ARouter.getInstance().build("/common/loadingactivity")
                    .withInt("hashCode",loadingId)
                    .navigation();
            TuiGuangApi.createService(UserGrowApiInterface.class)
                    .getCloudPaymentItem("v1", oauthToken, cloudappId, payId)
                    .subscribe(new BaseObserver(null,this));
        }
    }

    @Override
    public void onFailure(Throwable e) {
        loadFail(e.getMessage());
        RxBus.getDefault().post(new CloseLoadingActivityEvent(loadingId));
    }
    @Override
    public void onSuccess(CloudPaymentItem response, boolean isCache) {
        if(response != null){
            // A statusCode of 1 opens the returned url through the web route, skipped when data or
            // url is empty; any other code shows the server message as a toast.
            if(response.statusCode == 1){
                if(response.data != null && !TextUtils.isEmpty(response.data.url)) {
                    ARouter.getInstance().build("/social_sdk_library/web")
                            .withString("url", response.data.url)
                            .navigation();
                }
            } else{
                MyToast.show(BaseApplication.INSTANCE,response.message);
            }
        }

        // Listeners are notified and the loading screen is closed for every response, including a
        // null one or a non-1 status.
        notifyResultToListeners(response,response,isCache);
        RxBus.getDefault().post(new CloseLoadingActivityEvent(loadingId));
    }
}
