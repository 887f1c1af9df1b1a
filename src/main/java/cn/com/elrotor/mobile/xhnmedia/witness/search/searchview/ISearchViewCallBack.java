/*
 * The search box reports its three user events to the host only through these methods.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.search.searchview;

/** What the witness search box tells its page (WitnessSearchActivity): back, typing or not, a keyword to search. */
public interface ISearchViewCallBack {
    void onBack();

    void setSearching(boolean searching);

    void onSearch(String keyword);
}
