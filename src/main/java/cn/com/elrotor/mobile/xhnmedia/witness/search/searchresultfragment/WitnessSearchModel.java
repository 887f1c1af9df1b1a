/*
 * Sends paged search requests through WitnessApi and keeps the next page number and the Witness
 * beans received so far. Type "1" searches witnesses by type and keyword; any other type searches
 * users. The first page is 0 when BaseApplication.sIsXinhunan is true and 1 otherwise. The inner
 * observer advances the page only when a response carries data, then passes the converted view
 * models to the callback. One observer instance serves every request, and its refreshing flag is
 * set just before each call.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.search.searchresultfragment;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.utils.WitnessUtil;

import java.util.ArrayList;
import java.util.List;

public class WitnessSearchModel extends BaseModel {
    /**
     * Next page for loadMore. A refresh ignores it and always asks for the first page.
     */
    private int page;
    private String type;
    private String keyword = "";
    private BaseCallbackInterface callback;
    private ArrayList<Witness> witnesses = new ArrayList<>();
    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";

    public WitnessSearchModel(String type, BaseCallbackInterface callback) {
        super();
        this.callback = callback;
        this.type = type;
        if (BaseApplication.sIsXinhunan) {
            page = 0;
        } else {
            page = 1;
        }
    }

    public int getPage() {
        return page;
    }

    public ArrayList<Witness> getWitnesses() {
        return witnesses;
    }

    public void loadMore() {
        requestPage(false);
    }

    /**
     * Stores the keyword for later loadMore calls. The returned list is always empty; results
     * arrive later through the callback.
     */
    public List<BaseViewModel> search(String aKeyword) {
        this.keyword = aKeyword;
        requestPage(true);
        return new ArrayList<>();
    }

    /**
     * Example, with sIsXinhunan false: a refresh requests page 1 and its success sets page to 2. A
     * loadMore then requests 2, and its success sets page to 3.
     */
    private void requestPage(boolean refreshing) {
        if (TYPE_ONE.equalsIgnoreCase(type)) {
            observer.setRefreshing(refreshing);
            if (BaseApplication.sIsXinhunan) {
                WitnessApi.searchWitness(type, keyword, refreshing ? 0 : page, observer);
            } else {
                WitnessApi.searchWitness(type, keyword, refreshing ? 1 : page, observer);
            }
        } else {
            observer.setRefreshing(refreshing);
            if (BaseApplication.sIsXinhunan) {
                WitnessApi.searchWitnessUser(keyword, refreshing ? 0 : page, observer);
            } else {
                WitnessApi.searchWitnessUser(keyword, refreshing ? 1 : page, observer);
            }
        }
    }

    private NewsListNetworkObserver observer = new NewsListNetworkObserver(this);

    public class NewsListNetworkObserver extends NetworkObserver<WitnessVideoListBean> {

        public NewsListNetworkObserver(BaseModel baseModel) {
            super(baseModel);
        }

        /**
         * Set before each request and read when a response arrives, to choose between resetting
         * and advancing the page.
         */
        private boolean refreshing;

        public void setRefreshing(boolean refreshing) {
            this.refreshing = refreshing;
        }

        @Override
        public void onSuccess(WitnessVideoListBean newsListBean) {
            // A null bean or a bean without data goes to onFailure as that bean, and page stays
            // unchanged.
            if (callback != null && newsListBean != null && newsListBean.data != null) {
                // page now points to the next page to request
                if (BaseApplication.sIsXinhunan) {
                    page = refreshing ? 1 : page + 1;
                } else {
                    page = refreshing ? 2 : page + 1;
                }
                if (refreshing) {
                    // A refresh replaces the stored witnesses, so the list given to the detail
                    // screen matches the presenter's freshly cleared results.
                    witnesses.clear();
                }
                witnesses.addAll(newsListBean.data.witnesses);
                callback.onSuccess(WitnessUtil.toSearchResultModels(type, newsListBean));
            } else {
                callback.onFailure(newsListBean);
            }
        }

        @Override
        public void onFailure(BaseBean baseBean) {
            if (callback != null) {
                callback.onFailure(baseBean);
            }
        }

        @Override
        public void onFinish() {
            if (callback != null) {
                callback.onFinish();
            }
        }
    }
}
