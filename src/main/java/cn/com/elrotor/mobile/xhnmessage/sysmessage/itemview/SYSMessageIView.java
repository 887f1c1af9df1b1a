/*
 * Shows one local system message as a list item by binding a SYSMessageViewModel into the
 * sys_message_view layout. The title line is built from the type name and the create time. The
 * picture card is shown only when a picture address is present. A tap routes to the web page at
 * "/social_sdk_library/web" when the item has a jump address. All four members override the base
 * item view. onRootClick reads the inherited viewModel field, while setDataToView receives its
 * model as a parameter.
 */
package cn.com.elrotor.mobile.xhnmessage.sysmessage.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.databinding.SysMessageViewBinding;
import cn.com.elrotor.mobile.xhnmessage.home.MessageTypeListViewModel;

import com.alibaba.android.arouter.launcher.ARouter;

public class SYSMessageIView extends BaseNewsListItemView<SysMessageViewBinding, SYSMessageViewModel> {
    private MessageTypeListViewModel messageTypeListViewModel = new MessageTypeListViewModel();

    public SYSMessageIView(Context context) {
        super(context);
    }

    /**
     * 点击ItemView时执行,有跳转地址则打开网页
     *
     * @param view 这个view 就是每个ItemView的根布局
     */
    @Override
    public void onRootClick(View view) {
        // TextUtils.isEmpty treats null and "" alike, so a click on an item without a jump address
        // does nothing.
        if (!TextUtils.isEmpty(viewModel.jumpUrl)) {
            ARouter.getInstance()
                    .build("/social_sdk_library/web")
                    .withString("url", viewModel.jumpUrl)
                    .navigation();
        }
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.sys_message_view;
    }

    /**
     * 给ItemView设置Model
     */
    @Override
    public void setDataToView(SYSMessageViewModel model) {
        dataBinding.setViewModel(model);
        // When the type name is present, for example "Notice", the title reads "Notice" followed
        // by two spaces and createTime. Otherwise it is createTime alone.
        if (!TextUtils.isEmpty(model.messageTypeName))
            dataBinding.titleText.setText(model.messageTypeName + "  " + model.createTime);
        else
            dataBinding.titleText.setText(model.createTime);
        // GONE, unlike INVISIBLE, removes the card from the layout, so items without a picture
        // take no space for it.
        if (!TextUtils.isEmpty(model.messagePic))
            dataBinding.cardView.setVisibility(View.VISIBLE);
        else
            dataBinding.cardView.setVisibility(View.GONE);
    }
}
