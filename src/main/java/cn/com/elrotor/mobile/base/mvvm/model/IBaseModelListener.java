/*
 * The trailing paging argument is left out for models that do not page, so implementations must
 * accept an empty array.
 */
package cn.com.elrotor.mobile.base.mvvm.model;

/**
 * Listener of an {@link MvvmBaseModel}'s loads.
 */
public interface IBaseModelListener<RESULT_DATA> {
    void onLoadFinish(MvvmBaseModel model, RESULT_DATA data, PagingResult... pagingResult);

    void onLoadFail(MvvmBaseModel model, String message, PagingResult... pagingResult);
}
