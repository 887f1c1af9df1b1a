/*
 * Item view for one support record: it binds a SupportViewModel through data binding and opens the
 * comment reply screen when tapped.
 */
package cn.com.elrotor.mobile.xhnmessage.mysupportlist.itemview;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.databinding.SupportViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;

public class SupportIView extends BaseNewsListItemView<SupportViewBinding, SupportViewModel> {

    public SupportIView(Context context) {
        super(context);
    }


    @Override
    public void onRootClick(View view) {
        // The record's commentId is sent as reply_id, along with news_id and isAtlas, to
        // /comment/reply.
        ARouter.getInstance().build("/comment/reply").withString("reply_id", viewModel.commentId).withString("news_id",viewModel.newsId).withString("isAtlas", viewModel.isAtlas).navigation();
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.support_view;
    }

    @Override
    public void setDataToView(SupportViewModel viewModel) {
        this.dataBinding.setViewModel(viewModel);
    }
}
