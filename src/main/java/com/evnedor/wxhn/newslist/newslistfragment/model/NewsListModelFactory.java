/*
 * Chooses and drives one list model for a news list screen. The constructor maps an integer type
 * to a concrete INewsListModel and a matching NewsListType, and registers the caller's listener on
 * that model. loadData, release and loadInitial then forward to the model. Before each of those
 * calls, ensureAiRefreshModel may swap the model for an AiRefreshModel when the column is a robot
 * column, so model and listType always change together. dispatchViewModel passes single items back
 * to whichever model is current.
 */
package com.evnedor.wxhn.newslist.newslistfragment.model;

import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.router.newslist.INewsListModelFactory;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;

import com.evnedor.wxhn.newslist.newslistfragment.model.apimodels.AiRefreshModel;
import com.evnedor.wxhn.newslist.newslistfragment.model.apimodels.EditorListModel;
import com.evnedor.wxhn.newslist.newslistfragment.model.apimodels.Hot24NewsModel;
import com.evnedor.wxhn.newslist.newslistfragment.model.apimodels.HuatiModel;
import com.evnedor.wxhn.newslist.newslistfragment.model.apimodels.NewsModel;
import com.evnedor.wxhn.newslist.newslistfragment.model.apimodels.PushModel;
import com.evnedor.wxhn.newslist.newslistfragment.model.apimodels.ReadHistoryModel;
import com.evnedor.wxhn.newslist.newslistfragment.model.apimodels.ShoucangModel;
import com.evnedor.wxhn.newslist.newslistfragment.model.apimodels.XiangxiangLeaderNewsModel;
import com.evnedor.wxhn.newslist.newslistfragment.model.apimodels.XiangzhengModel;
import com.evnedor.wxhn.newslist.newslistfragment.model.apimodels.ZhuantiModel;

import java.util.List;

public class NewsListModelFactory implements INewsListModelFactory {
    private static final String DEFAULT_PUSH_COLUMN_ID = "-1000";
    /**
     * Current model. ensureAiRefreshModel can replace it, so other code should read this field
     * each time rather than hold on to the reference.
     */
    private INewsListModel model;
    /**
     * Kept in step with model. loadInitial uses it to choose between a cached load and a refresh.
     */
    NewsListType listType;
    String columnId;

    IBaseModelListener<List<BaseViewModel>> listener;

    /**
     * @param type      列表类型
     * @param classIds  分类标签
     * @param columnId  栏目ID
     */
    public NewsListModelFactory(int type, String classIds, String columnId, String channelId,
                                String fromSource, IBaseModelListener<List<BaseViewModel>> listener) {
        this.columnId = columnId;
        this.listener = listener;
        // Codes not listed, such as 3, 6, 7, 9 or 14, fall to the default NewsModel branch. Type
        // 13 is built from channelId instead of columnId, and type 4 uses DEFAULT_PUSH_COLUMN_ID
        // instead of columnId.
        switch (type) {
            case 1:
                model = new XiangzhengModel(columnId);
                listType = NewsListType.XiangZheng;
                break;
            case 2:
                model = new ShoucangModel();
                listType = NewsListType.ShouChang;
                break;
            case 4:
                model = new PushModel(DEFAULT_PUSH_COLUMN_ID);
                listType = NewsListType.PushList;
                break;
            case 5:
                model = new HuatiModel(columnId);
                listType = NewsListType.HuaTi;
                break;
            case 8:
                model = new ZhuantiModel(columnId, fromSource);
                listType = NewsListType.ZhuanTi;
                break;
            case 10:
                model = new XiangxiangLeaderNewsModel(columnId);
                listType = NewsListType.XiangxiangLeaderNews;
                break;
            case 11:
                model = new ReadHistoryModel();
                listType = NewsListType.ReadHistory;
                break;
            case 12:
                model = new AiRefreshModel(columnId);
                listType = NewsListType.Ai_Refresh;
                break;
            case 13:
                model = new Hot24NewsModel(channelId);
                listType = NewsListType.NewChannelNews;
                break;
            case 15:
                model = new EditorListModel();
                listType = NewsListType.EDITOR_LIST;
                break;
            default:
                model = new NewsModel(classIds, columnId, fromSource);
                listType = NewsListType.News;
                break;
        }
        if (model != null) {
            model.register(listener);
        }
    }

    /**
     * 机器人栏目动态替换 model
     * 当 columnId 为机器人栏目且当前 model 不是 AiRefreshModel 时，
     * 将 model 替换为 AiRefreshModel。
     */
    private void ensureAiRefreshModel() {
        // The robot check runs on every load call, not once in the constructor, so a column that
        // isRobot reports only later is still switched. The new model is registered with the same
        // listener.
        if (WelcomeInstance.getInstance(BaseApplication.INSTANCE).isRobot(columnId)
                && !(model instanceof AiRefreshModel)) {
            model = new AiRefreshModel(columnId);
            listType = NewsListType.Ai_Refresh;
            model.register(listener);
        }
    }

    /**
     * 加载下一页
     */
    @Override
    public void loadData() {
        // Swaps first so that the next page is fetched from the model that will keep serving this
        // column.
        ensureAiRefreshModel();
        model.loadNextPage();
    }

    /**
     * 刷新
     */
    @Override
    public void release() {
        // Runs the robot check, then refreshes the current model.
        ensureAiRefreshModel();
        model.refresh();
    }

    /**
     * - 默认列表读取缓存数据并加载
     * - 其他列表直接刷新
     */
    public void loadInitial() {
        ensureAiRefreshModel();
        // Compared after the swap. A default News column that turns out to be a robot column now
        // has listType Ai_Refresh, so it takes the refresh path instead of the cached one.
        if (listType == NewsListType.News) {//默认列表
            model.getCachedDataAndLoad();
        } else {//特定列表
            // release() runs ensureAiRefreshModel again, which does nothing the second time
            // because the model was already swapped.
            release();//走刷新逻辑
        }
    }

    /**
     * 在对应的model内 消化 item 逻辑
     *
     * @param viewModel
     */
    public void dispatchViewModel(BaseViewModel viewModel) {
        if (model != null) {
            model.handleViewModel(viewModel);
        } else {
            Log.e("NewsListModel", "NewsListFragmentModel is null");
        }
    }
}
