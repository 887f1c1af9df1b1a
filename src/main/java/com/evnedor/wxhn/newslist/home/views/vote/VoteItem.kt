/*
 * Mutable state holder for one vote option; submitVote updates votes, rate and rateFloat together.
 */
package com.evnedor.wxhn.newslist.home.views.vote

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** 投票的一个选项：票数、比例随投票结果更新，selected 是本机的选择 */
class VoteItem {
    var id: String? = null
    var voteId: String = ""
    var title: String? = null
    val votes: MutableState<Int> = mutableStateOf(0)
    val rate: MutableState<String> = mutableStateOf("")
    val rateFloat: MutableState<Float> = mutableStateOf(0f)
    /**
     * Plain Float copy of rateFloat that submitVote writes in the same step.
     */
    var rateFloatValue: Float = 0f
    val selected: MutableState<Boolean> = mutableStateOf(false)
}
