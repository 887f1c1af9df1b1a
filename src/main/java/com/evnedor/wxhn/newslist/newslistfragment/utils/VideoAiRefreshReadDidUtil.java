/*
 * Persists two lists of numeric item ids in shared preferences as JSON integer arrays. The first
 * holds ids already read and grows with each save. The second holds the ids of the last loaded
 * page, and each save replaces it. The getters return the stored JSON with its brackets stripped,
 * a comma-separated list such as 12,34, or null when nothing is stored.
 */
package com.evnedor.wxhn.newslist.newslistfragment.utils;

import android.text.TextUtils;
import android.util.Log;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.utils.MathUtil;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class VideoAiRefreshReadDidUtil {
    private static final String READ_DIDS_KEY = "video_read_dids";
    private static final String LAST_PAGE_DIDS_KEY = "video_lastpagedids";
    private static final int MAX_SAVED_DIDS = 500;

    private VideoAiRefreshReadDidUtil() {
    }

    public static void addReadDid(String did) {
        // Adds one id without trimming, so the read list can grow past MAX_SAVED_DIDS until a save
        // with isCheckLength set.
        ArrayList<String> list = new ArrayList<>();
        list.add(did);
        saveReadDids(list, false);
    }

    public static void saveReadDids(ArrayList<String> addDids, boolean isCheckLength) {
        String savedDid = SharedPreferencesTools.getCommonDataString(READ_DIDS_KEY, "");
        Log.d(READ_DIDS_KEY,   "savedDid:" + savedDid + " addDids" + GsonUtils.toJson(addDids));
        ArrayList<Integer> dids = new ArrayList<>();
        // An empty stored string, as left by clearReadDids, starts from an empty list.
        if (!TextUtils.isEmpty(savedDid)) {
            ArrayList<Integer> savedDids = (ArrayList<Integer>) GsonUtils.fromLocalJson(savedDid, new TypeToken<List<Integer>>() {
            }.getType());

            if (savedDids != null && savedDids.size() > 0) {
                dids.addAll(savedDids);
            }
        }
        for (String d : addDids) {
            if (!MathUtil.isNumeric(d)) {
                continue;
            }
            // Duplicates and ids of zero or less are dropped, and new ids are appended after the
            // saved ones in order.
            if (!dids.contains(Integer.valueOf(d)) && Integer.valueOf(d) > 0) {
                dids.add(Integer.valueOf(d));
            }
        }
        // Keep only the most recent dids when trimming is requested
        String json;
        if (isCheckLength && dids.size() > MAX_SAVED_DIDS) {
            // For example, 503 ids keep indices 3 to 502: the first three, oldest entries are cut.
            json = GsonUtils.toJson(dids.subList(dids.size() - MAX_SAVED_DIDS, dids.size()));
        } else {
            json = GsonUtils.toJson(dids);
        }

        Log.d(READ_DIDS_KEY, "resultDids:" + json);
        SharedPreferencesTools.setCommonDataString(READ_DIDS_KEY, json);
    }

    public static void clearReadDids() {
        // getReadDids returns an empty stored string as null, and saveReadDids treats it as having
        // no saved ids.
        SharedPreferencesTools.setCommonDataString(READ_DIDS_KEY, "");
    }

    public static String getLastPageDids() {
        String savedDid = SharedPreferencesTools.getCommonDataString(LAST_PAGE_DIDS_KEY, "");
        // Only bracket characters are removed, so [12,34] becomes 12,34 and [] becomes empty,
        // which returns null.
        String result = savedDid.replace("[", "").replace("]", "");
        Log.d(LAST_PAGE_DIDS_KEY,  result);

        if (TextUtils.isEmpty(result)) {
            return null;
        }
        return result;
    }

    public static String getReadDids() {
        String savedDid = SharedPreferencesTools.getCommonDataString(READ_DIDS_KEY, "");
        String result = savedDid.replace("[", "").replace("]", "");
        Log.d(READ_DIDS_KEY,  result);
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        return result;
    }

    public static void saveLastPageDids(List<BaseViewModel> list) {
        ArrayList<Integer> dids = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (BaseViewModel m : list) {
                // Ids come from router.didForAiRefresh. Non-numeric and non-positive values are
                // left out, but duplicates are kept, unlike in saveReadDids.
                if (!MathUtil.isNumeric(m.router.didForAiRefresh)) {
                    continue;
                }
                if (Integer.valueOf(m.router.didForAiRefresh) > 0) {
                    dids.add(Integer.valueOf((m.router.didForAiRefresh)));
                }
            }
        }
        Log.d(LAST_PAGE_DIDS_KEY, GsonUtils.toJson(dids));
        // A null or empty list stores [], which getLastPageDids reports as null.
        SharedPreferencesTools.setCommonDataString(LAST_PAGE_DIDS_KEY, GsonUtils.toJson(dids));
    }
}
