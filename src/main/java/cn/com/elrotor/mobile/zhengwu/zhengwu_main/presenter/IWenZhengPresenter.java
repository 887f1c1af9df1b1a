/*
 * Drives a wenzheng screen. It loads complaint items by id, app entrance icons under the fixed tag
 * "politics", and banner ads, and hands each result to the attached view. Banner results go
 * through the shared callback field into newsAds and then updateEmptyState. The one-argument
 * constructor leaves bannerModel null, so loadBannerAds needs an instance built with a columnId.
 * On destroy, the base presenter is torn down first and then destroy is called on subColumnModel.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.common.model.NewsBannerModel;
import cn.com.elrotor.mobile.common.views.banner.BannerViewModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.AppentrancePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.IWenZhengItemContract;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZPackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.SubColumnModel;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.WZAppentranceItemModel;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.WZItemModel;

import java.util.ArrayList;
import java.util.List;

/*
 * 问政用的presenter
 */
public class IWenZhengPresenter extends BasePresenter<IWenZhengItemContract.View> implements IWenZhengItemContract.Presenter {

    SubColumnModel subColumnModel;
    WZItemModel wzItemModel;
    WZAppentranceItemModel appentranceModel;
    private NewsBannerModel bannerModel;

    private List<News_ad> newsAds = new ArrayList<>();

    /**
     * bannerModel stays null with this constructor; use the two-argument form when banners will be
     * loaded.
     */
    public IWenZhengPresenter(IWenZhengItemContract.View view) {
        attachView(view);
        this.subColumnModel = new SubColumnModel();
        this.wzItemModel = new WZItemModel();
        this.appentranceModel = new WZAppentranceItemModel();
    }

    public IWenZhengPresenter(IWenZhengItemContract.View view, String columnId) {
        attachView(view);
        this.subColumnModel = new SubColumnModel();
        this.wzItemModel = new WZItemModel();
        this.appentranceModel = new WZAppentranceItemModel();
        // callback is already set here because field initializers run before the constructor body.
        this.bannerModel = new NewsBannerModel(columnId, callback);
    }

    @Override
    public void loadComplaints(Context context, int id) {
        // The loading indicator is hidden in onSuccess and onFailure because onFinish below does
        // nothing.
        view.showLoading();
        wzItemModel.loadWZItems(context,id, new BaseCallbackInterface<WZPackage>() {
            @Override
            public void onSuccess(WZPackage newest) {
                view.showComplaints(newest.data);
                view.hideLoading();
            }

            @Override
            public void onFailure(final WZPackage newest) {
                view.showFailureMessage(newest.message);
                view.hideLoading();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private BaseCallbackInterface callback = new BaseCallbackInterface() {
        @Override
        public void onSuccess(Object object) {
            boolean hasData = object instanceof List && ((List<?>) object).size() > 0;
            if (object instanceof List && view != null) {
                List<BannerViewModel> list = (List<BannerViewModel>) object;
                // An empty banner list leaves newsAds and the view untouched, whereas
                // IServicesPresenter clears them. hasData is then false, so updateEmptyState calls
                // onNoMore if earlier ads remain and onNoData otherwise.
                if (!list.isEmpty()) {
                    newsAds.clear();
                    // 取第一个banner数据中的广告列表
                    List<BannerViewModel> bannerList = new ArrayList<>();
                    bannerList.addAll(list);
                    List<News_ad> newsAdList = bannerList.get(0).getNewsList();
                    // Only the first banner's news list is kept; adding at index 0 into the
                    // cleared list equals appending.
                    newsAds.addAll(0, newsAdList);
                    view.showBannerAds(newsAds);
                }
            }
            updateEmptyState(hasData);
        }

        @Override
        public void onFailure(Object object) {
            // The failure object is cast to BaseBean to read its message.
            view.showToast(((BaseBean) object).message);
            view.hideLoading();
        }

        @Override
        public void onFinish() {
            view.hideLoading();
        }
    };

    /**
     * 加载头部banner
     */
    @Override
    public void loadBannerAds() {
        bannerModel.loadNews();
    }

    /**
     * 加载问政服务图标
     *
     * @param context
     */
    @Override
    public void loadAppentrances(Context context) {
        // "politics" is passed through as the TAG of getAppEntrance. Failure and finish are
        // ignored, so the view shows nothing when entrances fail to load.
        appentranceModel.loadAppentrances(context, "politics", new BaseCallbackInterface<AppentrancePackage>() {
            @Override
            public void onSuccess(AppentrancePackage appentrancePackage) {
                view.showAppEntrances(appentrancePackage);
            }

            @Override
            public void onFailure(final AppentrancePackage newest) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * hasNext receives hasData from the banner callback. With no ads, onNoData is called. With ads
     * and hasNext false, onNoMore is called. With ads and hasNext true, only the loading indicator
     * is hidden.
     */
    private void updateEmptyState(boolean hasNext) {
        view.hideLoading();
        if (newsAds == null || newsAds.size() == 0) {
            if (view != null) {
                view.onNoData();
            }
        }
        if (newsAds != null && newsAds.size() > 0 && !hasNext) {
            view.onNoMore();
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // Runs after super.onDestroy, so the base presenter is torn down before the model.
        subColumnModel.destroy();
    }
}
