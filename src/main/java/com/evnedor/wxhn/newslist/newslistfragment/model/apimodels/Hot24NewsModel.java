/*
 * Loads a hot-news channel and regroups its items into rows stamped with a date. onSuccess moves
 * any city items to the head of the list and parses everything with column id "0". It then passes
 * the result through convertToHot24Items, which wraps each item in a Hot24 view model carrying a
 * date label and an isLastOfDay flag. isDifferentDayFrom supplies that flag by comparing an item's
 * day string with the next item's. load issues a request only when BaseApplication.sIsXinhunan is
 * set.
 */
package com.evnedor.wxhn.newslist.newslistfragment.model.apimodels;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.util.DateUtil;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;

import com.evnedor.wxhn.newslist.api.CgiNewsListApiInterface;
import com.evnedor.wxhn.newslist.newslistfragment.model.INewsListModel;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;
import com.evnedor.wxhn.newslist.newslistfragment.views.bigpicture.BigPictureViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24BigPicViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24NewsNormalViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.hot24newsviews.Hot24VideoViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.huati.HuatiViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.tuji.TujiViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.witnessview.WitnessViewModel;

import java.util.ArrayList;
import java.util.List;

public class Hot24NewsModel extends INewsListModel<NewsListBean, List<BaseViewModel>> {

    /**
     * Filled from the factory's channelId and sent as the channel to get_channel_news.
     */
    private String columnId;

    public Hot24NewsModel(String columnId) {
        // The last flag argument is 0 on the sIsXinhunan build and 1 otherwise, the same choice
        // NewsModel makes.
        super(true,
                null,
                null,
                BaseApplication.sIsXinhunan ? 0 : 1
        );
        this.columnId = columnId;
    }

    @Override
    public void onSuccess(NewsListBean newsListBean, boolean fromCache) {
        // City items are prepended: with city [c1, c2] and value [v1], the list becomes [c1, c2,
        // v1] before parsing.
        if (newsListBean != null
                && newsListBean.data != null
                && newsListBean.data.city != null
                && !newsListBean.data.city.isEmpty()) {
            // 城市新闻插入列表头部
            newsListBean.data.value.addAll(0, newsListBean.data.city);
        }
        // Remains null when the bean or its data is missing, and the null is passed on to
        // parseNewsList.
        List<NewsListBean.NewsItem> items = null;
        if (newsListBean != null && newsListBean.data != null) {
            items = newsListBean.data.value;
        }
        notifyResultToListeners(newsListBean, convertToHot24Items(NewsListConverterUtil.toViewModels(News_list.parseNewsList(items, "0", false))), fromCache);
    }

    @SuppressLint("CheckResult")
    @Override
    public void load() {
        // On other builds no request is made, so this call never leads to onSuccess or onFailure.
        if (BaseApplication.sIsXinhunan) {
            CgiApi.createService(CgiNewsListApiInterface.class)
                    .getChannelNewsList(CgiApi.appVersion, /*api_name*/"get_channel_news",columnId,
                            String.valueOf(pageNumber))
                    .subscribe(new BaseObserver(this, this));
        }
    }

    @Override
    public void onFailure(Throwable e) {
        loadFail(e.getMessage());
    }

    /**
     * Hot 24 rows need no model-side handling, so dispatched items are ignored.
     */
    @Override
    public void handleViewModel(BaseViewModel viewModel) {

    }

