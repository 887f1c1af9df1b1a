/*
 * Renders one submission-message row in a news list. setDataToView binds a TougaoViewModel and
 * colors the title by its read status, and onRootClick marks an unread message as read and opens
 * its link. Status "1" shows the title in gray. "0" is the unread state, which a click turns into
 * "1" through the MessageTypeListViewModel that each view creates for itself.
 */
package cn.com.elrotor.mobile.xhnmessage.tougao.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.databinding.TougaoViewBinding;
import cn.com.elrotor.mobile.xhnmessage.home.MessageTypeListViewModel;

import com.alibaba.android.arouter.launcher.ARouter;

public class TougaoIView extends BaseNewsListItemView<TougaoViewBinding, TougaoViewModel> {

    private MessageTypeListViewModel messageTypeListViewModel;

    public TougaoIView(Context context) {
        super(context);
        messageTypeListViewModel = new MessageTypeListViewModel();
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.tougao_view;
    }

    @Override
    public void setDataToView(TougaoViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
        // The status is read from the inherited viewModel field, not from the parameter, and any
        // value other than "1" gets the normal title color.
        if (this.viewModel.status.equals("1")) {
            dataBinding.titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
        } else {
            dataBinding.titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.list_item_title_color));
        }
    }

    @Override
    public void onRootClick(View v) {
        // Only "0" triggers markRead, so tapping a row again sends nothing; setting status and
        // recoloring in place updates the row without a rebind.
        if (TextUtils.equals(viewModel.status, "0")) {
            messageTypeListViewModel.markRead(viewModel.messageId + "");
            viewModel.status = "1";
            dataBinding.titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
        }
        // A null or empty jumpUrl leaves the user on the list; otherwise the web route receives
        // the url and the title.
        if (!TextUtils.isEmpty(viewModel.jumpUrl)) {
            ARouter.getInstance().build("/social_sdk_library/web").withString("url", viewModel.jumpUrl).withString("title",viewModel.title).navigation();
        }
    }
}
