/*
 * Response holder made of BaseBean's fields plus data. data stays null when built from another
 * BaseBean or when nothing sets it.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * wxhnpush.php?action=get_news_text 的返回：新闻正文（{@link DetailTextData}）。
 */
public class DetailTextBean extends BaseBean {
    public DetailTextData data;

    public DetailTextBean() {
    }

    public DetailTextBean(BaseBean baseBean) {
        super(baseBean);
    }

    public DetailTextData getData() {
        return data;
    }
}
