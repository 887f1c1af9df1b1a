/*
 * Extends the banner news list view model to detect when the 24-hour headline card changes between
 * first-page loads. After each first-page result it finds cards of type TYPE_24_HOURS, records the
 * card's index for the fragment to scroll to, collects the news ids of the card's items and
 * compares them with the ids from the previous load. On a change it sets hasNewChanges, shows the
 * number of new ids on the card and posts a bottom-button event. The fragment reads and clears
 * hasNewChanges and reads topNewsIndex.
 */
package com.evnedor.wxhn.newslist.toutiaonewslist;

import cn.com.elrotor.mobile.common.db.tables.News_list;
import android.util.Log;

import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent;

import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardViewModel;
import com.evnedor.wxhn.newslist.newslistwithbanner.NewsListWithBannerModel;
import com.evnedor.wxhn.newslist.newslistwithbanner.NewsListWithBannerViewModel;

import java.util.ArrayList;
import java.util.List;

public class ToutiaoNewsListViewModel extends NewsListWithBannerViewModel {
    public ToutiaoNewsListViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    /**
     * Ids from the previous first-page 24-hour card. It stays empty until the first such load, so
     * the first load never flags changes.
     */
    private List<String> lastNewsIdList = new ArrayList();
    private static final String TAG = "ToutiaoNewsListVM";
    public boolean hasNewChanges = false;
    /**
     * Remains -1 until a 24-hour card has been seen.
     */
    public int topNewsIndex = -1;


    public boolean isModelLoading() {
        return model.isLoading();
    }

    @Override
    public void onLoadFinish(MvvmBaseModel model, List dataList, PagingResult... result) {
        super.onLoadFinish(model, dataList, result);
        // Only first pages from a NewsListWithBannerModel are compared; later pages leave this
        // state unchanged.
        if (model instanceof NewsListWithBannerModel && result[0].isFirstPage){
            //遍历24小时、24小时头条模块
            for (Object card : dataList){
                if (card instanceof ListcardViewModel && ((ListcardViewModel) card).listType==News_list.TYPE_24_HOURS ){
                    //记录24小时头条模块所在index
                    topNewsIndex = dataList.indexOf(card);
                    List rewenNewsIdList = new ArrayList();
                    ListcardViewModel listcardViewModel = (ListcardViewModel) card;
                    for (BaseViewModel baseViewModel : listcardViewModel.cardItems){
                        rewenNewsIdList.add(baseViewModel.router.newsId);
                    }
                    //判断是否有更新
                    if (lastNewsIdList !=null && lastNewsIdList.size()>0){
                        // retainAll returns true when it removes any element, so equal sizes with
                        // nothing removed mean every old id is still present. For example, old
                        // [a,b,c] and new [a,b,d]: c is removed, so the card counts as changed.
                        // The call also trims lastNewsIdList, which is replaced at the end of this
                        // block.
                        if (lastNewsIdList.size() == rewenNewsIdList.size() && !lastNewsIdList.retainAll(rewenNewsIdList)){
                            hasNewChanges = false;
                            listcardViewModel.hintText.postValue("");
                            Log.d(TAG,"24 hours news same as last time.");
                        }else {
                            Log.d(TAG,"24 hours news had changed.");
                            hasNewChanges = true;
                            Log.d(TAG,"lastRenwenNewsIdList:"+ GsonUtils.toJson(lastNewsIdList));
                            Log.d(TAG,"rewenNewsIdList:"+ GsonUtils.toJson(rewenNewsIdList));
                            // Counts new ids that are absent from the old list. In the example
                            // above the old list was trimmed to [a,b], so d gives a count of 1 and
                            // the hint reads "更新了1篇新闻".
                            int count = 0;
                            for (String id : (List<String>)rewenNewsIdList){
                                if (!lastNewsIdList.contains(id)){
                                    count++;
                                }
                            }
                            listcardViewModel.hintText.postValue("更新了"+count+"篇新闻");
                        }
                        if (hasNewChanges){
                            RxBus.getDefault().post(new MainActivityBottomItemNewsButtonUpdateEvent(true, hasNewChanges, "ToutiaoNewsList"));
                        }else {
                            RxBus.getDefault().post(new MainActivityBottomItemNewsButtonUpdateEvent(true));
                        }
                    }
                    // The new ids become the baseline for the next first-page comparison.
                    lastNewsIdList = rewenNewsIdList;
                }
            }
        }
    }
}
