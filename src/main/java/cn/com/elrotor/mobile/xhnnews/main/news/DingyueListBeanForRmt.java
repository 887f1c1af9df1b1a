/*
 * Gives the shared response envelope a data field typed as DingyueListBean, so the menu reply's
 * payload is read as that bean.
 */
package cn.com.elrotor.mobile.xhnnews.main.news;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.mobile.common.beans.DingyueListBean;

/**
 * v5/app/getmenu 的返回：data 为频道分组列表及其版本号（{@link DingyueListBean}）。
 */
public class DingyueListBeanForRmt extends VocBaseResponse {
    public DingyueListBean data;
}
