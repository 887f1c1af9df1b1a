/*
 * Maps a banner style string to a BannerUiType and its carousel height in dp.
 */
package com.evnedor.wxhn.newslist.home.views.banner

/** 轮播样式（BannerViewModel.uiType）与轮播区高度（dp） */
enum class BannerUiType(val height: Int) {
    NORMAL(211),
    CARD_16_9(196),
    HORIZONTAL_BANNER(80),
    DETAIL_AD(211);

    companion object {
        /**
         * Matching trims the input and ignores case, so " card_16_9" gives CARD_16_9 with height
         * 196. Null or unknown text gives NORMAL.
         */
        fun parseBannerUiType(uiType: String?): BannerUiType =
            entries.firstOrNull { it.name.equals(uiType?.trim(), true) } ?: NORMAL

        fun parseBannerHeight(uiType: String?): Int = parseBannerUiType(uiType).height
    }
}
