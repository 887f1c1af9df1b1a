/*
 * Paged loader for a channel's video list through one shared network observer. getCachedList
 * stores classId and order and sends a first-page request marked as refreshing. It then returns
 * the last cached first page as view models. refresh() asks for the page at pageNumber with the
 * stored cursor. On success the observer updates pageNumber, cursor, the gathered witnesses and
 * the cache, then passes view models to the callback. getWitnesses falls back to the cached page
 * while nothing has been loaded in memory.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home.models;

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

/**
 * 获取视频列表支持翻页。大于第一页的列表不缓存
 */
public class WitnessVideoListModel extends BaseModel {
    /**
     * A single fixed key, with no classId in it, so the cache holds the last first-page response
     * for whichever channel loaded last.
     */
    private static final String VIDEO_PREF_KEY = "witness_video_page_0_pref";
    private BaseCallbackInterface callback;
    private NewsListNetworkObserver observer;
    /**
     * 0 until the first success. A refreshing success sets it to 1, and each later success adds 1.
     */
    private int pageNumber = 0;//频道内分页
    /**
     * Taken from lastTime only on first-page responses, and sent with every request, including
     * page 0.
     */
    private String cursor = "";//频道内分页，用于翻页

    //请求使用的栏目和排序，可由getCachedList传入
    private String classId = "0";
    private String order = "0";

    private ArrayList<Witness> witnesses = new ArrayList<>();

    public class NewsListNetworkObserver extends NetworkObserver<WitnessVideoListBean> {

        public void setRefreshing(boolean refreshing) {
            this.refreshing = refreshing;
        }

        /**
         * Set by requestPage before each request. It is true only for requests started by
         * getCachedList.
         */
        private boolean refreshing;

        public NewsListNetworkObserver(BaseModel model) {
            super(model);
        }

        @Override
        public void onSuccess(WitnessVideoListBean newsListBean) {
            if (callback != null && newsListBean != null && newsListBean.data != null) {
                // Example: pageNumber 3 with refreshing false is not a first page, so the cache
                // and cursor stay as they are and pageNumber becomes 4.
                boolean isFirstPage = pageNumber == 0 || refreshing;
                if (isFirstPage) {
                    //更新保存本地缓存
                    SharedPreferencesTools.setCommonDataString(VIDEO_PREF_KEY, GsonUtils.toJson(newsListBean));
                    cursor = newsListBean.data.lastTime;
                }
                // Example: a refreshing success sets pageNumber to 1, so the next refresh() asks
                // for page 1 and its success makes it 2.
                pageNumber = refreshing ? 1 : pageNumber + 1;//如果是刷新则直接跳到第一页,下一页的数据为第2页
                if (refreshing) {
                    // A refreshing response replaces the gathered witnesses; any other response
                    // appends to them.
                    witnesses.clear();
                }
                if (newsListBean.data != null && newsListBean.data.witnesses != null && newsListBean.data.witnesses.size() > 0) {
                    witnesses.addAll(newsListBean.data.witnesses);
                }
                // The callback gets view models built from this response only, not from the
                // gathered witnesses.
                callback.onSuccess(WitnessUtil.toViewModels(newsListBean));
            } else {
                callback.onFailure(newsListBean);
            }
        }

        @Override
        public void onFailure(BaseBean error) {
            if (callback != null) {
                callback.onFailure(error);
            }
        }

        @Override
        public void onFinish() {
            if (callback != null) {
                callback.onFinish();
            }
        }
    }

    public WitnessVideoListModel(BaseCallbackInterface callback) {
        observer = new NewsListNetworkObserver(this);
        this.callback = callback;
    }

    /**
     * Returns the field itself once anything has loaded. Before that, it returns a new list parsed
     * from the cache and leaves the field empty.
     */
    public ArrayList<Witness> getWitnesses() {
        //获取缓存
        if (witnesses != null && witnesses.size() == 0) {
            if (!TextUtils.isEmpty(SharedPreferencesTools.getCommonDataString(VIDEO_PREF_KEY, ""))) {
                WitnessVideoListBean witnessVideoListBean = null;
                witnessVideoListBean = GsonUtils.fromLocalJson(SharedPreferencesTools.getCommonDataString(VIDEO_PREF_KEY, ""),
                        WitnessVideoListBean.class);
                if (witnessVideoListBean != null){
                    // This local list shadows the field, so the cached witnesses are never stored
                    // in the model.
                    ArrayList<Witness> witnesses = new ArrayList<>();
                    if (witnessVideoListBean.data !=null && witnessVideoListBean.data.witnesses != null
                            && witnessVideoListBean.data.witnesses.size() > 0){
                        witnesses.addAll(witnessVideoListBean.data.witnesses);
                    }
                    // Returns an empty list when the cached bean has no witnesses.
                    return witnesses;
                }
            }
        }
        return witnesses;
    }

    /**
     * 加载下一页数据
     */
    public void refresh() {
        requestPage(false);
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getCursor() {
        return cursor;
    }


    /**
     * The network request goes out before the cache is read. The caller gets cached items now, and
     * fresh items later through the callback.
     */
    public List<BaseViewModel> getCachedList(String classId, String order) {
        this.classId = classId;
        this.order = order;
        requestPage(true);
        if (!TextUtils.isEmpty(SharedPreferencesTools.getCommonDataString(VIDEO_PREF_KEY, ""))) {
            WitnessVideoListBean witnessVideoListBean = null;
            witnessVideoListBean = GsonUtils.fromLocalJson(SharedPreferencesTools.getCommonDataString(VIDEO_PREF_KEY, ""),
                    WitnessVideoListBean.class);
            if (witnessVideoListBean != null)
                return WitnessUtil.toViewModels(witnessVideoListBean);
        }
        return new ArrayList<>();
    }

    /**
     * @param getCache 加载首页并从网络获取
     */
    private void requestPage(boolean getCache) {
        observer.setRefreshing(getCache);//获取缓存时认为是刷新
        // A refreshing request always asks for page 0 but still passes the current cursor.
        WitnessApi.getWitnessListByClass(classId, order, getCache ? 0 : pageNumber, cursor, observer);
    }

}
