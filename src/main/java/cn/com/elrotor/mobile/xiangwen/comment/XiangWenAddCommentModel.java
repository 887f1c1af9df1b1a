/*
 * Posts one comment for a target id, routing to the question-comment endpoint when the mode is "0"
 * and to the news-comment endpoint for any other mode. `submitComment` stores the text and then
 * calls `load`, which sends the stored text with the user's `oauth_token`. The server reply
 * returns through `BaseObserver` to `onSuccess` or `onFailure`, which forward it to registered
 * listeners.
 */
package cn.com.elrotor.mobile.xiangwen.comment;

import android.annotation.SuppressLint;

import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenAddCommentBean;

@SuppressLint("CheckResult")
public class XiangWenAddCommentModel extends MvvmBaseModel<XiangWenAddCommentBean, String> {

  private String targetId;
  private String commentContent;
  /**
   * Compared against "0" in `load`; any other value, including null, selects the news endpoint.
   */
  private String commentMode;

  public XiangWenAddCommentModel(String id, String mode) {
    super(false, "", null);
    this.targetId = id;
    this.commentMode = mode;
  }

  // 保存评论内容并立即提交
  public void submitComment(String s) {
    // Must be set before `load`, because `load` reads this field; a direct `load` call resends the
    // last stored text, or null if none was stored.
    commentContent = s;
    load();
  }

  @Override
  public void load() {
    // `"0".equals(...)` keeps the check free of a NullPointerException when `commentMode` is null.
    if ("0".equals(commentMode)) {
      TsApi.createService(XiangWenApiInterface.class).addQuestionComment(targetId,
          commentContent, SharedPreferencesTools.getUserInfo("oauth_token")).subscribe(
          new BaseObserver<XiangWenAddCommentBean>(this, this));

    } else {
      TsApi.createService(XiangWenApiInterface.class).addNewsComment(targetId,
          commentContent, SharedPreferencesTools.getUserInfo("oauth_token")).subscribe(
          new BaseObserver<XiangWenAddCommentBean>(this, this));

    }

  }


  @Override
  public void onFailure(Throwable throwable) {
    loadFail(throwable.getMessage());
  }

  @Override
  public void onSuccess(XiangWenAddCommentBean xiangWenAddCommentBean, boolean isRefresh) {
    // Listeners get the bean's `message` string as their data, not the bean itself.
    notifyResultToListeners(xiangWenAddCommentBean, xiangWenAddCommentBean.message, isRefresh);
  }
}
