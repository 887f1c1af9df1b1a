/*
 * Each public method picks one WitnessApi or WitnessDetailApi call and gives it an observer that
 * relays the outcome to the caller's callback. beanObserver relays BaseBean results as they are.
 * listObserver and the comment and reply observers wrap a failure's BaseBean in the expected
 * result type, so a typed callback still gets its own type on failure. Every observer is built
 * with this model and forwards onFinish as well.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.api.WitnessDetailApi;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessCommentPackage;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessReplyPackage;

/**
 * The witness detail page's data: the next page of whichever list the page was opened from (a channel, a keyword
 * search, a user's videos, the user's own videos, or the videos around a news list's witness), the like of a video,
 * and a video's comments: their pages, the replies of a comment, new comments and replies, and comment likes.
 */
public class WitnessDetailModel extends BaseModel {

    /**
     * Next page of a channel list; class id, order, page number and rTime are passed through as
     * given.
     */
    public void loadList(String classId, String order, int page, String rTime, BaseCallbackInterface<WitnessVideoListBean> callback) {
        WitnessApi.getWitnessListByClass(classId, order, page, rTime, listObserver(callback));
    }

    public void loadByKeyword(String keyword, int page, BaseCallbackInterface<WitnessVideoListBean> callback) {
        // The first argument is always "1"; only keyword and page vary.
        WitnessApi.searchWitness("1", keyword, page, listObserver(callback));
    }

    public void loadPersonal(String userId, int page, String rTime, BaseCallbackInterface<WitnessVideoListBean> callback) {
        WitnessApi.getWitnessUserList(userId, page, rTime, listObserver(callback));
    }

    public void loadManage(int page, int status, BaseCallbackInterface<WitnessVideoListBean> callback) {
        // The user's own videos, by page and review status.
        WitnessApi.getWitnessManagerList(page, status, listObserver(callback));
    }

    public void loadByWitnessId(int page, String witnessId, BaseCallbackInterface<WitnessVideoListBean> callback) {
        // The videos around one witness, by its id.
        WitnessApi.getWitnessContentList(page, witnessId, listObserver(callback));
    }

    public void upvote(String id, BaseCallbackInterface<BaseBean> callback) {
        NetworkObserver<BaseBean> observer = beanObserver(callback);
        // The flag picks the endpoint: true uses praiseWitness, false upvoteShortVideo, both with
        // the same id and observer.
        if (BaseApplication.sIsXinhunan) {
            WitnessDetailApi.Companion.praiseWitness(id, observer);
        } else {
            WitnessDetailApi.Companion.upvoteShortVideo(id, observer);
        }
    }

    public void getCommentList(String witnessId, int page, final BaseCallbackInterface<WitnessCommentPackage> callback) {
        WitnessDetailApi.Companion.loadComments(witnessId, page, new NetworkObserver<WitnessCommentPackage>(this) {
            @Override
            public void onSuccess(WitnessCommentPackage bean) {
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(BaseBean bean) {
                // The failure's BaseBean is wrapped in a WitnessCommentPackage so the typed
                // callback receives one.
                callback.onFailure(new WitnessCommentPackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    public void getReplyList(String commentId, int page, final BaseCallbackInterface<WitnessReplyPackage> callback) {
        WitnessDetailApi.Companion.loadReplies(commentId, page, new NetworkObserver<WitnessReplyPackage>(this) {
            @Override
            public void onSuccess(WitnessReplyPackage bean) {
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(BaseBean bean) {
                // Same wrapping as for comments, here into a WitnessReplyPackage.
                callback.onFailure(new WitnessReplyPackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    public void addComment(String witnessId, String content, BaseCallbackInterface<BaseBean> callback) {
        WitnessDetailApi.Companion.submitWitness(witnessId, content, beanObserver(callback));
    }

    public void addReply(String witnessId, String commentId, String content, BaseCallbackInterface<BaseBean> callback) {
        WitnessDetailApi.Companion.submitReply(witnessId, commentId, content, beanObserver(callback));
    }

    public void addCommentZan(String witnessId, String commentId, BaseCallbackInterface<BaseBean> callback) {
        // A comment like needs both the witness id and the comment id.
        WitnessDetailApi.Companion.praiseComment(witnessId, commentId, beanObserver(callback));
    }

    /**
     * Relays each result unchanged; every request gets its own new observer.
     */
    private NetworkObserver<BaseBean> beanObserver(final BaseCallbackInterface<BaseBean> callback) {
        return new NetworkObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean bean) {
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(BaseBean bean) {
                callback.onFailure(bean);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        };
    }

    private NetworkObserver<WitnessVideoListBean> listObserver(final BaseCallbackInterface<WitnessVideoListBean> callback) {
        return new NetworkObserver<WitnessVideoListBean>(this) {
            @Override
            public void onSuccess(WitnessVideoListBean bean) {
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(BaseBean bean) {
                // Wraps the failure in a WitnessVideoListBean, the list callbacks' type.
                callback.onFailure(new WitnessVideoListBean(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        };
    }
}
