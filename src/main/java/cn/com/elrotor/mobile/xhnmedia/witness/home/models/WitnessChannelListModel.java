/*
 * Loads the witness channel list from one of two endpoints, chosen by BaseApplication.sIsXinhunan.
 * Each successful network response is saved as JSON under a fixed shared-preferences key.
 * loadChannels always starts the network request first, then checks the cache. If cached JSON
 * exists, the callback gets it at once through onSuccess. The callback can therefore get onSuccess
 * twice: once from the cache and once from the network observer.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home.models;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;

/**
 * 获取震惊体栏目列表，支持SharePreferences缓存
 */
public class WitnessChannelListModel extends BaseModel {

    private BaseCallbackInterface callback;
    private NewsListNetworkObserver observer;
    private static final String CHANNELS_PREF_KEY = "witness_channels_pref";

    public class NewsListNetworkObserver extends NetworkObserver<ChannelListBean> {

        public NewsListNetworkObserver(BaseModel model) {
            super(model);
        }

        @Override
        public void onSuccess(ChannelListBean channelListBean) {
            // Only a response with a non-null channel list is cached and forwarded as success.
            // Anything else goes to onFailure with the bean as received, which may be null.
            if (callback != null && channelListBean != null && channelListBean.channels != null) {
                //更新保存本地缓存
                SharedPreferencesTools.setCommonDataString(CHANNELS_PREF_KEY, GsonUtils.toJson(channelListBean));
                callback.onSuccess(channelListBean);
            } else {
                callback.onFailure(channelListBean);
            }
        }

        @Override
        public void onFailure(BaseBean error) {
            if (callback != null) {
                callback.onFailure(error);
            }
        }

        @Override
        public void onFinish() {
            if (callback != null) {
                callback.onFinish();
            }
        }
    }

    public WitnessChannelListModel(BaseCallbackInterface callback) {
        this.observer = new NewsListNetworkObserver(this);
        this.callback = callback;
    }

    public void loadChannels() {
        // The flag picks the endpoint; both share the same observer and callback.
        if (BaseApplication.sIsXinhunan) {
            WitnessApi.getWitnessClassChannels(observer);
        } else {
            WitnessApi.getWitnessChannels(observer);
        }
        //判断本地缓存是否存在该数据 //这里还需要从服务器获取新数据，以便更新已失效的数据
        if (!TextUtils.isEmpty(SharedPreferencesTools.getCommonDataString(CHANNELS_PREF_KEY, ""))) {
            ChannelListBean channelListBean = null;
            channelListBean = GsonUtils.fromLocalJson(SharedPreferencesTools.getCommonDataString(CHANNELS_PREF_KEY, ""), ChannelListBean.class);
            if (callback != null) {
                callback.onSuccess(channelListBean);
            }
        }
    }
}
