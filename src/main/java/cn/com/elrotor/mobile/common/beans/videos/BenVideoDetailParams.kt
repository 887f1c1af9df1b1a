/*
 * Carries the settings for opening the video detail page as one serializable object of mutable
 * fields with defaults, including origin flags, paging values, video identifiers, and topic and
 * collection data.
 */
package cn.com.elrotor.mobile.common.beans.videos

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard
import java.io.Serializable
import java.util.ArrayList

/**
 * 视频详情页参数
 */
@NotProguard
class BenVideoDetailParams:Serializable {
    var isFromSearch = false
    var keyword = ""
    var isFromNewsList = false
    var isSingle = false
    /**
     * Paging values are kept as numeric strings: page defaults to "1", while index and order
     * default to "0".
     */
    var page: String = "1"
    var index: String = "0"
    var order: String = "0"
    var rTime: String = ""

    //原视频部分详情参数
    var classId: String = ""
    var uId: String = ""
    var videoId: String = ""
    var benRecommendedTid: String = ""
    var status: String = "0"
    var benMedia = ""
    var videoList = ArrayList<BaseViewModel>()

    //专题id
    var topicId = ""
    var topicTitle = ""
    var isFromeBenKeHome = false

    //通稿标题
    var collectionTitle = ""
    var collectionId = ""
    var collectionUrl = ""

    var isFromManage = false
    var isFromPersonal=false
}
