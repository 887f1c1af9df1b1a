package cn.com.elrotor.mobile.xhnnews.main.news

import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_xhn
import com.google.gson.reflect.TypeToken

/** Gson 解析订阅栏目列表所用的类型。 */
class NewsSubscribeModelHandleNetworkSuccessResponseListClosure : TypeToken<List<Dingyue_list_xhn>>()
