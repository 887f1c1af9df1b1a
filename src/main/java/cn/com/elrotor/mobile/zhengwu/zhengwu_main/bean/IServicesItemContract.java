/*
 * Pairs a View and a Presenter for a services screen. The Presenter, bound to a View through
 * BasePresenterInterface, exposes four load calls. The View receives results, errors, loading
 * state and end-of-list signals through its callbacks.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import android.content.Context;

import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.common.db.tables.News_ad;

import java.util.List;

import model.services.ServicePackage;

public class IServicesItemContract {

    public interface View extends BaseViewInterface {

        void onServicesLoaded(ServicePackage servicePackage);
        /**
         * Takes the same ServicePackage type as onServicesLoaded, but is a separate entry point.
         */
        void onOtherServicesLoaded(ServicePackage servicePackage);
        /**
         * Receives a WZServicePackage rather than the ServicePackage taken by the two callbacks
         * above.
         */
        void onWZServicesLoaded(WZServicePackage wzServicePackage);

        void onBannersLoaded(List<News_ad> banners);

        void showErrorTips(String msg);
        void onLoadFailed(String msg);


        /**
         * Redeclares the hideLoading of BaseViewInterface.
         */
        @Override
        void hideLoading();
        void showLoading();
        void onLoadFinished();

        void onNoMore();
        void onNoData();
    }

    public interface Presenter extends BasePresenterInterface<View> {

        void loadServices(Context context);
        void loadBanners();
        void loadWenZhengServices(Context context);
        void loadZhengwuServices(Context context);
    }
}
