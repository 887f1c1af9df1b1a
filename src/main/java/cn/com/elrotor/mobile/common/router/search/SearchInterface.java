/*
 * Contract for running a keyword search and hiding the search view.
 */
package cn.com.elrotor.mobile.common.router.search;

public interface SearchInterface {
    void search(String keyword);

    void hideSearch();

}
