/*
 * Empty open methods let a subclass handle only the touch phases it needs.
 */
package cn.com.elrotor.speech.floatingx.impl

/** Touch callbacks of the float window: finger down, moved, up. */
open class FxScrollImpl {
    open fun down() {}
    open fun dragIng(x: Float, y: Float) {}
    open fun up() {}
}
