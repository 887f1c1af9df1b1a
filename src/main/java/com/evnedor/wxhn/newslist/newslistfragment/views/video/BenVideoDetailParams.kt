/*
 * Serializable holder for a video detail's display flags, text, counts and related videos. The
 * counts are strings defaulting to "0", the text fields default to empty and the list starts
 * empty.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.video

import java.io.Serializable
import java.util.ArrayList

class BenVideoDetailParams : Serializable {
    var isShowTitle = false
    var isCommentOpen = false
    var isShareEnabled = false
    var isLiveVideo = false
    var isRecommended = false
    var title = ""
    var picUrl = ""
    var commentCount = "0"
    var likeCount = "0"
    var shareCount = "0"
    var author = ""
    var content = ""
    var url = ""
    var viewCount = "0"
    var relatedVideos : ArrayList<VideoViewModel> = arrayListOf()
}
