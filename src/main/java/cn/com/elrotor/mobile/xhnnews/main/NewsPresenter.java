/*
 * Presenter for the news view: the constructor attaches the view and builds a NewsModel from the
 * given context, and loadHuodong reads a Huodong from that model and passes it to the view.
 */
package cn.com.elrotor.mobile.xhnnews.main;

import android.content.Context;

import cn.com.elrotor.mobile.base.presenter.BasePresenter;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong;
import cn.com.elrotor.mobile.common.model.NewsModel;

public class NewsPresenter extends BasePresenter<NewsContract.View> implements NewsContract.Presenter {

    private NewsModel model;

    public NewsPresenter(Context context, NewsContract.View view) {
        attachView(view);
        model = new NewsModel(context);
    }

    @Override
    public void loadHuodong() {
        // The call is synchronous, and whatever the model returns, null included, is handed to the
        // view on the calling thread.
        Huodong huodong = model.getHuodong();
        view.showHuodong(huodong);
    }
}
