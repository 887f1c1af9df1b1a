/*
 * Retrofit interface for the emoji config. The caller supplies the type path segment and the appid
 * query, and the Observable emits the parsed EmojiConfigBean.
 */
package cn.com.elrotor.mobile.common.basicdata.emoji

import cn.com.elrotor.mobile.common.beans.EmojiConfigBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 评论表情配置接口（用户成长服务，TuiGuangApi）
 */
interface EmojiApiInterface {
    @GET("usergrow/api/{type}/config/emoji")
    fun getEmojiConfig(
        @Path("type") type: String,
        @Query("appid") app_id: String
    ): Observable<EmojiConfigBean>
}
