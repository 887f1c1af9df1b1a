/*
 * Loads witness video lists page by page, either by tag and sort order or for one user, and keeps
 * every loaded item in one in-memory list. A first-page call stores the query parameters and
 * starts a refresh request. The tag variant also returns the last cached first page from shared
 * preferences at once, so the caller can show something before the network answers. A single inner
 * observer handles every response: it moves the shared page counter and cursor, saves first pages
 * to preferences, and sends view models or failures to the callback. Next-page calls reuse the
 * stored parameters, so a first-page call has to come first.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.model;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.utils.WitnessUtil;

import java.util.ArrayList;
import java.util.List;

public class WitnessPersonalVideoListModel extends BaseModel {
    /**
     * One key for both query kinds: whichever first-page response succeeds last, tag or user, is
     * what loadFirstPage reads back.
     */
    private static final String prefKey = "witness_personal_video_page_0_pref";
    /**
     * Counts pages already loaded and is sent as the page of next-page requests: zero before any
     * success, 1 after a refresh, then plus one per page.
     */
    private int page = 0;
    /**
     * Holds the lastTime of the latest first-page response and is sent with every request,
     * refreshes included.
     */
    private String cursor = "";
    private String tagId = "0";// 放大镜类型查询参数
    private String sortOrder = "0";// 放大镜排序查询参数
    private String userId = "0";// 个人空间记者查询参数
    private ArrayList<Witness> witnesses = new ArrayList<>();
    private BaseCallbackInterface callback;
    /**
     * One observer serves all requests, so its refreshing flag reflects only the most recent call.
     */
    private NewsListNetworkObserver observer = new NewsListNetworkObserver(this);

    public ArrayList<Witness> getWitnesses() {return witnesses;}

    public WitnessPersonalVideoListModel(BaseCallbackInterface callback) {
        this.callback = callback;
    }

    public void loadNextPage() {
        fetchPage(false);
    }

    public void loadNextPageForUser() {
        fetchPageForUser(false);
    }

    public int getPage() {
        return page;
    }

    public String getCursor() {
        return cursor;
    }

    /**
     * A refresh asks for page 0 but still sends the current cursor; a next page sends the counter.
     */
    private void fetchPageForUser(boolean refresh) {
        //发起网络
        observer.setRefreshing(refresh);
        WitnessApi.getWitnessUserList(userId, refresh ? 0 : page, cursor, observer);
    }

    /**
     * The returned list is only the cached copy, or empty if nothing is stored or it fails to
     * parse; fresh data arrives later through the callback.
     */
    public List<BaseViewModel> loadFirstPage(String tagId, String sortOrder) {
        this.tagId = tagId;
        this.sortOrder = sortOrder;
        //发起网络
        fetchPage(true);

        // The stored string is read twice: once to test for emptiness and once to parse.
        if (!TextUtils.isEmpty(SharedPreferencesTools.getCommonDataString(prefKey, ""))) {
            WitnessVideoListBean bean = GsonUtils.fromLocalJson(
                    SharedPreferencesTools.getCommonDataString(prefKey, ""), WitnessVideoListBean.class);
            if (bean != null) {
                return WitnessUtil.toViewModels(bean);
            }
        }

        return new ArrayList();
    }

    public List<BaseViewModel> loadFirstPageForUser(String tagId, String sortOrder, String userId) {
        this.tagId = tagId;
        this.sortOrder = sortOrder;
        this.userId = userId;
        //发起网络
        fetchPageForUser(true);

        // Unlike the tag variant, nothing cached is returned here; results come only through the
        // callback.
        return new ArrayList();
    }

    private void fetchPage(boolean refresh) {
        observer.setRefreshing(refresh);
        WitnessApi.getWitnessListByClass(this.tagId, this.sortOrder, refresh ? 0 : page, cursor, observer);
    }

    public class NewsListNetworkObserver extends NetworkObserver<WitnessVideoListBean> {
        private boolean refreshing;

        public NewsListNetworkObserver(BaseModel model) {
            super(model);
        }

        public void setRefreshing(boolean refreshing) {
            this.refreshing = refreshing;
        }

        @Override
        public void onSuccess(WitnessVideoListBean witnessListBean) {
            // A missing bean or missing data is passed to onFailure as the bean itself.
            if (callback != null && witnessListBean != null && witnessListBean.data != null) {
                // Only the very first success or a refresh rewrites the cache and the cursor.
                if (page == 0 || refreshing) {
                    SharedPreferencesTools.setCommonDataString(prefKey, GsonUtils.toJson(witnessListBean));
                    cursor = witnessListBean.data.lastTime;
                }

                // Example: a refresh sets page to 1, two next-page successes make it 3, so the
                // next request asks for page 3.
                page = refreshing ? 1 : page + 1;

                if (refreshing) {
                    witnesses.clear();
                }

                witnesses.addAll(witnessListBean.data.witnesses);

                // The callback gets only this response's view models, not the accumulated
                // witnesses list.
                callback.onSuccess(WitnessUtil.toViewModels(witnessListBean));
            } else {
                callback.onFailure(witnessListBean);
            }
        }

        @Override
        public void onFailure(BaseBean bean) {
            if (callback != null)
                callback.onFailure(bean);
        }

        @Override
        public void onFinish() {
            if (callback != null)
                callback.onFinish();
        }
    }
}
