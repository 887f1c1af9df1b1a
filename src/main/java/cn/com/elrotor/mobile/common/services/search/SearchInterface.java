package cn.com.elrotor.mobile.common.services.search;

/**
 * 关键字搜索接口
 */

public interface SearchInterface {

    /**
     * 关键字改变后的回调
     */
    void onKeywordChanged(String keyword);

    /**
     * 清空搜索状态
     */
    void clearSearch();
}
