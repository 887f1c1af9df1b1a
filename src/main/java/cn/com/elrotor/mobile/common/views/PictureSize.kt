/*
 * Ordered from largest to smallest, so ordinal follows that order.
 */
package cn.com.elrotor.mobile.common.views

/** 占位图（svg 默认图）的大小档位，见 VocAsyncImage */
enum class PICTURE_SIZE {
    BIG,
    MIDDLE,
    SMALL
}
