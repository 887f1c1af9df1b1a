/*
 * Entry points into the short-video feature, for modules that call it without depending on its
 * implementation.
 */
package cn.com.elrotor.mobile.common.services.benshipin

import android.content.Context

/**
 * 本视频（短视频）服务（SPI，VocServiceLoader 加载）。
 * The json arguments are serialized BenVideoDetailParams; accountId is the self-media account id.
 */
interface BenShiPinService {
    /** 打开本视频播放页（scheme openBenVideo 的 params） */
    fun openBenVideo(params: String?)

    /** 从列表打开本视频播放页 */
    fun openBenVideo(context: Context?, json: String?)

    /** 打开本视频详情 */
    fun openVideoDetail(context: Context?, json: String?)

    /**
     * Another detail entry taking the same json string as openVideoDetail; an implementation must
     * provide both.
     */
    fun startBenVideoDetail(context: Context?, json: String?)

    /** 自媒体号主页（appid 122） */
    fun openWeMedia(context: Context?, id: String?)

    /** 本客主页 */
    fun toBenShiPinHome(context: Context?, accountId: String?)

    /**
     * Takes an accountId just as toBenShiPinHome does; the two are separate members, and an
     * implementation must provide each.
     */
    fun startHomeBenShiPin(context: Context?, accountId: String?)

    /** 本客个人页 */
    fun toPersonalPage(context: Context?, accountId: String?)

    /** 拍摄 / 上传短视频 */
    fun startRecord(context: Context?)

    /** 我的爆料 */
    fun openMyBaoLiao()
}
