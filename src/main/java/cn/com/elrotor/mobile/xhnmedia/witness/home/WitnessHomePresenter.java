/*
 * Loads the witness home page: channels through WitnessChannelListModel and, in the sIsXinhunan
 * build, a banner through NewsBannerModel, then passes results to the view. Channel results become
 * Tags with a fixed "全部" tag (classId "0", type "1") first, and the view reads them through
 * getTags. The sort order sits in the static orderType, shared by every instance; toggling it
 * updates the view's title and posts a WitnessOrderRefreshEvent on RxBus.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.common.model.NewsBannerModel;
import cn.com.elrotor.mobile.common.rxbusevent.WitnessOrderRefreshEvent;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.home.models.WitnessChannelListModel;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import java.util.ArrayList;
import java.util.List;

public class WitnessHomePresenter extends BasePresenter<WitnessHomePresenter.IWitnessHomeView> {

    public interface IWitnessHomeView extends BaseViewInterface {
        void showBanner(BaseViewModel viewModel);

        void showLoadError(String msg);

        void setOrderTitle(int orders);

        void hideBanner();

        void showChannels();
    }

    /**
     * Public and static: "0" is shown as latest, "1" as hot, and toggleOrder turns any value other
     * than "0" into "0".
     */
    public static String orderType = "0";
    private static final String bannerChannelId = "3018";

    private NewsBannerModel bannerModel;

    private WitnessChannelListModel channelListModel;

    private List<BaseViewModel> viewModels = new ArrayList<>();
    /**
     * The same list object is handed out by getTags and refilled in place on each channel load.
     */
    private ArrayList<Tag> tags = new ArrayList<>();

    public WitnessHomePresenter() {
        // The callback fields are initialized before this constructor body runs, so both models
        // get non-null callbacks.
        bannerModel = new NewsBannerModel(bannerChannelId, bannerCallback);
        channelListModel = new WitnessChannelListModel(channelCallback);
    }

    public static class Tag {

        public String classId;
        public String className;
        public String url;
        public String type;

    }

    private ArrayList<Tag> buildDefaultTags() {
        ArrayList<Tag> defaultTag = new ArrayList<>();
        Tag tag = new Tag();
        tag.classId = "0";
        tag.className = "全部";
        tag.type = "1";
        defaultTag.add(tag);
        return defaultTag;
    }


    public ArrayList<Tag> getTags() {
        return tags;
    }

    BaseCallbackInterface channelCallback = new BaseCallbackInterface() {
        @Override
        public void onSuccess(Object data) {
            if (data != null && data instanceof ChannelListBean) {
                ChannelListBean bean = (ChannelListBean) data;
                // A null or empty channel list leaves the previous tags as they were; on a first
                // load that means tags stays empty and showChannels is not called.
                if (bean.channels != null && bean.channels.size() > 0) {
                    // Cleared and rebuilt so a reload does not duplicate entries; the default tag
                    // is always at index 0.
                    tags.clear();
                    tags.addAll(buildDefaultTags());
                    for (ChannelListBean.Datum channel : bean.channels) {
                        Tag tag = new Tag();
                        tag.classId = channel.classId;
                        tag.className = channel.className;
                        tag.type = channel.type;
                        tag.url = channel.siteUrl;
                        tags.add(tag);
                    }
                }

                if (view != null && tags.size() > 0) {
                    view.showChannels();
                }
            }
        }

        @Override
        public void onFailure(Object data) {
            // The cast is unchecked, so the model must pass a BaseBean on failure.
            BaseBean baseBean = (BaseBean) data;
            if (view != null) {
                view.showLoadError(baseBean.message);
            }
        }

        @Override
        public void onFinish() {
            if (view != null) {
                view.hideLoading();
            }
        }
    };

    BaseCallbackInterface bannerCallback = new BaseCallbackInterface() {
        @Override
        public void onSuccess(Object data) {
            // Only the first view model of a non-empty list is shown; a null, non-list or empty
            // result hides the banner.
            if (data != null && data instanceof List) {
                List<BaseViewModel> viewModels = (List<BaseViewModel>) data;
                if (viewModels.size() > 0) {
                    if (view != null) {
                        view.showBanner(viewModels.get(0));
                    }
                    return;
                }
            }

            if (view != null) {
                view.hideBanner();
            }
        }

        @Override
        public void onFailure(Object data) {
            BaseBean baseBean = (BaseBean) data;
            if (view != null) {
                view.showLoadError(baseBean.message);
            }
        }

        @Override
        public void onFinish() {
            if (view != null) {
                view.hideLoading();
            }
        }
    };

    public void loadData() {
        channelListModel.loadChannels();
        if (BaseApplication.sIsXinhunan) {
            // loadNews's return value is used as well as the callback: a non-empty list is shown
            // at once, and bannerCallback handles any later result.
            List<BaseViewModel> data = (List<BaseViewModel>) bannerModel.loadNews();
            if (data != null && data instanceof List && data.size() > 0) {
                if (view != null) {
                    view.showBanner(data.get(0));
                }
            }
        }
    }

    public void unregisterRxBus() {
        unBindRxBus();
    }

    public void reloadBanner() {
        // Reloads channels in every build, and the banner only when sIsXinhunan is set.
        if (BaseApplication.sIsXinhunan) {
            bannerModel.loadNews();
        }
        channelListModel.loadChannels();
    }


    public void toggleOrder() {
        if ("0".equalsIgnoreCase(orderType)) {
            orderType = "1";
            if (view != null) {
                view.setOrderTitle(R.string.most_hot);
            }
        } else {
            orderType = "0";
            if (view != null) {
                view.setOrderTitle(R.string.most_latest);
            }
        }
        // Posted on every toggle; subscribers can read the new value through getOrderType or
        // orderType.
        RxBus.getDefault().post(new WitnessOrderRefreshEvent());
    }

    /**
     * 恢复视频的喜欢状态
     */
    public void resumeVideos() {
        // Calls loadLikeState on each WitnessVideoViewModel in viewModels and skips other view
        // model types.
        for (BaseViewModel viewModel : viewModels) {
            if (viewModel instanceof WitnessVideoViewModel) {
                ((WitnessVideoViewModel) viewModel).loadLikeState();
            }
        }
    }

    public String getOrderType() {
        return orderType;
    }
}
