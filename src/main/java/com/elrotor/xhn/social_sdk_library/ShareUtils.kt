/*
 * Supplies fallback text for outgoing shares: a title built from the app name when none is given,
 * and a description from the app config, cut to 120 characters.
 */
package com.elrotor.xhn.social_sdk_library

import android.text.TextUtils

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance

object ShareUtils {
    /**
     * A null or empty title becomes a fixed prefix plus the application_name string resource; any
     * other title comes back unchanged.
     */
    fun buildShareTitle(title: String?): String {
        var finalTitle: String? = title
        if (finalTitle.isNullOrEmpty()) {
            finalTitle = "分享自" + ComposeBaseApplication.instance!!
                .getResources().getString(R.string.application_name)
        }
        return finalTitle!!
    }

    /**
     * 使用后台配置的默认的描述文字
     */
    fun buildShareDescription(description: String?): String {
        var finalDescription = description
        val appConfig = AppConfigInstance.appConfigData
        if (TextUtils.isEmpty(finalDescription)) {
            if (appConfig != null && appConfig.share != null && !TextUtils.isEmpty(
                    appConfig.share!!.shareDescription
                )
            ) {
                finalDescription = appConfig.share!!.shareDescription
            } else {
                // An empty description with no configured share text becomes a single space.
                finalDescription = " "
            }
        } else {
            // Longer descriptions are cut, so 150 characters keeps indices 0 to 119.
            if (finalDescription!!.length > 120) {
                finalDescription = finalDescription.substring(0, 120)
            }
        }
        if (TextUtils.isEmpty(finalDescription)) {
            finalDescription = " "
        }
        return finalDescription!!
    }
}
