package com.evnedor.wxhn.newslist.home.views.vote.beans

import cn.com.elrotor.mobile.network.beans.BaseBean

/** v5/vote/setVote 的返回：只看状态码与提示 */
class VoteBean : BaseBean()
