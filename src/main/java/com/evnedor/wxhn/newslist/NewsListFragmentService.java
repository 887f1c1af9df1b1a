/*
 * Supplies news list pieces to other modules through the router: the class is registered at the
 * path that NewsListActivity looks up, and callers reach it only through INewsListFragmentService.
 * Two builders make fragments from NewsListParams. One fills the column URL from the local
 * database for a NewsCategoryFragment; the other packs loose arguments into JSON for a
 * WenZhengNewsListFragment. The converters, the adapter and the model factory hand their inputs
 * straight to NewsListConverterUtil, NewsListRecyclerViewAdapter and NewsListModelFactory, and no
 * state is kept between calls.
 */
package com.evnedor.wxhn.newslist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_data;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.INewsListModelFactory;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.utils.MathUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evnedor.wxhn.newslist.home.NewsCategoryFragment;
import com.evnedor.wxhn.newslist.newslistfragment.adapter.NewsListRecyclerViewAdapter;
import com.evnedor.wxhn.newslist.newslistfragment.model.NewsListModelFactory;
import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;
import com.evnedor.wxhn.newslist.wenzheng.WenZhengNewsListFragment;

import java.util.List;

@Route(path = "/newslist/news_list_fragment_service")
public class NewsListFragmentService implements INewsListFragmentService {

    /**
     * Left empty; none of the methods below needs the context.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public List<BaseViewModel> convertNewsList(List<News_list> list) {
        return NewsListConverterUtil.toViewModels(list);
    }

    @Override
    public NewsCategoryFragment newNewsListFragment(NewsListParams params) {
        NewsCategoryFragment newsListFragment = new NewsCategoryFragment();
        Bundle bundle = new Bundle();

        // Only a numeric classId with no columnUrl is looked up. For example, classId "42" with an
        // empty columnUrl reads column 42; if that row exists with class_type 1, its type and url
        // are written into params, otherwise params stays as it came. The caller's params object
        // itself is changed.
        if (MathUtil.isNumeric(params.classId) && TextUtils.isEmpty(params.columnUrl)) {
            Dingyue_list db = NewsDBHelper.getColumnById(Integer.valueOf(params.classId));
            if (null != db && db.class_type == 1) {
                params.classType = db.class_type;
                params.columnUrl = db.url;
            }
        }

        // Stored as Serializable here, while newNewsListFragmentFromArgs stores a JSON string
        // under the same key. BaseNewsListFragment reads the key with getString, so only the JSON
        // form is readable by the list fragments.
        bundle.putSerializable("NewsListFragmentParams",
                params);
        // Arguments are attached before the fragment is returned, so they are in place when it is
        // added and attached.
        newsListFragment.setArguments(bundle);

        return newsListFragment;
    }

    @Override
    public RecyclerView.Adapter createAdapter(List<BaseViewModel> items) {
        return new NewsListRecyclerViewAdapter(items);
    }

    @Override
    public List<BaseViewModel> convertZhuantiData(List<Zhuanti_data> zhuantiData, String zhuantiType) {
        return NewsListConverterUtil.toTopicViewModels(zhuantiData, zhuantiType);
    }

    @Override
    public Fragment newNewsListFragmentFromArgs(String title, String classId, String firstClassId,
                                                int arcId, String url, boolean replaceVideo,
                                                boolean enableUpState, int grid, boolean isBannerList,
                                                String bannerName, String bannerPicPath) {
        // Unlike newNewsListFragment, this builder does no database lookup and always makes a
        // WenZhengNewsListFragment.
        Fragment newsListFragment = new WenZhengNewsListFragment();
        NewsListParams newsListFragmentParams = new NewsListParams();
        newsListFragmentParams.title = title;
        newsListFragmentParams.classId = classId;
        newsListFragmentParams.firstClassId = firstClassId;
        // arcId is stored as the list type.
        newsListFragmentParams.listType = arcId;
        newsListFragmentParams.url = url;
        newsListFragmentParams.replaceVideo = replaceVideo;
        newsListFragmentParams.enableUpState = enableUpState;
        newsListFragmentParams.grid = grid;
        newsListFragmentParams.isBannerList = isBannerList;
        newsListFragmentParams.bannerName = bannerName;
        newsListFragmentParams.bannerPicPath = bannerPicPath;
        Bundle bundle = new Bundle();
        // Stored as JSON so that NewsListFragment.onAttach can parse it back with GsonUtils.
        bundle.putString("NewsListFragmentParams", GsonUtils.toJson(newsListFragmentParams));
        newsListFragment.setArguments(bundle);
        return newsListFragment;
    }

    @Override
    public INewsListModelFactory createModelFactory(int arcId, String classId, String url, String firstClassId, IBaseModelListener<List<BaseViewModel>> modelListener) {
        // The arguments pass through in order, with an empty string always filled in as the second
        // constructor argument.
        return new NewsListModelFactory(arcId, "", classId, url, firstClassId, modelListener);
    }


}
