/*
 * Holds one search keyword in a final field, so an event's keyword cannot change after it is
 * created.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.search;

/** RxBus event: the witness search page's keyword, for its result tabs (SearchResultFragment). */
public class WitnessSearchEvent {
    public final String keyword;

    public WitnessSearchEvent(String keyword) {
        this.keyword = keyword;
    }
}
