/*
 * Checks VodPlayerHomeControlView's definition label and popup inside a bare AppCompatActivity,
 * with no server. The video helper builds a VideoPackage whose first source becomes the current
 * video, and bindVideo shows its title and definition text. Clicking the label opens a popup of
 * TextViews within the activity's window. Picking one passes that source's URL to the rate-switch
 * listener, updates the label and closes the popup. A video with a single source gets an empty
 * label and no popup.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose.VodPlayerHomeControlView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The video players' control view (VodPlayerHomeControlView): its definition popup for a video with several sources. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPlayerJobsTest {

    /**
     * Each (definition text, url) pair becomes a Video in videoList, in argument order, and the
     * first becomes the current video. With no pairs, video keeps whatever VideoPackage() gives
     * it.
     */
    private fun video(title: String, vararg sources: Pair<String, String>) = VideoPackage().apply {
        this.title = title
        sources.forEach { (text, url) ->
            videoList.add(VideoPackage.Video().apply { definition_text = text; this.url = url })
        }
        if (videoList.isNotEmpty()) video = videoList[0]
    }

    /**
     * Collects TextView objects rather than strings, depth first into out, so tests can click them
     * and tell the label apart by identity.
     */
    private fun texts(view: View, out: MutableList<TextView> = mutableListOf()): MutableList<TextView> {
        if (view is TextView) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /**
     * Setting the control as the content view attaches it to the activity's window, where the
     * popup's views are later found through decorView.
     */
    private fun controlViewIn(activity: AppCompatActivity) =
        VodPlayerHomeControlView(activity).also { activity.setContentView(it) }

    @Test
    fun definitionPopupListsTheVideosSourcesAndSwitchesToTheChosenOne() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val control = controlViewIn(activity)
        val chosen = mutableListOf<String>()
        // Records every URL the listener receives, so the tests can check both one call and no
        // call.
        control.setRateSwitchListener { chosen.add(it) }
        control.bindVideo(video("湘江晨景", "标清" to "https://v.test/sd.mp4", "高清" to "https://v.test/hd.mp4"), false)

        val label = control.findViewById<TextView>(R.id.tv_definition)
        assertEquals("湘江晨景", control.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("标清", label.text.toString())

        label.performClick()
        // Runs the posted work that shows the popup before its views are searched.
        shadowOf(activity.mainLooper).idle()
        val decor = activity.window.decorView
        // single() requires exactly one 高清 TextView other than the label, which is the popup's
        // entry; the label is excluded by identity because it shows 高清 after switching.
        val hd = texts(decor).single { it.text.toString() == "高清" && it !== label }
        assertTrue(texts(decor).any { it.text.toString() == "标清" && it !== label })

        hd.performClick()
        // Lets the popup's dismissal and the label update run before checking.
        shadowOf(activity.mainLooper).idle()
        assertEquals(listOf("https://v.test/hd.mp4"), chosen)
        assertEquals("高清", label.text.toString())
        // Once the choice is made, no popup entry for 高清 is left in the window.
        assertTrue(texts(decor).none { it.text.toString() == "高清" && it !== label })
    }

    @Test
    fun aSingleSourceVideoOffersNoDefinitionChoice() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val control = controlViewIn(activity)
        val chosen = mutableListOf<String>()
        control.setRateSwitchListener { chosen.add(it) }
        control.bindVideo(video("单一清晰度", "标清" to "https://v.test/only.mp4"), false)

        val label = control.findViewById<TextView>(R.id.tv_definition)
        // The TextView count before the click proves the click adds no popup views.
        val before = texts(activity.window.decorView).size
        label.performClick()
        shadowOf(activity.mainLooper).idle()

        // For one source the control never creates rateSwitchPopup.
        assertNull(control.rateSwitchPopup)
        assertEquals("", label.text.toString())
        assertEquals(before, texts(activity.window.decorView).size)
        assertTrue(chosen.isEmpty())
    }
}
