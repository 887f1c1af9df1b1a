/*
 * View model for the comment-reply screen. Creating its model also reports message type "2" as
 * read through MessageTypeUtil, and it auto-refreshes after resume only while the user is logged
 * in.
 */
package cn.com.elrotor.mobile.xhnmessage.mycomment;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.xhnmessage.home.utils.MessageTypeUtil;

public class CommentReplyListViewModel extends MvvmBaseViewModel<CommentReplyListModel, BaseViewModel> {

    @Override
    public CommentReplyListModel createModel() {
        // Creating the model has a side effect: it sends a read-status network request.
        MessageTypeUtil.updateReadStatus("2");
        return new CommentReplyListModel();
    }

    @Override
    public boolean isAutoRefreshAfterResume(){
        return SharedPreferencesTools.isLogin();
    }
}
