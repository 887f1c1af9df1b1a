/*
 * Serializable holder of state for the witness detail screen. It keeps playback, like, follow and
 * comment flags, search and sort inputs, paging counters held as strings defaulting to "0", and
 * the list of loaded Witness items.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail

import cn.com.elrotor.mobile.common.beans.Witness

import java.io.Serializable

class WitnessDetailParams : Serializable {
    var isLoaded: Boolean = false
    var isPlaying: Boolean = false
    var isZanned : Boolean = false
    var isFollowing : Boolean = false
    var isCommentOpen : Boolean = false
    var keyword: String = ""
    var sortOrder : String = ""
    var pageNum: String = "0"
    var pageSize: String = "0"
    var totalCount: String = "0"
    var lastId = ""
    var searchText: String = ""
    var category: String = ""
    var sourceId: String = "0"
    var witnessList: ArrayList<Witness> = ArrayList()
}
