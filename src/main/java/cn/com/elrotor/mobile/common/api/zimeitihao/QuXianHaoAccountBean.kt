/*
 * Gson model of the recommended account list. The accounts sit two levels down, at data.data.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.google.gson.annotations.SerializedName

/**
 * 推荐的区县号（教育号）账号列表（media/recaccount）
 */
class QuXianHaoAccountBean {
    @SerializedName("statecode")
    var statecode: Int? = null

    @SerializedName("message")
    var message: String? = null

    /**
     * Starts as an empty Data, so when the JSON leaves out data, the account list is empty rather
     * than null.
     */
    @SerializedName("data")
    var data: Data = Data()

    class Data {
        @SerializedName("data")
        var data: List<Account> = ArrayList()
    }

    /**
     * is_focus defaults to false and unread defaults to 0 when those fields are missing.
     */
    class Account {
        @SerializedName("account_id")
        var account_id: String? = null

        @SerializedName("account_name")
        var account_name: String? = null

        @SerializedName("avatar")
        var avatar: String? = null

        /** 当前用户是否已关注 */
        @SerializedName("is_focus")
        var is_focus: Boolean = false

        /** 未读新闻数 */
        @SerializedName("unread")
        var unread: Int = 0
    }
}
