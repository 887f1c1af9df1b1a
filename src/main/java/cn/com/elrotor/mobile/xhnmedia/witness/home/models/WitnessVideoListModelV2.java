/*
 * MvvmBaseModel subclass that loads one channel's videos from one of two backends, chosen by
 * BaseApplication.sIsXinhunan. It uses the pageNumber, isRefresh, refresh, loadFail and
 * notifyResultToListeners members of its base class. A successful response updates a running
 * witnesses list, which is cleared on refresh, and on refresh also updates the cursor. The raw
 * bean and its view models then go to listeners. A failure passes the throwable's message to
 * loadFail.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home.models;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApiInterface;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomePresenter;
import cn.com.elrotor.mobile.xhnmedia.witness.utils.WitnessUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WitnessVideoListModelV2 extends MvvmBaseModel<WitnessVideoListBean, List<BaseViewModel>> {
    private String cursor = "";//频道内分页，用于翻页
    private String classId = "0";
    private String order = WitnessHomePresenter.orderType;

    private ArrayList<Witness> witnesses = new ArrayList<>();

    public WitnessVideoListModelV2(String classId) {
        // The cache key includes the classId after a literal "+". For example, classId "12" gives
        // "witness_video_classid_+12_page_0_pref", so each channel caches separately. The last
        // argument is 0 or 1, depending on the flag.
        super(true, "witness_video_classid_+" + classId + "_page_0_pref", null,BaseApplication.sIsXinhunan?0:1);
        this.classId = classId;
    }

    /**
     * Stores the new channel and order before handing off to the base refresh().
     */
    public void reloadWith(String classId, String order) {
        this.classId = classId;
        this.order = order;
        refresh();
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getCursor() {
        return cursor;
    }

    public ArrayList<Witness> getWitnesses() {
        return witnesses;
    }

    @Override
    public void load() {
        if (BaseApplication.sIsXinhunan) {
            // On refresh the cursor is sent as null. Otherwise the request uses the cursor saved
            // from the last refresh response.
            CgiApi.createService(WitnessApiInterface.class).fetchWitnessVideos(
                    CgiApi.appVersion,
                    "get_mujizhe_class",
                    String.valueOf(pageNumber),
                    isRefresh()?null:cursor,
                    classId,
                    order)
                    .subscribe(new BaseObserver(this, this));
        } else {
            // This backend gets no cursor; paging relies on the page number alone.
            Map<String, String> params = ApixhncloudApi.getCommonParams();
            params.put("classid", classId);
            params.put("page", String.valueOf(pageNumber));
            params.put("order", order);
            ApixhncloudApi.createService(WitnessApiInterface.class).fetchShortVideoList(params).subscribe(new BaseObserver(this, this));
        }
    }

    @Override
    public void onFailure(Throwable t) {
        loadFail(t.getMessage());
    }

    @Override
    public void onSuccess(WitnessVideoListBean witnessVideoListBean, boolean hasData) {
        if (isRefresh()) {
            // On refresh the cursor is taken from the response when it has a body and data.
            if (witnessVideoListBean != null && witnessVideoListBean.data != null) {
                cursor = witnessVideoListBean.data.lastTime;
            }
            // The gathered witnesses are cleared on every refresh, even when the response has no
            // body.
            witnesses.clear();
        }
        if (witnessVideoListBean != null && witnessVideoListBean.data != null && witnessVideoListBean.data.witnesses != null && witnessVideoListBean.data.witnesses.size() > 0) {
            witnesses.addAll(witnessVideoListBean.data.witnesses);
        }
        // Listeners receive the raw bean, its view models and the hasData flag from the base
        // observer.
        notifyResultToListeners(witnessVideoListBean, WitnessUtil.toViewModels(witnessVideoListBean), hasData);
    }
}
