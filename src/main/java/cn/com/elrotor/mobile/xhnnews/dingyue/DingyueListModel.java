/*
 * Thin static layer over NewsSubscribeModel and the channel table of news.db. Every write ends in
 * NewsSubscribeModel.saveOrders, which takes two lists: the subscribed columns in display order
 * and the columns just unsubscribed. Callers set a column's noLogin first, because
 * updateSubscription reads that value to decide which list the column joins. Reads go through
 * NewsSubscribeModel's list helpers or straight DAO queries on the same table. loadChannels wraps
 * a NewsSubscribeModel refresh in the older callback interface. onPanelClosed must run when the
 * panel is left, or the isNew marks stay set.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.content.Context;

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams;
import cn.com.elrotor.mobile.base.model.NoRefreshCallbackInterface;
import cn.com.elrotor.mobile.common.beans.DingyueListBean;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.main.news.NewsSubscribeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's column subscriptions, kept in the channel table of news.db (noLogin 1 = subscribed,
 * flag 1 = fixed column).
 */
public class DingyueListModel {

    /**
     * The floor counts everything getSubscribedList returns, which includes fixed columns, so
     * fixed columns count toward the five.
     */
    private static final int MIN_SUBSCRIBED = 5;

    /**
     * Saves the subscription state that {@code column} now holds in its noLogin.
     *
     * @return -1 when unsubscribing would leave fewer than five subscribed columns, 0 when nothing
     * was saved, 1 when saved
     */
    public static int updateSubscription(Context context, Dingyue_list column) {
        List<Dingyue_list> subscribed = NewsSubscribeModel.getSubscribedList();
        // Only an unsubscribe can be refused. With five columns listed and noLogin 0, this returns
        // -1 and nothing is saved. With six, it goes ahead and leaves five. A subscribe (noLogin
        // 1) never stops here.
        if (column.getNoLogin() == 0 && subscribed.size() <= MIN_SUBSCRIBED) {
            return -1;
        }
        // Walks backwards so that removing by index does not skip the entry after it. It drops
        // every entry with the same classid, so a column already in the list is not saved twice.
        for (int i = subscribed.size() - 1; i >= 0; i--) {
            if (subscribed.get(i).getClassid() == column.getClassid()) {
                subscribed.remove(i);
            }
        }
        List<Dingyue_list> unsubscribed = new ArrayList<>();
        // A subscribed column is appended after all the others. An unsubscribed one goes only into
        // the second list, so saveOrders can store its state.
        if (column.getNoLogin() == 1) {
            subscribed.add(column);
        } else {
            unsubscribed.add(column);
        }
        // Any positive count from saveOrders becomes 1, and anything else becomes 0, so callers
        // test the result with > 0.
        return NewsSubscribeModel.saveOrders(subscribed, unsubscribed) > 0 ? 1 : 0;
    }

    /**
     * Fetches the channel list from the server into the channel table (as the News tab's subscribe
     * model does); the callback gets a DingyueListBean whose data is empty when the server has no
     * channels.
     */
    public void loadChannels(Context context, final NoRefreshCallbackInterface<BaseBean> callback) {
        // The listener turns the model's result into the callback's terms: onSuccess or onFailure,
        // always followed by onFinish. refresh() at the end starts the load.
        new NewsSubscribeModel(new IBaseModelListener<List<NewsListParams>>() {
            @Override
            public void onLoadFinish(MvvmBaseModel<?, ?> model, List<NewsListParams> data, PagingResult... pagingResult) {
                DingyueListBean bean = new DingyueListBean(1, 0, "");
                // A null or empty load result gives the bean an empty data list.
                if (data == null || data.isEmpty()) bean.data = new ArrayList<>();
                callback.onSuccess(bean);
                callback.onFinish();
            }

            @Override
            public void onLoadFail(MvvmBaseModel<?, ?> model, VocBaseResponse err, PagingResult... pagingResult) {
                // A null error still reaches the callback, with error id 0 and an empty message.
                callback.onFailure(new BaseBean(0, err != null ? err.errorID : 0, err != null ? err.message : ""));
                callback.onFinish();
            }
        }).refresh();
    }

    /** Fixed columns, then subscribed ones in subscription order. */
    public static List<Dingyue_list> getMyChannels(Context context) {
        return NewsSubscribeModel.getSubscribedList();
    }

    /** The columns of one type that are neither fixed nor subscribed. */
    public static List<Dingyue_list> getChannelsByType(Context context, String type) {
        return NewsSubscribeModel.getColumnsByTypeList(type);
    }

    /** Saves the panel's order of {@code myChannels} and the unsubscribed state of {@code removed}. */
    public static int saveMyChannels(Context context, List<Dingyue_list> myChannels, List<Dingyue_list> removed) {
        // Fixed columns keep their stored noLogin, and every other column left on the panel is
        // marked subscribed. The iteration order of myChannels is the order that saveOrders
        // receives.
        for (Dingyue_list column : myChannels) {
            if (column.getFlag() != 1) column.setNoLogin(1);
        }
        for (Dingyue_list column : removed) {
            // Removed columns are marked unsubscribed before saving, so saveOrders gets the state
            // they should end in.
            column.setNoLogin(0);
        }
        return NewsSubscribeModel.saveOrders(myChannels, removed);
    }

    /** Subscribes {@code column} (its noLogin already set), after the other subscriptions. */
    public static int saveChannel(Context context, Dingyue_list column) {
        // This goes through updateSubscription, so the result is 1 or 0 for a subscribe. If the
        // column still has noLogin 0 and five or fewer are subscribed, it is -1.
        return updateSubscription(context, column);
    }

    /** The column titled {@code city} (a city's own column), or null when the channel table has none. */
    public static Dingyue_list getCityColumn(Context context, String city) {
        // This is an exact title match. When several rows share the title, the first row returned
        // wins.
        List<Dingyue_list> found = NewsDBHelper.getInstance(context).getRuntimeExceptionDao(Dingyue_list.class).queryForEq("title", city);
        return found == null || found.isEmpty() ? null : found.get(0);
    }

    /** Whether a column is still marked new (the panel's 更多 shows its mark until the panel is left). */
    public static boolean hasNewColumn(Context context) {
        // This is true while any row still has isNew 1. onPanelClosed clears those rows through
        // resetNewFlags.
        return !NewsDBHelper.getInstance(context).getRuntimeExceptionDao(Dingyue_list.class).queryForEq("isNew", 1).isEmpty();
    }

    /** Leaving the panel: its columns are no longer new. */
    public static void onPanelClosed(Context context) {
        NewsSubscribeModel.resetNewFlags();
    }
}
