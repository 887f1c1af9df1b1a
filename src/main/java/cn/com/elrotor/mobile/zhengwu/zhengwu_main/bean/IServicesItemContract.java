package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import android.content.Context;

import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.common.db.tables.News_ad;

import java.util.List;

import model.services.ServicePackage;

/**
 * View and presenter pair for the services list. The view has separate states for loading,
 * content, no more items and no data.
 */
public class IServicesItemContract {

    public interface View extends BaseViewInterface {

        void showServices(ServicePackage adList);
        /**
         * Takes the same ServicePackage type as showServices, but is a separate entry point.
         */
        void showServiceDetail(ServicePackage adList);
        void showWZServices(WZServicePackage adList);

        void showAds(List<News_ad> adList);

        void showError(String msg);
        void showMessage(String msg);


        @Override
        void hideLoading();
        void showLoading();
        void showContent();

        void onNoMore();
        void onNoData();
    }

    public interface Presenter extends BasePresenterInterface<View> {

        void loadServices(Context context);
        void loadMoreServices(Context context);
        void  refresh();
    }
}
