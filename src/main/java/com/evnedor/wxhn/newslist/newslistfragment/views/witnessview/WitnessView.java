/*
 * A news-list item view for one Witness entry. setDataToView binds the WitnessViewModel and
 * attaches a listener to the embedded media view that posts JumpMediaEvent(0) on the RxBus. A
 * click on the item root opens /video/witness/detail through ARouter with the witness id and a
 * one-item list, or shows a toast when the witness is null.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.witnessview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.common.rxbusevent.JumpMediaEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemWitnessBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class WitnessView extends BaseNewsListItemView<NewsListItemWitnessBinding, WitnessViewModel> {
    public WitnessView(Context context, boolean isSupportIgnore) {
        super(context, isSupportIgnore);
    }

    /**
     * Because this listener is set on the inner media view, taps on the media view post the event
     * and do not reach onRootClick.
     */
    View.OnClickListener mediaClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            RxBus.getDefault().post(new JumpMediaEvent(0));
        }
    };

    @Override
    public void onRootClick(View v) {
        Witness item  = viewModel.witness;
        List<Witness> list = new ArrayList<>();
        // The list is built before the null check, but it is used only in the non-null branch, so
        // it never carries a null item forward.
        list.add(item);
        if (viewModel.witness != null) {
            //跳转视频详情
            ARouter.getInstance()
                    .build("/video/witness/detail")
                    .withString("witnessId", viewModel.witness.id)
                    .withSerializable("videoList", (Serializable) list)
                    .withBoolean("isFromNewsList",true)//是否是首页列表跳入
                    .navigation();
        } else {
            MyToast.show(getContext(), "视频数据出错");
        }
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_witness;
    }

    @Override
    public void setDataToView(WitnessViewModel data) {
        // The view model is bound first, then the media listener is attached on every bind,
        // replacing the one set on the recycled view.
        dataBinding.setViewModel(data);
        dataBinding.includeLayout.mediaView.setOnClickListener(mediaClickListener);
    }
}
