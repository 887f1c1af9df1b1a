/*
 * Binds one row of a list card to ListcardItemViewModel and, on click, routes by channelType
 * through ARouter. City-recommend rows in city-select mode open a web page for city selection, and
 * only when sIsXinhunan is set. Every other row opens the channel screen with a keyword.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.listcard;

import cn.com.elrotor.mobile.common.db.tables.News_list;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.CardlistRecyclerviewitemBinding;

public class TitleCommentView extends BaseNewsListItemView<CardlistRecyclerviewitemBinding, ListcardItemViewModel> {
    public TitleCommentView(Context context) {
        super(context);

    }

    @Override
    public void onRootClick(View view) {
        // Any channelType other than the 24-hour or city type falls back to the hour24 channel.
        String keyword = "hour24";
        if (viewModel.channelType == News_list.TYPE_24_HOURS) {
            keyword = "hour24";
        } else if (viewModel.channelType == News_list.TYPE_CITY_RECOMMEND) {
            // City-select rows never reach the channel navigation below; when sIsXinhunan is
            // false, the click does nothing.
            if (viewModel.isCitySelect) {
                if (BaseApplication.sIsXinhunan) {
                    String aliasId = null;
                    // findClassIdByCity is called twice: once to test for an empty value, then
                    // again to take it as the adviceid parameter.
                    if (!TextUtils.isEmpty(ChangeCityColumnLiveData.findClassIdByCity())) {
                        aliasId = ChangeCityColumnLiveData.findClassIdByCity();
                    }
                    ARouter.getInstance()
                            .build("/social_sdk_library/web")
                            .withString("url", "https://h5.news-app.example/service/#/pages/city/citySelection?adviceid=" + aliasId)
                            .navigation();
                }
                return;
            } else {
                // For example, a city-recommend row with isCitySelect false opens the channel
                // screen with the keyword hncity.
                keyword = "hncity";
            }
        }

        ARouter.getInstance()
                .build("/xhnnews/channel")
                .withString("keyword", keyword)
                .navigation();
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.cardlist_recyclerviewitem;
    }

    @Override
    public void setDataToView(ListcardItemViewModel listcardItemViewModel) {
        dataBinding.setViewModel(listcardItemViewModel);
    }

}
