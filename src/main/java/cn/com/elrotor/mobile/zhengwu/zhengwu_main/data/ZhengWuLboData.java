/*
 * Groups two lists of ZhengwuMainLbo rows, news and news_top, behind plain getters and setters.
 * Both are null until set, and the getters return the stored lists themselves.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.data;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.zhengwu.db.table.ZhengwuMainLbo;

import java.util.List;

@NotProguard
public class ZhengWuLboData {
    List<ZhengwuMainLbo> news;
    List<ZhengwuMainLbo> news_top;

    public List<ZhengwuMainLbo> getNews() {
        return this.news;
    }

    public List<ZhengwuMainLbo> getNews_top() {
        return this.news_top;
    }

    public void setNews(List<ZhengwuMainLbo> news) {
        this.news = news;
    }

    public void setNews_top(List<ZhengwuMainLbo> news_top) {
        this.news_top = news_top;
    }

}
