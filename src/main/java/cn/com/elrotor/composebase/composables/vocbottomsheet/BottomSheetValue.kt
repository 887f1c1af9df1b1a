/*
 * The three resting positions that BottomSheetState moves between and saves by name.
 */
package cn.com.elrotor.composebase.composables.vocbottomsheet

/** 底部弹窗的位置：收起(隐藏)、半展开、全展开 */
enum class BottomSheetValue {
    Collapsed,
    Peeked,
    Expanded
}
