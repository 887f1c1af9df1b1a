package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability

import kotlin.reflect.full.functions
import kotlin.reflect.jvm.isAccessible

/**
 * Calls the member function [name] of the receiver via reflection, bypassing its visibility.
 * Returns null when no such function exists.
 */
inline fun <reified T : Any> T.invokeByName(
    name: String,
    vararg args: Any?
): Any? {
    // Only the first function matching the name is used, so overloads are not told apart.
    return T::class.functions.find { it.name == name }?.apply {
        isAccessible = true
    }?.call(this@invokeByName, *args)
}
