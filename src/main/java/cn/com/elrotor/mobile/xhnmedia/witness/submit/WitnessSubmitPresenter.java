/*
 * Loads the witness channel list for the submit screen and sends submission parameters, passing
 * each outcome to a WitnessSubmitView. Construction starts the channel load at once.
 * channelListCallback fills the public channels list and then tells the view to show it.
 * submitCallback hands the server message of a submission to the view. Both callbacks check view
 * for null, so a result that arrives while no view is set still updates channels but shows
 * nothing.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.submit;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.home.models.WitnessChannelListModel;
import cn.com.elrotor.mobile.xhnmedia.witness.submit.bean.WitnessChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WitnessSubmitPresenter extends BasePresenter<WitnessSubmitView> {
    /**
     * Null until a load returns at least one channel. Each such load replaces it with a new list,
     * while an empty or missing list in the response keeps the previous value.
     */
    public ArrayList<WitnessChannel> channels;

    public WitnessSubmitPresenter() {
        // Field initializers run before this body, so channelListModel already exists here, and
        // the outcome arrives later through channelListCallback.
        loadChannels();
    }

    BaseCallbackInterface channelListCallback = new BaseCallbackInterface() {
        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(Object data) {
            if (data != null && data instanceof ChannelListBean) {
                ChannelListBean bean = (ChannelListBean) data;
                if (bean.channels != null && bean.channels.size() > 0) {
                    channels = new ArrayList<>();
                    for (ChannelListBean.Datum datumChannel : bean.channels) {
                        // With sIsXinhunan set, every channel is copied; otherwise only channels
                        // whose type is exactly "1" are kept, so a type of "2" or null is skipped.
                        if (BaseApplication.sIsXinhunan) {
                            WitnessChannel witnessChannel = new WitnessChannel();
                            witnessChannel.classID = datumChannel.classId;
                            witnessChannel.classCN = datumChannel.className;
                            witnessChannel.Type = datumChannel.type;
                            witnessChannel.SiteUrl = datumChannel.siteUrl;
                            channels.add(witnessChannel);
                        } else {
                            if ("1".equals(datumChannel.type)) {
                                WitnessChannel witnessChannel = new WitnessChannel();
                                witnessChannel.classID = datumChannel.classId;
                                witnessChannel.classCN = datumChannel.className;
                                witnessChannel.Type = datumChannel.type;
                                witnessChannel.SiteUrl = datumChannel.siteUrl;
                                channels.add(witnessChannel);
                            }
                        }
                    }

                }
                // Runs for every ChannelListBean response, including an empty one, so the view is
                // told to refresh even when channels was left unchanged.
                if (view != null) {
                    view.showChannels();
                }
            }
        }

        @Override
        public void onFailure(Object errorMsg) {
            if (view != null) {
                // A failure that is not a BaseBean, null included, is reported with an empty
                // message.
                view.showChannelError(errorMsg instanceof BaseBean ? ((BaseBean) errorMsg).message : "");
            }
        }
    };
    private WitnessChannelListModel channelListModel = new WitnessChannelListModel(channelListCallback);

    public void loadChannels() {
        channelListModel.loadChannels();
    }


    BaseCallbackInterface submitCallback = new BaseCallbackInterface() {
        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(Object data) {
            // Here and in onFailure below, a result that is not a BaseBean produces no view call
            // at all.
            if (data instanceof BaseBean) {
                if (view != null) {
                    view.showSubmitSuccess(((BaseBean) data).message);
                }
            }
        }

        @Override
        public void onFailure(Object errorMsg) {
            if (errorMsg instanceof BaseBean) {
                if (view != null) {
                    view.showSubmitError(((BaseBean) errorMsg).message);
                }
            }
        }
    };

    private WitnessSubmitModel submitModel = new WitnessSubmitModel(submitCallback);


    public void submit(Map<String, String> params) {
        // A null map is ignored without any callback, so the view hears nothing back.
        if (params != null) {
            submitModel.submit(params);
        }
    }
}
