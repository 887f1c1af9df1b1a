/*
 * Contract for a list model: loadData starts loading, and release is called when the model is no
 * longer needed.
 */
package cn.com.elrotor.mobile.common.router.newslist;

public interface INewsListModelFactory {

    void loadData();

    void release();
}
