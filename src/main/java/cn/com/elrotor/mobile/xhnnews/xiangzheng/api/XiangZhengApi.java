/*
 * Static helpers that make three leader and government requests, each through a service built for
 * XiangZhengApiInterface, and subscribe the caller's Observer directly to the stream that service
 * returns. Each call starts from a version header map, adds its own entries, and then makes the
 * request.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.api;

import android.annotation.SuppressLint;

import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudGovBean;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudXiangZhengLeadBean;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XiangZhengLeadBean;

import io.reactivex.Observer;

import java.util.Map;

public class XiangZhengApi {

    @SuppressLint("CheckResult")
    public static void getLeaderIndex(Observer<XiangZhengLeadBean> listObserver) {
        Map<String, String> headers = CgiApi.getVersionHeaders();
        // The leader index request is chosen by an action header and goes through CgiApi, while
        // the other two calls go through ApixhncloudApi.
        headers.put("action", "get_leader_index");
        CgiApi.createService(XiangZhengApiInterface.class)
                .getPushLeads(headers)
                .subscribe(listObserver);
    }
    @SuppressLint("CheckResult")
    public static void getGovernmentList(Observer<XhnCloudGovBean> listObserver){
        Map<String, String> headers = ApixhncloudApi.getVersionHeaders();
        // The government list always asks with leader_level fixed at 2.
        headers.put("leader_level","2");
        ApixhncloudApi.createService(XiangZhengApiInterface.class)
                .getGovList(headers)
                .subscribe(listObserver);
    }

    @SuppressLint("CheckResult")
    public static void getGovernmentLeaders(int gov_id,Observer<XhnCloudXiangZhengLeadBean> listObserver){
        Map<String, String> headers = ApixhncloudApi.getVersionHeaders();
        // A gov_id of zero or below adds no leader_gov header at all; for example, 7 sends
        // leader_gov "7".
        if(gov_id>0){
            headers.put("leader_gov",gov_id+"");
        }
        ApixhncloudApi.createService(XiangZhengApiInterface.class)
                .getLeaderList(headers)
                .subscribe(listObserver);
    }
}
