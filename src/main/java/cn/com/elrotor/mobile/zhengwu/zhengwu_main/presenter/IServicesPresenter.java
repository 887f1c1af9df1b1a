/*
 * Drives a services screen by starting independent loads: minsheng services, zhengwu services,
 * wenzheng services and banner ads. Each result or failure is handed to the attached view. The
 * service loads use per-call callbacks on ServiceModel and IWenZhengServicesModel. Banners go
 * through a NewsBannerModel built with the shared callback field, whose success fills newsAds and
 * then lets updateEmptyState choose between onNoData and onNoMore. The view is attached in the
 * constructor, before any load can run.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.presenter;

import android.content.Context;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.common.model.NewsBannerModel;
import cn.com.elrotor.mobile.common.views.banner.BannerViewModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.IServicesItemContract;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZServicePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.IWenZhengServicesModel;

import java.util.ArrayList;
import java.util.List;

import model.services.ServiceModel;
import model.services.ServicePackage;

/*
 * 服务页用的presenter
 */
public class IServicesPresenter extends BasePresenter<IServicesItemContract.View> implements IServicesItemContract.Presenter {

    ServiceModel serviceModel;
    IWenZhengServicesModel wenZhengModel;
    private NewsBannerModel bannerModel;

    /**
     * Holds the ads of the first banner only. It is cleared and refilled on each banner success
     * and handed to the view as this same list instance.
     */
    private List<News_ad> newsAds = new ArrayList<>();

    public IServicesPresenter(IServicesItemContract.View view,String columnId) {
        attachView(view);
        this.serviceModel = new ServiceModel();
        this.wenZhengModel = new IWenZhengServicesModel();
        // callback is already assigned here because field initializers run before the constructor
        // body.
        this.bannerModel = new NewsBannerModel(columnId, callback);
    }

    @Override
    public void loadServices(Context context) {
        // hideLoading is called from both onFailure and onFinish, so after a failure it can run
        // twice.
        view.showLoading();
        serviceModel.loadMinshengServices(new BaseCallbackInterface<ServicePackage>() {
            @Override
            public void onSuccess(ServicePackage newest) {
                view.onServicesLoaded(newest);
            }

            @Override
            public void onFailure(ServicePackage newest) {
                view.onLoadFailed(newest.message);
                view.hideLoading();
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }

    private BaseCallbackInterface callback = new BaseCallbackInterface() {
        @Override
        public void onSuccess(Object object) {
            // True only for a non-empty List, e.g. an empty list or any non-List object gives
            // false.
            boolean hasData = object instanceof List && ((List<?>) object).size() > 0;
            if (object instanceof List && view != null) {
                newsAds.clear();
                // 取第一个banner数据中的广告列表
                List<BannerViewModel> list = new ArrayList<>();
                // Elements are cast to BannerViewModel. Only the news list of element 0 is used,
                // so with three banners only the first banner's ads are shown.
                list.addAll((List<BannerViewModel>) object);
                if (list.size() > 0) {
                    List<News_ad> newsAdList = list.get(0).getNewsList();
                    // Inserting at index 0 into the just-cleared list has the same effect as
                    // appending.
                    newsAds.addAll(0, newsAdList);
                }
                view.onBannersLoaded(newsAds);
            }
            // Runs even when object is not a List. For example, a non-List result while newsAds
            // still holds two earlier ads gives hasData false and leads to onNoMore. An empty list
            // clears newsAds and leads to onNoData.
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
    public void loadBanners() {
        bannerModel.loadNews();
    }

    /**
     * No showLoading is called here, yet hideLoading still runs on failure and on finish.
     */
    public void loadWenZhengServices(Context context) {
        wenZhengModel.loadServices(new BaseCallbackInterface<WZServicePackage>() {
            @Override
            public void onSuccess(WZServicePackage wzServicePackage) {
                view.onWZServicesLoaded(wzServicePackage);
            }

            @Override
            public void onFailure(final WZServicePackage newest) {
                view.onLoadFailed(newest.message);
                view.hideLoading();
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }
        });
    }

    /**
     * 加载政务服务
     */
    @Override
    public void loadZhengwuServices(Context context) {
        view.showLoading();
        serviceModel.loadZhengwuServices(new BaseCallbackInterface<ServicePackage>() {
            @Override
            public void onSuccess(ServicePackage servicePackage) {
                view.onOtherServicesLoaded(servicePackage);
            }

            @Override
            public void onFailure(final ServicePackage newest) {
                view.onLoadFailed(newest.message);
                view.hideLoading();
            }

            @Override
            public void onFinish() {
                view.hideLoading();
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
}
