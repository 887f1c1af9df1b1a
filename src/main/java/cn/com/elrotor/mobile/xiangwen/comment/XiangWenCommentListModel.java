/*
 * Loads one page of comments for a target id from either the question or the news comment
 * endpoint, chosen by mode "0" versus any other value. Each `load` sends the base class's
 * `pageNumber`, the user's `oauth_token` and the current time in milliseconds. `BaseObserver`
 * routes the reply to `onSuccess`, which turns the response list into `BaseViewModel` items for
 * listeners, or to `onFailure`, which reports the error message.
 */
package cn.com.elrotor.mobile.xiangwen.comment;

import android.annotation.SuppressLint;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCommentBean;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CheckResult")
public class XiangWenCommentListModel extends
    MvvmBaseModel<XiangWenCommentBean, List<BaseViewModel>> {

    private String targetId;

    private String commentMode;

    public XiangWenCommentListModel(String id, String mode) {
        // Passes `true` as the first argument, where `XiangWenAddCommentModel` passes `false`; the
        // meaning of these arguments is defined in `MvvmBaseModel`.
        super(true, null, null, 1);
        this.targetId = id;
        this.commentMode = mode;
    }


    @Override
    public void onSuccess(XiangWenCommentBean
        bean, boolean isRefresh) {
        // Always builds a fresh list, so listeners get an empty list rather than null when the
        // data or its list is missing or empty.
        List<BaseViewModel> viewModels = new ArrayList<>();
        if (bean.getData() != null && bean.getData().getList() != null
            && bean.getData().getList()
            .size() > 0) {
            // The response list is added directly, so its element type must already be a
            // `BaseViewModel` subtype.
            viewModels.addAll(bean.getData().getList());
        }
        notifyResultToListeners(bean, viewModels, isRefresh);
    }

    @Override
    public void load() {

        // Taken once per call, so each request carries a different time value; for example, two
        // loads a second apart differ by about 1000.
        String time = String.valueOf(System.currentTimeMillis());
        if ("0".equals(commentMode)) {
            // `pageNumber + ""` sends the page as a string, for example page 1 becomes "1".
            TsApi.createService(XiangWenApiInterface.class)
                    .getQuestionCommentList(pageNumber + "", targetId,
                            SharedPreferencesTools.getUserInfo("oauth_token"), time)
                    .subscribe(new BaseObserver<XiangWenCommentBean>
                        (this, this));
        } else {
            TsApi.createService(XiangWenApiInterface.class)
                    .getNewsCommentList(pageNumber + "", targetId,
                            SharedPreferencesTools.getUserInfo("oauth_token"), time)
                    .subscribe(new BaseObserver<XiangWenCommentBean>(this, this));

        }

    }


    @Override
    public void onFailure(Throwable throwable) {
        loadFail(throwable.getMessage());
    }
}
