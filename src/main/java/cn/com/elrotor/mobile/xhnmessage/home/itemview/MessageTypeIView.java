/*
 * Row view for a message-type list. It binds a MessageTypeViewModel through data binding and
 * shrinks the status indicator for message type "5". A tap on its root passes the model's type,
 * title and extra id to MessageTypeUtil.openMessage.
 */
package cn.com.elrotor.mobile.xhnmessage.home.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.databinding.MessageTypeViewBinding;
import cn.com.elrotor.mobile.xhnmessage.home.utils.MessageTypeUtil;

public class MessageTypeIView extends BaseNewsListItemView<MessageTypeViewBinding, MessageTypeViewModel> {

    public MessageTypeIView(Context context) {
        super(context);
    }

    @Override
    public void onRootClick(View view) {
        // The title is read from its observable at tap time, so it shows the latest value set on
        // the model.
        MessageTypeUtil.openMessage(viewModel.messageType, viewModel.title.get(), viewModel.extraId);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.message_type_view;
    }

    @Override
    public void setDataToView(MessageTypeViewModel messageTypeViewModel) {
        dataBinding.setViewModel(messageTypeViewModel);
        // The literal comes first, so a null messageType gives false instead of throwing; case is
        // ignored.
        if ("5".equalsIgnoreCase(messageTypeViewModel.messageType)) {
            // 消息类型为5时缩小statusText的尺寸
            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) dataBinding.statusText.getLayoutParams());
            // Width and height both use the x6 dimension, so the indicator stays square.
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.x6);
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.x6);
            dataBinding.statusText.setLayoutParams(layoutParams);
        }
    }
}
