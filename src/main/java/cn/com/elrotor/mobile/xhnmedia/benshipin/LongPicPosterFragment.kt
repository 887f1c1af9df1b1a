/*
 * A dialog fragment that builds its layout in code: a vertical column of the poster image, the
 * title, and one line joining the account name with the formatted time. Its content lives in plain
 * fields that only the instance() factory sets, and onCreateView reads them when the view is made.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.com.elrotor.mobile.common.utils.DateUtil

/**
 * The short video's poster: the combined picture, the video's title and time and the publishing
 * account's name.
 */
class LongPicPosterFragment : DialogFragment() {
    /**
     * Null until instance() sets it; an ImageView given null shows nothing.
     */
    private var poster: Bitmap? = null
    private var title: String = ""
    private var time: Long = 0
    private var accountName: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // adjustViewBounds lets the image view follow the bitmap's aspect ratio.
            addView(ImageView(context).apply { adjustViewBounds = true; setImageBitmap(poster) })
            addView(TextView(context).apply { text = title })
            addView(TextView(context).apply {
                // listOfNotNull drops either part that is null. A missing account name leaves only
                // the time; otherwise the two parts are joined with two spaces.
                text = listOfNotNull(accountName, DateUtil.formatWithPattern(time, "yyyy-MM-dd HH:mm")).joinToString("  ")
            })
        }
    }

    companion object {
        @JvmStatic
        fun instance(poster: Bitmap, title: String, time: Long, accountId: String?, accountName: String?, avatar: String?) =
            LongPicPosterFragment().also {
                it.poster = poster
                it.title = title
                it.time = time
                it.accountName = accountName
            }
    }
}
