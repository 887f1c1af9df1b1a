/*
 * Reports whether a subscription is an area subscription: non-null, with getIsArea() equal to 1.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.utils;

import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;

public class NewsUtil {
    public static boolean isAreaSubscription(Dingyue_list dingyue) {
        return dingyue != null && dingyue.getIsArea() == 1;
    }
}
