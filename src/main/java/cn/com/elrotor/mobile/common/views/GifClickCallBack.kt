/*
 * Single-method callback the emoji panel uses to report an animated pick.
 */
package cn.com.elrotor.mobile.common.views

/** 表情面板中点选了一个动图：pic 预览图，gif 动图地址 */
interface GifClickCallBack {
    fun onGifSelected(pic: String, gif: String)
}
