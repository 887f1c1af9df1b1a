/*
 * Pairs a view that can display a Huodong with a presenter whose loadHuodong is declared to throw
 * JSONException; NewsPresenter implements the presenter side.
 */
package cn.com.elrotor.mobile.xhnnews.main;

import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong;

import org.json.JSONException;

public interface NewsContract {

    interface View extends BaseViewInterface {

        void showHuodong(Huodong huodong);

    }

    interface Presenter extends BasePresenterInterface<View> {

        void loadHuodong() throws JSONException;

    }

}
