/*
 * Backs the comment screen with a paged list model and a separate add-comment model.
 * `submitComment` forwards text to the add model. The add model's result message is posted to
 * `resultLiveData`, and after a successful post the list model is refreshed so the new comment can
 * appear. Both models take the same target id and mode.
 */
package cn.com.elrotor.mobile.xiangwen.comment;

import androidx.lifecycle.MutableLiveData;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

public class XiangWenCommentActViewModel extends
    MvvmBaseViewModel<XiangWenCommentListModel, BaseViewModel> {
  XiangWenAddCommentModel addCommentModel;
  /**
   * Success and failure both post the message string, but only success triggers a list refresh.
   */
  IBaseModelListener<String> modelListener = new IBaseModelListener<String>() {

    @Override
    public void onLoadFinish(MvvmBaseModel model, String data, PagingResult... pagingResult) {
      // `postValue` may be called from a background thread, and the value is delivered to
      // observers on the main thread.
      resultLiveData.postValue(data);
      //通知业务数据已经变化啦
      XiangWenCommentActViewModel.this.model.refresh();
    }

    @Override
    public void onLoadFail(MvvmBaseModel model, String data, PagingResult... pagingResult) {
      resultLiveData.postValue(data);

    }
  };
  private String targetId;
  private String commentMode;

  public XiangWenCommentActViewModel(String id, String mode) {
    this.targetId = id;
    this.commentMode = mode;
    addCommentModel = new XiangWenAddCommentModel(id, mode);
    // Field initializers run before this body, so `resultLiveData` and `modelListener` already
    // exist when the listener is registered.
    addCommentModel.register(modelListener);
  }

  MutableLiveData<String> resultLiveData = new MutableLiveData<>();

  public void submitComment(String s) {
    addCommentModel.submitComment(s);
  }

  @Override
  public XiangWenCommentListModel createModel() {
    return new XiangWenCommentListModel(targetId, commentMode);
  }

}
