/*
 * Factory for the news list feature, obtained through the router. It creates list fragments either
 * from a NewsListParams object or from separate arguments. It also supplies the adapter and the
 * model factory a caller needs to build a list itself. The model factory takes a newsType code and
 * reports loaded items through an IBaseModelListener as List<BaseViewModel>, which is the type
 * createAdapter accepts. The two convert methods turn database rows for news and topic data into
 * that same List<BaseViewModel> form.
 */
package cn.com.elrotor.mobile.common.router.newslist;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_data;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface INewsListFragmentService extends IProvider {

    Fragment newNewsListFragment(NewsListParams newsListParams);

    /**
     * Alternative to newNewsListFragment that takes each setting as its own argument instead of a
     * NewsListParams; newsType is a plain int, like the newsType of createModelFactory.
     */
    Fragment newNewsListFragmentFromArgs(
            String title,
            String url,
            String id,
            int newsType,
            String column_id,
            boolean onlyPic,
            boolean private_show,
            int defaultPageSize,
            boolean showNewsListDebug,
            String pushType,
            String push_msg_info
    );

    /**
     * 创建新闻列表的Adapter
     * @param items 列表资源
     * @return NewsListAdapter
     */
    RecyclerView.Adapter createAdapter(List<BaseViewModel> items);

    /**
     * 创建新闻列表的ModelFactory
     * @param newsType {@link NewsListType}
     * @param title 标题
     * @param url 接口Url
     * @param id 专题Id，如果是专题就会有一个id
     * @param newsListModelListener 数据更新的回调
     * @return NewsListModelFactory
     */
    INewsListModelFactory createModelFactory(int newsType,
                                             String title,
                                             String url,
                                             String id,
                                             IBaseModelListener<List<BaseViewModel>> newsListModelListener);

    /**
     * Converts Zhuanti_data database rows into BaseViewModel list items, taking a showFormat
     * string alongside the rows.
     */
    List<BaseViewModel> convertZhuantiData(List<Zhuanti_data> rawData, String showFormat);

    /**
     * Converts News_list database rows into BaseViewModel items of the kind createAdapter takes.
     */
    List<BaseViewModel> convertNewsList(List<News_list> itemsArray);
}
