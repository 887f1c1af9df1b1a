/*
 * Value holder with three public, mutable flags describing the page just loaded: whether it was
 * empty, whether it was the first page, and whether another page follows.
 */
package cn.com.elrotor.mobile.base.mvvm.model;

/**
 * Paging state that comes with a loaded page.
 */
public class PagingResult {
    public boolean isEmpty;
    public boolean isFirstPage;
    public boolean hasNextPage;

    public PagingResult(boolean isEmpty, boolean isFirstPage, boolean hasNextPage) {
        this.isEmpty = isEmpty;
        this.isFirstPage = isFirstPage;
        this.hasNextPage = hasNextPage;
    }
}
