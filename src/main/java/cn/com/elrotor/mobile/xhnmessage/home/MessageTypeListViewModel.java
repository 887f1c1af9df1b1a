package cn.com.elrotor.mobile.xhnmessage.home;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.xhnmessage.home.utils.UpdateMessageTypeReadStatusModel;

public class MessageTypeListViewModel extends MvvmBaseViewModel<MessageTypeListModel, BaseViewModel> {
    private final UpdateMessageTypeReadStatusModel readStatusModel = new UpdateMessageTypeReadStatusModel();

    @Override
    public MessageTypeListModel createModel() {
        return new MessageTypeListModel();
    }

    /**
     * 通知后台这条消息已读
     */
    public void markRead(String messageId) {
        readStatusModel.markOneRead(messageId);
    }
}
