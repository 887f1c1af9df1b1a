package cn.com.elrotor.mobile.base.widget.viewpagermanager

/**
 * 整页翻动的列表的回调。
 */
interface OnViewPagerListener {
    /** 第一页已显示 */
    fun onInitComplete()

    /** 翻到 position；isBottom 为最后一页 */
    fun onPageSelected(position: Int, isBottom: Boolean)

    /** position 页离开屏幕；isNext 为向后翻 */
    fun onPageRelease(isNext: Boolean, position: Int)
}
