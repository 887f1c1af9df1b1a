/*
 * Bus event carrying a bottom-sheet value and an optional page index, which is null when omitted.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent

class ModalBottomSheetLayoutEvent(
    private val modalBottomSheetValue: ModalBottomSheetValue,
    private val pageIndex: Int? = null
) {
    fun getSheetValue() = modalBottomSheetValue
    fun getPageIndex() = pageIndex
}
