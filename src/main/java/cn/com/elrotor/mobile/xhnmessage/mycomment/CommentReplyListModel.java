/*
 * Loads pages of replies to the user's comments and turns each one into a CommentReplyViewModel
 * row. load signs the request for "comment", asks for the current pageNumber, and gives the
 * response to BaseObserver, which calls onSuccess or onFailure. onSuccess maps every Support entry
 * to a row and passes both the raw bean and the row list to listeners. A null bean or missing data
 * still produces an empty list, so listeners are notified either way.
 */
package cn.com.elrotor.mobile.xhnmessage.mycomment;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.util.DateUtil;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.XhnapiApi;
import cn.com.elrotor.mobile.xhnmessage.api.XhnapiInterface;
import cn.com.elrotor.mobile.xhnmessage.mycomment.itemview.CommentReplyViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommentReplyListModel extends MvvmBaseModel<CommentReplyListBean, List<BaseViewModel>> {
    public CommentReplyListModel() {
        super(true, null, null, 1);
    }

    /**
     * 业务处理，每个业务界面需要单独实现
     */
    @Override
    public void onSuccess(CommentReplyListBean data, boolean isFromCache) {

        ArrayList<BaseViewModel> list = new ArrayList<>();
        if (data != null && data.data != null) {
            // Skipped if the server sends "data" without its inner list, since supports is then
            // null.
            List<CommentReplyListBean.Support> supports = data.data.supports;
            for (CommentReplyListBean.Support support : supports != null ? supports
                    : new ArrayList<CommentReplyListBean.Support>()) {
                CommentReplyViewModel commentReplyViewModel = new CommentReplyViewModel();

                // Keeps only the text after the first "author：" in the reply. For example, with
                // author "A", "A：B：hi" keeps "B：hi"; with no later text, the whole reply is kept.
                String prefix = support.author + "：";
                int start = support.replyContent == null ? -1 : support.replyContent.indexOf(prefix);
                if (start >= 0 && start + prefix.length() < support.replyContent.length()) {
                    commentReplyViewModel.content = support.replyContent.substring(start + prefix.length());
                } else {
                    commentReplyViewModel.content = support.replyContent;
                }

                // String.valueOf turns a null newsId into the text "null" rather than leaving it
                // null.
                commentReplyViewModel.newsId = String.valueOf(support.newsId);
                commentReplyViewModel.imageUrl = support.avatar;
                commentReplyViewModel.name = support.username;
                // Joins author and original comment with the same full-width colon that is
                // stripped from the reply above; a null part prints as "null".
                commentReplyViewModel.title = support.author + "：" + support.content;
                commentReplyViewModel.time = DateUtil.getStrTime(support.addTime);
                // The row's replyId comes from cid, not from id.
                commentReplyViewModel.replyId = support.cid;
                commentReplyViewModel.isAtlas = support.isAtlas;
                list.add(commentReplyViewModel);
            }
        }
        // Runs even for an empty list, so the screen can still finish its refresh and show the
        // no-data state.
        notifyResultToListeners(data, list, isFromCache);
    }

    @Override
    public void load() {
        // The four signed values are read from the map by key, and any missing key yields null.
        Map<String, String> params = XhnapiApi.buildSignedParams("comment");
        XhnapiApi.createService(XhnapiInterface.class)
                .getCommentReplyList(String.valueOf(pageNumber),
                        params.get("deviceid"),
                        params.get("time"),
                        params.get("hash"),
                        params.get("oauth_token"))
                .subscribe(new BaseObserver(this, this));
    }

    @Override
    public void onFailure(Throwable e) {
        // Only the error message is passed on, through loadFail.
        loadFail(e.getMessage());
    }
}
