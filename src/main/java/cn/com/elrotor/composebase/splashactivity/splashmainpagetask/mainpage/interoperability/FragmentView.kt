/*
 * Embeds a Fragment in a FrameLayout: the constructor picks a fresh view id and commits a replace
 * transaction into that id on the activity's support FragmentManager. The context must be an
 * AppCompatActivity. destroyFragment, hideFragment and showFragment act on the stored fragment.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainer

class FragmentView(context: Context?, fragment: Fragment) : FrameLayout(context!!) {
    var fragment: Fragment? = null

    init {
        if (fragment.arguments == null) {
            fragment.arguments = Bundle()
        }
        var viewId: Int
        // Generate ids until one is not already used in the activity's fragment container
        while (true) {
            viewId = View.generateViewId()
            val fm = (context as AppCompatActivity).supportFragmentManager
            val fragmentContainer = fm
                .invokeByName("getContainer") as FragmentContainer
            if (fragmentContainer.onFindViewById(viewId) == null) {
                break
            }
        }
        // The layout takes the chosen id before the transaction below, which targets its container
        // by that id.
        id = viewId
        this.fragment = fragment

        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
            .replace(id, fragment)
            .commit()

    }

    fun destroyFragment() {
        fragment?.let {
            (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
    }

    fun hideFragment() {
        fragment?.userVisibleHint = false
    }

    fun showFragment() {
        fragment?.userVisibleHint = true
    }
}
