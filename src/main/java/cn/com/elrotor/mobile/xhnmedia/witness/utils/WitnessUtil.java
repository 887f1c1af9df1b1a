/*
 * Converts a witness video list response into row view models, one per witness, for the video feed
 * and for search results. Both methods return an empty list when the bean, its data or its witness
 * list is null. toViewModels keeps each item even when a field fails to parse, leaving later
 * fields at their defaults.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.utils;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.util.DateUtil;
import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.search.searchresultfragment.WitnessSearchResultViewModel;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class WitnessUtil {
    private WitnessUtil() {
    }

    public static ArrayList<BaseViewModel> toViewModels(WitnessVideoListBean bean) {
        ArrayList<BaseViewModel> viewModels = new ArrayList<>();
        if (bean != null && bean.data != null && bean.data.witnesses != null) {
            for (Witness witness : bean.data.witnesses) {
                WitnessVideoViewModel viewModel = new WitnessVideoViewModel();
                viewModel.videoId = witness.id;
                try {
                    // When parsing, the single-letter minute and second fields still accept
                    // two-digit values. A new formatter is made for each witness.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
                    if (witness.addtime != null) {
                        // The parsed milliseconds are divided by 1000 because the time-ago helper
                        // takes seconds. An unparseable addtime throws ParseException, which skips
                        // every assignment below, including total.
                        viewModel.time = DateUtil.getTimeAgoLimit24Hours(simpleDateFormat.parse(witness.addtime).getTime() / 1000);
                    }
                    viewModel.avatarUrl = witness.avator;
                    viewModel.title = witness.classname;
                    viewModel.coverUrl = witness.picture;
                    viewModel.description = witness.title;
                    viewModel.subtitle = witness.username;
                    viewModel.classId = witness.classid;
                    // An empty or null flag leaves the model's default; otherwise only "1" yields
                    // true, so "0" or "yes" gives false.
                    if (!TextUtils.isEmpty(witness.is_jing)) {
                        viewModel.isHot = "1".equals(witness.is_jing);
                    }
                    if (!TextUtils.isEmpty(witness.is_top)) {
                        viewModel.top = "1".equals(witness.is_top);
                    }
                    if (!TextUtils.isEmpty(witness.is_vip)) {
                        viewModel.isVip = "1".equals(witness.is_vip);
                    }
                    if (!TextUtils.isEmpty(witness.upvote)) {
                        // For an upvote of "12", both likeCount and baseLikeCount become 12. A
                        // value such as "12k" throws NumberFormatException, which leaves total
                        // unset.
                        viewModel.likeCount.set(Integer.parseInt(witness.upvote));
                        viewModel.baseLikeCount = viewModel.likeCount.get().intValue();
                    }
                    // Every model from one response carries the same total.
                    viewModel.total = bean.data.total;
                } catch (ParseException | NumberFormatException e) {
                    e.printStackTrace();
                }
                // Added after the try, so an item whose conversion failed still appears with
                // whatever fields were set before the failure.
                viewModels.add(viewModel);
            }
        }
        return viewModels;
    }


    public static ArrayList<BaseViewModel> toSearchResultModels(String keyword, WitnessVideoListBean bean) {
        ArrayList<BaseViewModel> viewModels = new ArrayList<>();
        if (bean != null && bean.data != null && bean.data.witnesses != null) {
            for (Witness witness : bean.data.witnesses) {
                WitnessSearchResultViewModel viewModel = new WitnessSearchResultViewModel();
                viewModel.videoId = witness.id;
                try {
                    // Keyword "1" selects video results with time, cover, class and likes. Any
                    // other keyword, null included, fills only the user fields below, and the
                    // keyword is stored as the model type.
                    if ("1".equalsIgnoreCase(keyword)) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
                        // As in toViewModels, a null addtime leaves time unset; a ParseException
                        // leaves the user fields unset.
                        if (witness.addtime != null) {
                            viewModel.time = DateUtil.getTimeAgoLimit24Hours(simpleDateFormat.parse(witness.addtime).getTime() / 1000);
                        }
                        viewModel.coverUrl = witness.picture;
                        viewModel.className = witness.classname;
                        viewModel.title = witness.title;
                        if (!TextUtils.isEmpty(witness.upvote)) {
                            // Only ParseException is caught in this method, so a non-numeric
                            // upvote throws NumberFormatException out of the method and no list is
                            // returned.
                            viewModel.likeCount.set(Integer.parseInt(witness.upvote));
                            viewModel.baseLikeCount = viewModel.likeCount.get().intValue();
                        }
                    }
                    viewModel.userId = witness.userid;
                    viewModel.avatarUrl = witness.avator;
                    viewModel.description = witness.username;
                    viewModel.type = keyword;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                viewModels.add(viewModel);
            }
        }
        return viewModels;
    }
}
