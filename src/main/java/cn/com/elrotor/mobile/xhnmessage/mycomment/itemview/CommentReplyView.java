/*
 * Item view that binds a CommentReplyViewModel through data binding and, when its root is tapped,
 * opens the reply screen for that comment.
 */
package cn.com.elrotor.mobile.xhnmessage.mycomment.itemview;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.databinding.CommentReplyViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;

public class CommentReplyView extends BaseNewsListItemView<CommentReplyViewBinding, CommentReplyViewModel> {

    public CommentReplyView(Context context) {
        super(context);
    }


    @Override
    public void onRootClick(View view) {
        // Forwards the bound model's replyId, newsId and isAtlas to the /comment/reply route as
        // string extras under the keys reply_id, news_id and isAtlas.
        ARouter.getInstance().build("/comment/reply").withString("reply_id", viewModel.replyId).withString("news_id",viewModel.newsId).withString("isAtlas", viewModel.isAtlas).navigation();
    }


    @Override
    public int setViewLayoutId() {
        return R.layout.comment_reply_view;
    }

    @Override
    public void setDataToView(CommentReplyViewModel viewModel) {
        this.dataBinding.setViewModel(viewModel);
    }
}
