/*
 * Pairs a View and a Presenter for a WenZheng screen. The Presenter declares three loads:
 * complaints by type, banner ads and app entrances. The View declares display callbacks for these
 * and for other data sets, plus error, failure, loading, empty-view and end-of-list signals.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import android.content.Context;

import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.MyFollowWenZhengListPackage;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.PublicServicePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.data.WZData;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.data.WenZhengData;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.data.WenZhengTypeNewsData;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.data.ZhengWuLboData;

import java.util.List;

public class IWenZhengItemContract {

    public interface View extends BaseViewInterface {
        void showComplaints(WZData wzData);
        void showTypeNews(List<WenZhengTypeNewsData> typeNews);
        void showWenZhengData(WenZhengData wenZhengData);
        void showLboData(ZhengWuLboData wenZhengLbo);

        void showPublicServices(PublicServicePackage adList);
        void showMyFollowList(MyFollowWenZhengListPackage myFollowWenZhengListPackage);
        /**
         * Takes the whole AppentrancePackage, status fields included, where most other callbacks
         * take only a payload or a list.
         */
        void showAppEntrances(AppentrancePackage data);
        void showBannerAds(List<News_ad> adList);

        void showErrorMessage(String msg);
        void showFailureMessage(String msg);


        @Override
        void hideLoading();
        void showLoading();
        void hideEmptyView();


        void onNoMore();
        void onNoData();
    }

    public interface Presenter extends BasePresenterInterface<View> {

        /**
         * The int type is passed through as given; its values are not checked here.
         */
        void loadComplaints(Context context, int type);
        void loadBannerAds();
        void loadAppentrances(Context context);
    }
}
