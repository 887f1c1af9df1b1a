// Stand-in for FloatingX's IFxViewLifecycle (io.github.petterpx:floatingx, not served here): the float window's
// lifecycle callbacks, all with empty defaults as in the library.
package com.petterp.floatingx.listener

import android.view.View

interface IFxViewLifecycle {
    fun initView(view: View) {}
    fun postAttach() {}
    fun attach() {}
    fun windowsVisibility(visibility: Int) {}
    fun postDetached() {}
    fun detached() {}
}
