/*
 * Assembles the header rows shown above a news list from NewsListParams. A city row comes from the
 * area name, menu rows come from the channel's stored NewsMenu entries, and a followed-area row
 * comes from the channel's Dingyue_list_base record. Each getter returns null when nothing
 * applies, and getHeadViewModels joins the non-empty results in that fixed order.
 */
package com.evnedor.wxhn.newslist.home.utils;

import android.text.TextUtils;

import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_base;
import cn.com.elrotor.mobile.common.db.tables.NewsMenu;

import java.util.ArrayList;
import java.util.List;

public final class HeadViewAndFuncMenuViewAndCityViewUtil {
    /***
     * 获取　头部关注view新闻数据
     * @param params
     * @return
     */
    public static ArrayList<BaseViewModel> getDingyueViewModels(NewsListParams params) {
        //header关注必须是地域类型
        if (params.hideTop || TextUtils.isEmpty(params.classId)) {
            // Returns null, not an empty list, when the header is hidden or no channel id is set,
            // so callers must check for null.
            return null;
        }
        Dingyue_list_base dingyue_list_base = NewsDBHelper.findById(params.classId);
        // An unknown channel id, or a channel whose isArea is not 1, also yields null.
        if (dingyue_list_base != null && dingyue_list_base.getIsArea() == 1) {
            return NewsListConverterUtil.convertDingyue(dingyue_list_base);
        }
        return null;

    }

    /***
     * 获取顶部菜单新闻数据
     * @param params
     * @return
     */
    public static ArrayList<BaseViewModel> getNewsMenuViewModels(NewsListParams params) {
        if (!TextUtils.isEmpty(params.classId)) {
            List<NewsMenu> list = NewsMenu.getNewsMenuList(params.classId);
            // An empty menu list is treated like a missing one and yields null.
            if (list != null && list.size() > 0) {
                return NewsListConverterUtil.convertNewsMenus((ArrayList<NewsMenu>) NewsMenu.getNewsMenuList(params.classId));
            }
        }
        return null;
    }

    /***
     *
     * 获取城市频道头部新闻数据
     * @param params
     * @return
     */
    public static ArrayList<BaseViewModel> getCityViewModels(NewsListParams params) {
        // Depends only on areaName; neither classId nor hideTop is checked here.
        if (!TextUtils.isEmpty(params.areaName)) {
            return NewsListConverterUtil.convertCity(params.areaName);
        }
        return null;
    }

    /***
     *
     * 获取头部新闻数据
     * @param params
     * @return
     */
    public static ArrayList<BaseViewModel> getHeadViewModels(NewsListParams params) {
        // The result is never null but may be empty. For example, areaName set, no menus, and an
        // area channel with hideTop false give the city rows followed by the followed-area rows.
        ArrayList<BaseViewModel> headViewModels = new ArrayList<>();
        //头部地域view排最上
        ArrayList<BaseViewModel> cityViewModels = getCityViewModels(params);
        if (cityViewModels != null && cityViewModels.size()>0) {
            headViewModels.addAll(cityViewModels);
        }
        //顶部菜单view排在地域view下面
        ArrayList<BaseViewModel> funMenuViewModels = getNewsMenuViewModels(params);
        if (funMenuViewModels != null&&funMenuViewModels.size()>0) {
            headViewModels.addAll(funMenuViewModels);
        }
        //头部关注view排在菜单view下面
        ArrayList<BaseViewModel> dingyueViewModels = getDingyueViewModels(params);
        if (dingyueViewModels != null&&dingyueViewModels.size()>0) {
            headViewModels.addAll(dingyueViewModels);
        }
        return headViewModels;
    }
}