    // item分组
    private List<BaseViewModel> convertToHot24Items(List<BaseViewModel> child) {
        // The output has exactly one row per input item, in the same order, because every branch
        // below adds one wrapper.
        List<BaseViewModel> arrayList = new ArrayList<>();
        for (int i = 0; i < child.size(); i++) {
            // 把原有的数据一行数据包装成 一行有包含 时间和数据数数据的模型
            if (child.get(i) instanceof NewsNormalViewModel){
                Hot24NewsNormalViewModel hot24NewsNormalViewModel = new Hot24NewsNormalViewModel();
                hot24NewsNormalViewModel.itemViewModel = (NewsNormalViewModel) child.get(i);
                // The plain day string is compared with the next item's before the weekday is
                // appended. If the weekday were appended first, every comparison would see
                // different text and each row would be marked last of its day.
                hot24NewsNormalViewModel.dateText = DateUtil.getDateToDayString(hot24NewsNormalViewModel.itemViewModel.bottomViewModel.publishTime);
                // 非最后一条时与下一条比较日期

                if (i + 1< child.size() ) {
                    // Example: items A and B fall on one day and C on the next, so A gets false
                    // and B gets true. The final item's flag is never set here.
                    hot24NewsNormalViewModel.isLastOfDay = isDifferentDayFrom(hot24NewsNormalViewModel.dateText, child.get(i + 1));
                }
                // 日期后追加星期
                hot24NewsNormalViewModel.dateText = hot24NewsNormalViewModel.dateText + "   " + DateUtil.getWeek(hot24NewsNormalViewModel.itemViewModel.bottomViewModel.publishTime);
                arrayList.add(hot24NewsNormalViewModel);
            }else if (child.get(i) instanceof BigPictureViewModel){
                Hot24BigPicViewModel hot24BigPicViewModel = new Hot24BigPicViewModel();
                hot24BigPicViewModel.itemViewModel = (BigPictureViewModel) child.get(i);
                hot24BigPicViewModel.dateText = DateUtil.getDateToDayString(hot24BigPicViewModel.itemViewModel.bottomViewModel.publishTime);
                // 非最后一条时与下一条比较日期
                if (i + 1< child.size() ) {
                    // Follows the same rule as the normal branch: compare the plain day strings,
                    // then add the weekday.
                    hot24BigPicViewModel.isLastOfDay = isDifferentDayFrom(hot24BigPicViewModel.dateText, child.get(i + 1));
                }
                // 日期后追加星期
                hot24BigPicViewModel.dateText = hot24BigPicViewModel.dateText + "   " + DateUtil.getWeek(hot24BigPicViewModel.itemViewModel.bottomViewModel.publishTime);
                arrayList.add(hot24BigPicViewModel);
            } else if  (child.get(i) instanceof VideoViewModel){
                Hot24VideoViewModel hot24VideoViewModel = new Hot24VideoViewModel();
                hot24VideoViewModel.itemViewModel = (VideoViewModel) child.get(i);
                hot24VideoViewModel.dateText = DateUtil.getDateToDayString(hot24VideoViewModel.itemViewModel.bottomViewModel.publishTime);
                // 非最后一条时与下一条比较日期
                if (i + 1< child.size() ) {
                    hot24VideoViewModel.isLastOfDay = isDifferentDayFrom(hot24VideoViewModel.dateText, child.get(i + 1));
                }
                // 日期后追加星期
                hot24VideoViewModel.dateText = hot24VideoViewModel.dateText + "   " + DateUtil.getWeek(hot24VideoViewModel.itemViewModel.bottomViewModel.publishTime);
                arrayList.add(hot24VideoViewModel);
            }
            else {
                // Any other type is shown as a plain news row. A new NewsNormalViewModel is filled
                // with the title, publish time, bottom model and router of a Tuji, Huati or
                // Witness item.
                Hot24NewsNormalViewModel hot24NewsNormalViewModel = new Hot24NewsNormalViewModel();
                NewsNormalViewModel viewModel = new NewsNormalViewModel();
                if (child.get(i) instanceof TujiViewModel) {
                    viewModel.title = ((TujiViewModel) child.get(i)).title;
                    viewModel.publishTime = ((TujiViewModel) child.get(i)).bottomViewModel.publishTime;
                    viewModel.bottomViewModel = ((TujiViewModel) child.get(i)).bottomViewModel;
                    viewModel.router = ((TujiViewModel) child.get(i)).router;
                } else if (child.get(i) instanceof HuatiViewModel) {
                    // 话题组件
                    viewModel.title.append(((HuatiViewModel) child.get(i)).title);
                    // Huati's title is appended to the new model's title, while Tuji's replaces
                    // it. Huati keeps its bottom model in a field named bottomModel.
                    viewModel.publishTime = ((HuatiViewModel) child.get(i)).bottomModel.publishTime;
                    viewModel.bottomViewModel = ((HuatiViewModel) child.get(i)).bottomModel;
                    viewModel.router = ((HuatiViewModel) child.get(i)).router;
                } else if (child.get(i) instanceof WitnessViewModel) {
                    // 晒见组件
                    viewModel.title.append(((WitnessViewModel) child.get(i)).title);
                    viewModel.publishTime = ((WitnessViewModel) child.get(i)).bottomViewModel.publishTime;
                    viewModel.bottomViewModel = ((WitnessViewModel) child.get(i)).bottomViewModel;
                    viewModel.router = ((WitnessViewModel) child.get(i)).router;

                }
                // Checked separately, after the chain above: a ReWen item replaces the built model
                // entirely with its own newsViewModel.
                if (child.get(i) instanceof ReWenViewModel) {
                    viewModel = ((ReWenViewModel) child.get(i)).newsViewModel;
                }
                hot24NewsNormalViewModel.itemViewModel = viewModel;
                // Reads publishTime through the chosen model's bottomViewModel, so each source
                // branch above must have set that field.
                hot24NewsNormalViewModel.dateText = DateUtil.getDateToDayString(hot24NewsNormalViewModel.itemViewModel.bottomViewModel.publishTime);
                // 非最后一条时与下一条比较日期
                if (i + 1 < child.size()) {
                    hot24NewsNormalViewModel.isLastOfDay = isDifferentDayFrom(hot24NewsNormalViewModel.dateText, child.get(i + 1));
                }
                // 日期后追加星期
                hot24NewsNormalViewModel.dateText = hot24NewsNormalViewModel.dateText + "   " + DateUtil.getWeek(hot24NewsNormalViewModel.itemViewModel.bottomViewModel.publishTime);
                arrayList.add(hot24NewsNormalViewModel);
            }
        }
        return arrayList;
    }

