/*
 * Renders one row of a 24-hour hot ranking list and decides where a tap on it leads. setDataToView
 * copies the title, rank, article-type tags and class name from a BenHot24ItemViewModel into the
 * bound layout. onRootClick looks at the wrapped baseViewModel to pick a target. A video item that
 * has a router opens the video detail screen, a video item without one opens its url, and any
 * other item is handed to IntentUtil with its router.
 */
package cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.viewModle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams;
import cn.com.elrotor.mobile.common.services.IntentUtil;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.databinding.BenHot24ItemLayoutBinding;

import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;

public class BenHot24ItemView extends BaseCustomView<BenHot24ItemLayoutBinding, BenHot24ItemViewModel> implements View.OnClickListener {

    public BenHot24ItemView(Context context) {
        super(context);
    }

    @Override
    public void onRootClick(View view) {
        // Video items are tested first because only VideoViewModel exposes ClassID, news_id and
        // url, which both video branches need.
        if (viewModel.baseViewModel instanceof VideoViewModel) {
            if (viewModel.baseViewModel.router != null) {
                // The detail request fixes page "1", index "0", order "0" and rTime "0", marks the
                // call as not single and as coming from a news list, and is sent to the media
                // service as a JSON string.
                BenVideoDetailParams benVideoDetailParams = new BenVideoDetailParams();
                benVideoDetailParams.setPage("1");
                benVideoDetailParams.setIndex("0");
                benVideoDetailParams.setOrder("0");
                benVideoDetailParams.setRTime("0");
                benVideoDetailParams.setClassId(((VideoViewModel) viewModel.baseViewModel).ClassID);
                benVideoDetailParams.setVideoId(((VideoViewModel) viewModel.baseViewModel).news_id);
                benVideoDetailParams.setSingle(false);
                benVideoDetailParams.setFromNewsList(true);
                SPIInstance.INSTANCE.getMedia().startBenVideoDetailActivity(GsonUtils.toJson(benVideoDetailParams));
            }else{
                // A video without a router falls back to opening its url through the getUmeng
                // service, with the application instance as context rather than the view's.
                SPIInstance.INSTANCE.getUmeng().openUrl( ComposeBaseApplication.instance,((VideoViewModel) viewModel.baseViewModel).url);
            }
        } else {
            // Non-video items pass their router to IntentUtil.route as is, with the tapped view's
            // context.
            IntentUtil.route(view.getContext(),viewModel.baseViewModel.router);
        }
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.ben_hot_24_item_layout;
    }

    public BenHot24ItemView(Context context, boolean singleClick) {
        super(context, singleClick);
    }

    @Override
    public void setDataToView(BenHot24ItemViewModel viewModel) {
        dataBinding.title.setText(viewModel.title);
        // A video topic (is_video_topic == 1) with a non-empty topic_title replaces the title set
        // just above.
        if (viewModel.is_video_topic == 1 && !TextUtils.isEmpty(viewModel.topic_title)) {
            dataBinding.title.setText(viewModel.topic_title);
        }
        dataBinding.rank.setText(viewModel.rank + "");

        // Ranks above 3 use background child 0 with red text. Ranks up to 3 select the child whose
        // index equals the rank, so rank 2 shows child 2 with white text.
        if (viewModel.rank > 3) {
            dataBinding.rankBackground.setDisplayedChild(0);
            dataBinding.rank.setTextColor(getResources().getColor(R.color.pay_red));
        } else {
            dataBinding.rankBackground.setDisplayedChild(viewModel.rank);
            dataBinding.rank.setTextColor(getResources().getColor(R.color.white));
        }

        // At most one tag shows: arttype2Tag for Arttype 2, arttype10Tag for Arttype 10, and
        // neither for any other value.
        dataBinding.arttype2Tag.setVisibility(viewModel.Arttype == 2 ? View.VISIBLE : View.GONE);
        dataBinding.arttype10Tag.setVisibility(viewModel.Arttype == 10 ? View.VISIBLE : View.GONE);
        dataBinding.classCn.setText(viewModel.classCn + "");

    }

    public BenHot24ItemView(Context context, int viewType) {
        super(context);
    }
}
