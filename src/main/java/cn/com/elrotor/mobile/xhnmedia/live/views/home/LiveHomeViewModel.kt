/*
 * Holds one home page's three sections as non-null fields, each starting as a fresh empty object,
 * so a reader never has to check for null.
 */
package cn.com.elrotor.mobile.xhnmedia.live.views.home

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.notice.LiveNoticeViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.review.LiveReviewModel

/** One page of the media tab's live home: its upcoming (pre), running (ing) and replayed (off) lives; a section the page lacks stays empty. */
class LiveHomeViewModel : BaseViewModel() {
    var pre: LiveNoticeViewModel = LiveNoticeViewModel()
    var ing: LiveViewModel = LiveViewModel()
    var off: LiveReviewModel = LiveReviewModel()
}
