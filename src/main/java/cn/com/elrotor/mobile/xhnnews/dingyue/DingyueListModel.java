package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.content.Context;

import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.xhnnews.main.news.NewsSubscribeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's column subscriptions, kept in the channel table of news.db (noLogin 1 = subscribed,
 * flag 1 = fixed column).
 */
public class DingyueListModel {

    private static final int MIN_SUBSCRIBED = 5;

    /**
     * Saves the subscription state that {@code column} now holds in its noLogin.
     *
     * @return -1 when unsubscribing would leave fewer than five subscribed columns, 0 when nothing
     * was saved, 1 when saved
     */
    public static int updateSubscription(Context context, Dingyue_list column) {
        List<Dingyue_list> subscribed = NewsSubscribeModel.getSubscribedList();
        if (column.getNoLogin() == 0 && subscribed.size() <= MIN_SUBSCRIBED) {
            return -1;
        }
        for (int i = subscribed.size() - 1; i >= 0; i--) {
            if (subscribed.get(i).getClassid() == column.getClassid()) {
                subscribed.remove(i);
            }
        }
        List<Dingyue_list> unsubscribed = new ArrayList<>();
        if (column.getNoLogin() == 1) {
            subscribed.add(column);
        } else {
            unsubscribed.add(column);
        }
        return NewsSubscribeModel.saveOrders(subscribed, unsubscribed) > 0 ? 1 : 0;
    }
}
