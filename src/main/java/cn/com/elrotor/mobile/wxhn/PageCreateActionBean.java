/*
 * Holds the previous and current page names as public fields, set once by the constructor.
 */
package cn.com.elrotor.mobile.wxhn;

/**
 * 页面创建行为：上一个页面与当前页面的名称，序列化后作为 pageCreate 行为的参数上报
 */
public class PageCreateActionBean {
    public String previousPage;
    public String currentPage;

    public PageCreateActionBean(String previousPage, String currentPage) {
        this.previousPage = previousPage;
        this.currentPage = currentPage;
    }
}
