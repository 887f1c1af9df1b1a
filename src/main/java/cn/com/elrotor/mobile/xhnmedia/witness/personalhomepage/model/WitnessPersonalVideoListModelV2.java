/*
 * Loads a short-video list from one of two backends, chosen by BaseApplication.sIsXinhunan. With
 * an empty uid it fetches the signed-in user's own videos filtered by status; otherwise it fetches
 * the videos of the user given by uid. The base model drives paging: load builds each request from
 * the inherited pageNumber, and BaseObserver passes results back to onSuccess or onFailure here.
 * onSuccess keeps the accumulated list, the cursor, the total and the has-more flag, then hands
 * the bean and its view models to notifyResultToListeners. changeStatus swaps the filter and goes
 * through the base class's refresh.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.model;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApiInterface;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.utils.WitnessUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WitnessPersonalVideoListModelV2 extends MvvmBaseModel<WitnessVideoListBean, List<BaseViewModel>> {
    private String cursor = "";
    private String status = "0";
    private String uid = "";
    private String total = "0";
    private boolean hasMore = false;
    private ArrayList<Witness> witnesses = new ArrayList<>();

    public WitnessPersonalVideoListModelV2() {
        // The cache key is fixed for status 0; the last argument is 0 on the sIsXinhunan backend
        // and 1 otherwise.
        super(true, "witness_personal_video_status_0" + "_page_0_pref", null, BaseApplication.sIsXinhunan ? 0 : 1);
    }

    public WitnessPersonalVideoListModelV2(String status) {
        // Status is joined after "status_+", so status "2" gives the key
        // "witness_personal_video_status_+2_page_0_pref".
        super(true, "witness_personal_video_status_+" + status + "_page_0_pref", null, BaseApplication.sIsXinhunan ? 0 : 1);
        this.status = status;
    }

    public WitnessPersonalVideoListModelV2(String status, String uid) {
        // The uid is not part of the key, so models with the same status but different uids build
        // the same key.
        super(true, "witness_personal_video_status_+" + status + "_page_0_pref", null, BaseApplication.sIsXinhunan ? 0 : 1);
        this.status = status;
        this.uid = uid;
    }

    /**
     * The status is stored before refresh is called, so the request that load builds carries the
     * new filter.
     */
    public void changeStatus(String status) {
        this.status = status;
        this.refresh();
    }

    /**
     * pageNumber is inherited from the base model, which advances it between loads.
     */
    public int getPageNumber() {return pageNumber;}

    public String getCursor() {
        return cursor;
    }

    public String getTotal() {return total;}

    public ArrayList<Witness> getWitnesses() {return witnesses;}

    public boolean isHasMore() {return hasMore;}

    @Override
    @SuppressLint("CheckResult")
    public void load() {
        // 判断是否是记者空间的数据还是我的页面的数据
        if (TextUtils.isEmpty(uid)) {
            // The sIsXinhunan backend takes an action-named CGI call with the stored oauth token
            // and a millisecond timestamp; the other backend gets only page and status.
            if (BaseApplication.sIsXinhunan) {
                Map map = CgiApi.getVersionHeaders();
                map.put("oauth_token", SharedPreferencesTools.getUserInfo("oauth_token"));
                map.put("action", "get_mujizhe_manager");
                map.put("page", String.valueOf(pageNumber));
                map.put("status", String.valueOf(status));
                map.put("time", System.currentTimeMillis() + "");

                CgiApi.createService(WitnessApiInterface.class)
                        .fetchWitnessManagerList(map)
                        .subscribe(new BaseObserver<WitnessVideoListBean>(this, this));
            } else {
                Map<String, String> map = ApixhncloudApi.getVersionHeaders();
                map.put("page", String.valueOf(pageNumber));
                map.put("status", String.valueOf(status));
                ApixhncloudApi.createService(WitnessApiInterface.class).fetchMyShortVideos(map).subscribe(new BaseObserver<WitnessVideoListBean>(this, this));
            }
        } else {
            // Another user's list is requested by uid with no status filter and no token.
            if (BaseApplication.sIsXinhunan) {
                Map map = CgiApi.getVersionHeaders();
                map.put("uid", uid);
                map.put("action", "get_mujizhe_user");
                map.put("page", String.valueOf(pageNumber));
                map.put("time", System.currentTimeMillis() + "");

                CgiApi.createService(WitnessApiInterface.class)
                        .fetchWitnessQuery(map)
                        .subscribe(new BaseObserver<WitnessVideoListBean>(this, this));
            } else {
                Map<String, String> map = ApixhncloudApi.getVersionHeaders();
                map.put("uid", uid);
                map.put("page", String.valueOf(pageNumber));
                ApixhncloudApi.createService(WitnessApiInterface.class).fetchShortVideoList(map).subscribe(new BaseObserver<WitnessVideoListBean>(this, this));
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Only the throwable's message reaches loadFail.
        loadFail(throwable.getMessage());
    }

    @Override
    public void onSuccess(WitnessVideoListBean witnessListBean, boolean isFinish) {
        // On a refresh the cursor is taken from data.lastTime and the list is emptied before this
        // page is appended.
        if (this.isRefresh()) {
            if (witnessListBean.data != null) {
                cursor = witnessListBean.data.lastTime;
            }
            witnesses.clear();
        }
        // Items are appended only when the page holds at least one; total and hasMore still update
        // from data when the page is empty.
        if (witnessListBean != null && witnessListBean.data != null && witnessListBean.data.witnesses != null && witnessListBean.data.witnesses.size() > 0) {
            total = witnessListBean.data.userVideoCount;
            // hasMore comes from data.isVip, not from item counts: any nonzero value gives true, 0
            // gives false.
            hasMore = witnessListBean.data.isVip != 0;
            witnesses.addAll(witnessListBean.data.witnesses);
        } else {
            if (witnessListBean.data != null) {
                total = witnessListBean.data.userVideoCount;
                hasMore = witnessListBean.data.isVip != 0;
            }
            else {
                // With no data at all, the total falls back to "0" and paging is marked finished.
                total = "0";
                hasMore = false;
            }
        }

        // Listeners receive this page's view models, not the accumulated list, together with the
        // finish flag from the observer.
        notifyResultToListeners(witnessListBean, WitnessUtil.toViewModels(witnessListBean), isFinish);
    }
}
