/*
 * Fetches one page of support records from the Xhnapi service and turns each record into a
 * SupportViewModel for the list. load builds signed request parameters and subscribes a
 * BaseObserver that is given this model twice. onSuccess converts the response and passes both the
 * raw bean and the items to notifyResultToListeners; onFailure forwards the error message to
 * loadFail.
 */
package cn.com.elrotor.mobile.xhnmessage.mysupportlist;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.util.DateUtil;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.XhnapiApi;
import cn.com.elrotor.mobile.xhnmessage.api.XhnapiInterface;
import cn.com.elrotor.mobile.xhnmessage.mysupportlist.itemview.SupportViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MySupportListModel  extends MvvmBaseModel<MySupportListBean, List<BaseViewModel>> {
    public MySupportListModel() {
        super(true, null, null, 1);
    }

    @Override
    public void onSuccess(MySupportListBean result, boolean isEmpty) {
        List<BaseViewModel> items = new ArrayList<>();
        if(result!=null&&result.data!=null) {
            for (MySupportListBean.Support support : result.data.supportList) {
                SupportViewModel supportViewModel = new SupportViewModel();
                // String.valueOf on a null Integer yields the text null rather than failing.
                supportViewModel.newsId=String.valueOf(support.newsId);
                supportViewModel.avatar=support.avatar;
                supportViewModel.userName=support.userName;
                supportViewModel.time= DateUtil.getStrTime(support.addTime);
                // Author and text are joined by a full-width colon, e.g. author A with content
                // nice gives A：nice.
                supportViewModel.content=support.author+"："+support.content;
                supportViewModel.commentId=support.commentId;
                supportViewModel.isAtlas=support.isAtlas;
                items.add(supportViewModel);
            }
        }
        notifyResultToListeners(result,items,isEmpty);
    }

    @Override
    public void load() {
        // The signed map supplies deviceid, time, hash and oauth_token, each read by key below;
        // pageNumber is sent as a string.
        Map<String, String> map = XhnapiApi.buildSignedParams("comment");
        XhnapiApi.createService(XhnapiInterface.class)
                .getMySupportList(String.valueOf(pageNumber), map.get("deviceid"), map.get("time"), map.get("hash"), map.get("oauth_token"))
                .subscribe(new BaseObserver(this, this));
    }

    @Override
    public void onFailure(Throwable e) {
        loadFail(e.getMessage());
    }
}
