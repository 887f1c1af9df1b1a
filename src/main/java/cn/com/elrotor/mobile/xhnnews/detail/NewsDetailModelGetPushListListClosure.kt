/*
 * Gson type token for deserializing a generic List of PushList.
 */
package cn.com.elrotor.mobile.xhnnews.detail

import cn.com.elrotor.mobile.xhnnews.detail.bean.PushList
import com.google.gson.reflect.TypeToken

class NewsDetailModelGetPushListListClosure : TypeToken<List<PushList>>(){
}
