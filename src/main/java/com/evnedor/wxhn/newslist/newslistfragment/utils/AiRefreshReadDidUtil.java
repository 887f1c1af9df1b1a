/*
 * Keeps two id lists for the AI-refresh feed in shared preferences, each stored as a JSON array of
 * positive integers. The read ids accumulate across pages until cleared. The last-page ids are
 * overwritten on each save. The getters strip the brackets and return a comma-separated string, or
 * null when nothing is stored. onFirstPageLoaded clears the read ids when a new first page
 * arrives.
 */
package com.evnedor.wxhn.newslist.newslistfragment.utils;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.utils.MathUtil;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class AiRefreshReadDidUtil {
    private AiRefreshReadDidUtil() {
    }

    /**
     * 将单个did记为已读
     * @param didForAiRefresh 已读的did
     */
    public static void addReadDid(String didForAiRefresh){
        // Passes needLimitTo500 as false, so the stored read list is not trimmed by this call.
        ArrayList<String> addDids = new ArrayList<>();
        addDids.add(didForAiRefresh);
        saveReadDids(addDids,false);
    }
    
    private static final String LAST_PAGE_DIDS_KEY = "ai_refresh_lastpagedids";
    private static final String READ_DIDS_KEY = "ai_refresh_read_dids";
    /**
     * Cap that saveReadDids applies only when needLimitTo500 is true.
     */
    private static final int MAX_SAVED_DIDS = 500;
    @Nullable
    public static String getLastPageDids() {
        // Turns a stored "[12,34]" into "12,34"; an empty array or a missing key yields null.
        String lastPageDidsString = SharedPreferencesTools.getCommonDataString(LAST_PAGE_DIDS_KEY, "");
        lastPageDidsString = lastPageDidsString.replace("[", "");
        lastPageDidsString = lastPageDidsString.replace("]", "");
        Log.d(LAST_PAGE_DIDS_KEY, lastPageDidsString);
        if (TextUtils.isEmpty(lastPageDidsString)) {
            return null;
        }
        return lastPageDidsString;
    }

    @Nullable
    public static String getReadDids() {
        // Same bracket stripping as getLastPageDids, applied to the accumulated read ids.
        String readDidsString = SharedPreferencesTools.getCommonDataString(READ_DIDS_KEY, "");
        readDidsString = readDidsString.replace("[", "");
        readDidsString = readDidsString.replace("]", "");
        Log.d(READ_DIDS_KEY, readDidsString);
        if (TextUtils.isEmpty(readDidsString)) {
            return null;
        }
        return readDidsString;
    }

    /**
     * 将did加入已读列表，needLimitTo500 为 true 时只保留最后500个已读did
     * @param addDids 新增的did
     */
    public static void saveReadDids(ArrayList<String> addDids,boolean needLimitTo500) {
        // Merges into the stored list: saved ids keep their order, and new ones are appended at
        // the end.
        String savedDid = SharedPreferencesTools.getCommonDataString(READ_DIDS_KEY, "");
        Log.d(READ_DIDS_KEY, "savedDid:" + savedDid+" addDids"+GsonUtils.toJson(addDids));
        ArrayList<Integer> didList = new ArrayList<>();
        if (!TextUtils.isEmpty(savedDid)) {
            ArrayList<Integer> savedDids = GsonUtils.fromLocalJson(savedDid, new TypeToken<List<Integer>>() {
            }.getType());
            if (savedDids != null && savedDids.size() > 0) {
                didList.addAll(savedDids);
            }
        }
        for (String did : addDids) {
            // isNumeric is checked first so Integer.valueOf only sees numeric strings; duplicates
            // and non-positive ids are dropped. Example: stored [3,5] plus ["5","7","x","0"] gives
            // [3,5,7].
            if (MathUtil.isNumeric(did) && !didList.contains(Integer.valueOf(did)) && Integer.valueOf(did) > 0) {
                didList.add(Integer.valueOf(did));
            }
        }

        String resultDids=null;
        // Keeps the newest 500: with 502 ids, subList(2, 502) drops the two oldest. Without the
        // flag, the full list is written.
        if (didList.size() > MAX_SAVED_DIDS&&needLimitTo500) {
            List<Integer> strings2Save = didList.subList(didList.size() - MAX_SAVED_DIDS, didList.size());
            resultDids=GsonUtils.toJson(strings2Save);
        }
        else
        {
             resultDids=GsonUtils.toJson(didList);
        }
        Log.d(READ_DIDS_KEY, "resultDids:" +resultDids);
        SharedPreferencesTools.setCommonDataString(READ_DIDS_KEY, resultDids);
    }

    public static void clearReadDids() {
        // Writes an empty string rather than "[]". Both getters and saveReadDids treat it as
        // nothing stored.
        SharedPreferencesTools.setCommonDataString(READ_DIDS_KEY, "");
    }

    /**
     * Overwrites rather than merges, and each view model must have a non-null router. Rows whose
     * did is non-numeric or not positive are skipped, and a null or empty list stores "[]".
     */
    public static void saveLastPageDids(@NonNull List<BaseViewModel> viewModels) {
        ArrayList<Integer> stringDids = new ArrayList<>();
        if (null != viewModels && viewModels.size() > 0) {
            for (BaseViewModel viewModel : viewModels) {
                if (MathUtil.isNumeric(viewModel.router.didForAiRefresh)) {
                    if (Integer.valueOf(viewModel.router.didForAiRefresh)>0) {
                        stringDids.add(Integer.valueOf(viewModel.router.didForAiRefresh));
                    }
                }
            }
        }
        Log.d(LAST_PAGE_DIDS_KEY, GsonUtils.toJson(stringDids));
        SharedPreferencesTools.setCommonDataString(LAST_PAGE_DIDS_KEY, GsonUtils.toJson(stringDids));
    }

    // Names the Compose recommend list (home.airefresh) and ReadHistoryImpl use. readDid says the
    // list tracks read dids; when it is false nothing is recorded and no ids are sent.

    /** 将单个id记为已读；needLimitTo500 同 saveReadDids */
    public static void addReadId(String id, boolean needLimitTo500) {
        ArrayList<String> addDids = new ArrayList<>();
        addDids.add(id);
        saveReadDids(addDids, needLimitTo500);
    }

    /** 推荐列表刷新出新的第一页：开始新一轮，清掉已读 */
    public static void onFirstPageLoaded(boolean readDid) {
        if (readDid) {
            clearReadDids();
        }
    }

    /** 记下本页条目的did，请求下一页时作为上一页已读 */
    public static void recordNews(@NonNull List<BaseViewModel> viewModels, boolean readDid) {
        if (readDid) {
            saveLastPageDids(viewModels);
        }
    }

    @Nullable
    public static String getFirstPageReadIds(boolean readDid) {
        return readDid ? getReadDids() : null;
    }

    @Nullable
    public static String getMorePageReadIds(boolean readDid) {
        return readDid ? getLastPageDids() : null;
    }

    /** 仅 AI 推荐（isAiRefresh）列表记已读 */
    public static void saveReadDids(ArrayList<String> addDids, boolean needLimitTo500, boolean isAiRefresh) {
        if (isAiRefresh) {
            saveReadDids(addDids, needLimitTo500);
        }
    }
}
