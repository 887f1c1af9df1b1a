/*
 * Extends the shared news list adapter with seven extra row kinds for this channel.
 * getItemViewType maps each of these view model classes to a private type number, and
 * onCreateViewHolder maps that number back to a view built in code. Any item that matches none of
 * them, and any creation while the item list is empty, falls through to the base adapter. For a
 * row to show correctly, a view model class and its view must stay paired through the same
 * constant.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintView;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.gotocomplaint.GoToComplaintView;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.gotocomplaint.GoToComplaintViewModel;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.loadmore.XiangwenLoadMoreView;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.loadmore.XiangwenLoadMoreViewModel;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.titlelableview.XiangwenTitleLabelView;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.titlelableview.XiangwenTitleLabelViewModel;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwenreply.XiangwenReplyCardView;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwenreply.XiangwenReplyItemViewModel;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwentoutiao.XiangWenTouTiaoView;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwentoutiao.XiangWenTouTiaoViewModel;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwenvideoview.XiangWenVideoViewModel;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwenvideoview.XiangwenVideoView;

import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListRecyclerViewAdapter;

import java.util.List;

public class XiangwenNewsListRecyclerViewAdapter extends BaseNewsListRecyclerViewAdapter implements NewsListAdapter {
    /**
     * The type numbers 22 to 28 must stay distinct from any value the base adapter returns.
     * onCreateViewHolder checks them first, so a clash would build the wrong view for a base row.
     */
    private static final int TYPE_COMPLAINT = 22;
    private static final int TYPE_REPLY = 23;
    private static final int TYPE_TITLE_LABEL2 = 24;
    private static final int TYPE_GO_TO_COMPLAINT = 25;
    private static final int TYPE_TOUTIAO = 26;
    private static final int TYPE_VIDEO2 = 27;
    private static final int TYPE_LOAD_MORE = 28;

    public XiangwenNewsListRecyclerViewAdapter(List<BaseViewModel> items) {
        super(items);
    }

    /**
     * The checks run in order and the first instanceof match wins. A view model that subclasses an
     * earlier class in the chain gets that earlier type. For example, a XiangwenReplyItemViewModel
     * at some position yields 23, which onCreateViewHolder turns into a XiangwenReplyCardView.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof ComplaintViewModel) {
            return TYPE_COMPLAINT;
        } else if (items.get(position) instanceof XiangwenReplyItemViewModel) {
            return TYPE_REPLY;
        } else if (items.get(position) instanceof XiangwenTitleLabelViewModel) {
            return TYPE_TITLE_LABEL2;
        } else if (items.get(position) instanceof GoToComplaintViewModel) {
            return TYPE_GO_TO_COMPLAINT;
        } else if (items.get(position) instanceof XiangWenTouTiaoViewModel) {
            return TYPE_TOUTIAO;
        } else if (items.get(position) instanceof XiangWenVideoViewModel) {
            return TYPE_VIDEO2;
        } else if (items.get(position) instanceof XiangwenLoadMoreViewModel) {
            return TYPE_LOAD_MORE;
        }
        // Anything not listed above, such as a plain news item, keeps the type chosen by the base
        // adapter.
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A fresh params object per call makes each row span the parent's width and size its
        // height to its content.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a null or empty item list, even this class's own types fall through to the base
        // adapter instead of building the views below.
        if (null != items && items.size() > 0) {
            if (viewType == TYPE_COMPLAINT) {
                ComplaintView appointmentView = new ComplaintView(parent.getContext());
                appointmentView.setLayoutParams(lp);
                return new BaseViewHolder(appointmentView);

            } else if (viewType == TYPE_REPLY) {
                XiangwenReplyCardView appointmentView = new XiangwenReplyCardView(parent.getContext());
                appointmentView.setLayoutParams(lp);
                return new BaseViewHolder(appointmentView);

            } else if (viewType == TYPE_TITLE_LABEL2) {
                XiangwenTitleLabelView titleLabelView = new XiangwenTitleLabelView(parent.getContext());
                titleLabelView.setLayoutParams(lp);
                return new BaseViewHolder(titleLabelView);

            } else if (viewType == TYPE_GO_TO_COMPLAINT) {
                GoToComplaintView goToComplaintView = new GoToComplaintView(parent.getContext());
                goToComplaintView.setLayoutParams(lp);
                return new BaseViewHolder(goToComplaintView);

            } else if (viewType == TYPE_TOUTIAO) {
                XiangWenTouTiaoView xiangWenTouTiaoView = new XiangWenTouTiaoView(parent.getContext());
                xiangWenTouTiaoView.setLayoutParams(lp);
                return new BaseViewHolder(xiangWenTouTiaoView);

            } else if (viewType == TYPE_VIDEO2) {
               XiangwenVideoView xiangwenVideoView = new XiangwenVideoView(parent.getContext());
               xiangwenVideoView.setLayoutParams(lp);
                return new BaseViewHolder(xiangwenVideoView);

            } else if (viewType == TYPE_LOAD_MORE) {
                XiangwenLoadMoreView xiangwenLoadMoreView = new XiangwenLoadMoreView(parent.getContext());
                xiangwenLoadMoreView.setLayoutParams(lp);
                return new BaseViewHolder(xiangwenLoadMoreView);
            }
        }
        // Reached for every type not handled above, including the guarded empty-list case.
        return super.onCreateViewHolder(parent, viewType);
    }


}
