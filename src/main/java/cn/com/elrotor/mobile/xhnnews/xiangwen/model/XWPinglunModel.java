/*
 * Submits a comment through XWApi.addComment and relays the outcome to an optional callback;
 * nothing is cached locally.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.model;

import android.content.Context;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnnews.xiangwen.api.XWApi;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWPinglunPackage;

public class XWPinglunModel extends BaseModel {
    public XWPinglunModel(Context context) {
        this.context = context;
    }

    /**
     * id, content and cid go to the request unchanged; the callback is typed on BaseBean, so it
     * receives the XWPinglunPackage on success and a package wrapping the error bean on failure.
     */
    public void submitComment(String id, String content, String cid, final BaseCallbackInterface<BaseBean> callback){

        XWApi.addComment(id, content, cid, new NetworkObserver<XWPinglunPackage>(XWPinglunModel.this) {
            @Override
            public void onSuccess(XWPinglunPackage result) {
                if (null != callback) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                if (null != callback) {
                    callback.onFailure(new XWPinglunPackage(result));
                }
            }

            @Override
            public void onFinish() {
                // With a null callback the request is still sent and its result is dropped.
                if (null != callback) {
                    callback.onFinish();
                }
            }
        });

    }
}
