/*
 * Loads one page of the channel index from the TS service, passing the current page number and the
 * stored oauth token. Each page becomes, in order: a reply block when replies exist, a title
 * label, one row per special complaint, and a load-more row. The rows go to listeners, and
 * failures go through loadFail.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel.models;

import android.text.Spannable;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.views.BottomRoundedBackgroundSpan;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenChannelIndexBean;
import cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint;
import cn.com.elrotor.mobile.xiangwen.utils.CommonViewModelConvertUtils;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.loadmore.XiangwenLoadMoreViewModel;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.titlelableview.XiangwenTitleLabelViewModel;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwenreply.XiangwenReplyCardItemViewModel;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.xiangwenreply.XiangwenReplyItemViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class XiangWenChannelHomeTsModel extends MvvmBaseModel<XiangWenChannelIndexBean, List<BaseViewModel>> {
    public XiangWenChannelHomeTsModel() {
        super(false, "xiangwen_chanell_home_ts", null);
    }

    @Override
    public void load() {
        // pageNumber comes from the base model and chooses which page of the index is requested.
        TsApi.createService(XiangWenApiInterface.class)
                .getChannelIndex(String.valueOf(pageNumber), SharedPreferencesTools.getUserInfo("oauth_token"))
                .subscribe(new BaseObserver<>(this, this));
    }

    @Override
    public void onSuccess(XiangWenChannelIndexBean result, boolean isCache) {
        ArrayList<BaseViewModel> models = new ArrayList<>();
        List<Complaint> replyList = result.data.replyList;
        // The reply block is added only when there is at least one reply; each complaint becomes
        // one card inside it.
        if (null != replyList && replyList.size() > 0) {
            XiangwenReplyItemViewModel titleModel = new XiangwenReplyItemViewModel();
            titleModel.title = result.data.replyIcon;
            for (Complaint replyComplaint : result.data.replyList) {
                XiangwenReplyCardItemViewModel cardItemViewModel = new XiangwenReplyCardItemViewModel();
                // The tag name plus a space is written first, and the background span covers only
                // the name. For a 4-character name, the span is 0 to 4, and the space and later
                // text stay unstyled.
                if (null != replyComplaint.reply.tag) {
                    cardItemViewModel.replySummary.append(replyComplaint.reply.tag.name);
                    cardItemViewModel.replySummary.append(" ");
                    cardItemViewModel.replySummary.setSpan(new BottomRoundedBackgroundSpan(replyComplaint.reply.tag.color, Collections.singletonList(replyComplaint.reply.tag.backgroundColor)), 0, replyComplaint.reply.tag.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Strip the trailing "replied to this question" suffix
                if (null != replyComplaint.reply.replyTitle && replyComplaint.reply.replyTitle.contains(" 回复了该提问")) {
                    // This changes the reply bean itself, so the stripped title is also what later
                    // readers of this object see.
                    replyComplaint.reply.replyTitle = replyComplaint.reply.replyTitle.replace(" 回复了该提问", "");
                }

                cardItemViewModel.newsId = replyComplaint.id;
                cardItemViewModel.newsUrl = replyComplaint.url;
                cardItemViewModel.newsTitle = replyComplaint.title;
                cardItemViewModel.replyText.append(replyComplaint.content);
                // imageUrl receives the reply title after the suffix has been stripped.
                cardItemViewModel.imageUrl = replyComplaint.reply.replyTitle;
                titleModel.items.add(cardItemViewModel);
            }
            models.add(titleModel);
        }
        // The title label is added on every page, even when the special list is empty.
        models.add(new XiangwenTitleLabelViewModel());

        // specialList must not be null, or this loop throws.
        for (Complaint complaint : result.data.specialList) {
            models.add(CommonViewModelConvertUtils.toViewModel(complaint, true));
        }
        // The load-more row is always the last row of each page.
        models.add(new XiangwenLoadMoreViewModel());

        notifyResultToListeners(result, models, isCache);
    }

    @Override
    public void onFailure(Throwable throwable) {
        loadFail(throwable.getMessage());
    }
}
