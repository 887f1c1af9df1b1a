/*
 * Builds the ordered list of header view models shown above a news list from one NewsListParams.
 * createViewModels calls three private builders in a fixed order: top pictures from labelIds, then
 * function-menu items from the sub-column config stored for classId, then city/subscription views
 * when that column's database record is flagged as an area. Each builder returns null to mean
 * "nothing to show", and the caller appends only non-null, non-empty results.
 */
package com.evnedor.wxhn.newslist.basenewslist;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.db.tables.NewsMenu;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;

import com.evnedor.wxhn.newslist.newslistfragment.utils.NewsListConverterUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:创建HeadView，FuncMenu以及订阅栏的ViewModel
 */
public final class HeadViewAndFuncMenuViewAndCityViewUtil {
    private HeadViewAndFuncMenuViewAndCityViewUtil() {

    }

    /**
     * 获取订阅栏信息
     */
    private static ArrayList<BaseViewModel> buildSubscribeViews(NewsListParams params) {
        //非自定义栏目时，查询订阅栏
        if (!params.isLocalOnly && !TextUtils.isEmpty(params.classId)) {
            //获取定阅栏信息
            Dingyue_list dingyue_list = NewsDBHelper.getColumnById(Integer.parseInt(params.classId));//从数据库获取到栏目信息
            // Only getIsArea() == 1 counts as an area column; a missing record or any other value
            // falls through to the null return.
            if (dingyue_list != null && dingyue_list.getIsArea() == 1) {
                //加载订阅栏
                return NewsListConverterUtil.toCityViewModels(dingyue_list);
            }
        }
        return null;
    }

    /**
     * 获取子栏目信息
     */
    private static ArrayList<BaseViewModel> buildMenuViews(NewsListParams params) {
        if(TextUtils.isEmpty(params.classId)){
            return null;
        }

        //获取子栏目配置信息
        List<NewsMenu> newsMenus = NewsMenu.getNewsMenuList(params.classId);
        // The next line looks the list up again and casts it to ArrayList, so it relies on
        // getNewsMenuList returning that type.
        if (newsMenus == null || newsMenus.size() <= 0) {
            return null;
        } else {
            //添加子栏目
            return NewsListConverterUtil.toFunctionMenuViewModels((ArrayList<NewsMenu>) NewsMenu.getNewsMenuList(params.classId));
        }
    }

    private static ArrayList<BaseViewModel> buildHeadViews(NewsListParams params){
        if(TextUtils.isEmpty(params.labelIds)){
            return null;
        }
        return NewsListConverterUtil.toTopPicViewModels(params.labelIds);
    }

    /**
     * The result is never null: with no labelIds, no menus and no area column it is an empty list.
     * Entries come in a fixed order (head views, then menu views, then subscription views), so
     * callers that render by position depend on this sequence.
     */
    public static ArrayList<BaseViewModel> createViewModels(NewsListParams params) {
        ArrayList<BaseViewModel> viewModels = new ArrayList<>();

        //HeadView
        ArrayList<BaseViewModel> headViews = buildHeadViews(params);
        if(headViews!= null && headViews.size() >0){
            viewModels.addAll(headViews);
        }

        //FuncMenu
        ArrayList<BaseViewModel> menuViews = buildMenuViews(params);
        if(menuViews!= null && menuViews.size() >0){
            viewModels.addAll(menuViews);
        }

        //订阅栏
        ArrayList<BaseViewModel> subscribeViews = buildSubscribeViews(params);
        if(subscribeViews!= null && subscribeViews.size() >0){
            viewModels.addAll(subscribeViews);
        }
        return viewModels;
    }
}