    /**
     * Returns true only when the next item is a normal, big-picture or video item whose day string
     * differs from day. For any other type of next item the result is false. A throwaway wrapper
     * is built only to compute the next item's day string the same way convertToHot24Items does.
     */
    private boolean isDifferentDayFrom(String day, BaseViewModel nextViewModel) {
        if (nextViewModel instanceof NewsNormalViewModel){
            Hot24NewsNormalViewModel hot24ViewModel = new Hot24NewsNormalViewModel();
            hot24ViewModel.itemViewModel = (NewsNormalViewModel) nextViewModel;
            hot24ViewModel.dateText = DateUtil.getDateToDayString(hot24ViewModel.itemViewModel.bottomViewModel.publishTime);
            // TextUtils.equals treats two nulls as equal, so two items with no day string count as
            // the same day.
            if (!TextUtils.equals(day, hot24ViewModel.dateText)) {
                return true;
            }
        } else if  (nextViewModel instanceof BigPictureViewModel){
            Hot24BigPicViewModel hot24ViewModel = new Hot24BigPicViewModel();
            hot24ViewModel.itemViewModel = (BigPictureViewModel) nextViewModel;
            hot24ViewModel.dateText = DateUtil.getDateToDayString(hot24ViewModel.itemViewModel.bottomViewModel.publishTime);
            if (!TextUtils.equals(day, hot24ViewModel.dateText)) {
                return true;
            }
        } else if  (nextViewModel instanceof VideoViewModel) {
            Hot24VideoViewModel hot24ViewModel = new Hot24VideoViewModel();
            hot24ViewModel.itemViewModel= (VideoViewModel) nextViewModel;
            hot24ViewModel.dateText = DateUtil.getDateToDayString(hot24ViewModel.itemViewModel.bottomViewModel.publishTime);
            if (!TextUtils.equals(day, hot24ViewModel.dateText)) {
                return true;
            }
        }
        return false;
    }
}
