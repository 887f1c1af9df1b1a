/*
 * Holds three separate lists of question items on top of BaseViewModel, one each for the
 * recommended, quick and card questions.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.viewmodel

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.xhnnews.aichat.bean.AiChatAgentBean

import java.util.ArrayList

@NotProguard
class AiChatViewModel : BaseViewModel() {

    var recommendQaList = ArrayList<AiChatAgentBean.QaItem>()
    var quickQaList = ArrayList<AiChatAgentBean.QaItem>()
    var cardQaList = ArrayList<AiChatAgentBean.QaItem>()
}
