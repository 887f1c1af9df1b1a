/*
 * An immutable event that carries one keyword, set in the constructor and read through the field
 * or getKeyword.
 */
package cn.com.elrotor.mobile.xhnsearch.search.hotsearchview;

/** Posted on the RxBus when a hot word is tapped; the search page searches that word. */
public class HotSearchEvent {
    public final String keyword;

    public HotSearchEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
