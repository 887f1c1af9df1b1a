/*
 * Gson type token that carries the generic type List<Huati> for deserialization.
 */
package cn.com.elrotor.mobile.xhnnews.detail.newsinfo

import cn.com.elrotor.mobile.xhnnews.detail.bean.Huati

import com.google.gson.reflect.TypeToken

class NewsDetailInfoViewSetDataToViewHuatiListClosure : TypeToken<List<Huati>>() {
}
