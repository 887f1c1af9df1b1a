/*
 * Draws the home header: a top row with a logo image on the left and a complaint button on the
 * right, then a grid pager below it. Both images open the complaint type screen through two
 * separate helpers that build the same intent. The model and context are fixed when the object is
 * built. The model's displayed items decide whether the grid pager appears.
 */
package cn.com.elrotor.mobile.xiangwen.home

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.GridViewPagerViewModel
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.GridPagerComposable

class XiangwenHomeComposableXiangwenHomeComposableClosure4x1x1x1(
    private val model: XiangWenHomeViewModel,
    private val context: Context
) : (@Composable (ColumnScope) -> Unit) {

    @Composable
    override operator fun invoke(columnScope: ColumnScope) {
        Column(modifier = Modifier) {
            Spacer(
                modifier = Modifier
                    .height(13.intDpToDimen())
            )

            Row(
                modifier = Modifier
                    .padding(horizontal = 13.intDpToDimen())
            ) {
                // The fixed 147 by 27 size with FillBounds stretches the bitmap to exactly that
                // box, whatever its own aspect ratio.
                Image(
                    painter = painterResource(id = R.mipmap.xiangwen_new_logo),
                    contentDescription = "poster",
                    modifier = Modifier
                        .width(147.intDpToDimen())
                        .height(27.intDpToDimen())
                        .clickable { onPosterClick(context) }
                        .align(Alignment.CenterVertically),
                    contentScale = ContentScale.FillBounds
                )

                // A weight of 1f takes all the row width left after both images, which pushes the
                // complaint image to the right edge.
                Spacer(modifier = Modifier.weight(1f))

                Image(
                    painter = painterResource(id = R.mipmap.i_want_complaint),
                    contentDescription = "poster",
                    modifier = Modifier
                        .width(73.intDpToDimen())
                        .height(21.intDpToDimen())
                        .clickable {
                            onComplaintButtonClick(context)
                        }
                        .align(Alignment.CenterVertically),
                    contentScale = ContentScale.FillBounds
                )
            }

            Spacer(modifier = Modifier.height(13.intDpToDimen()))

            // The grid pager is the second displayed item, shown only when present
            if (model.displayedItems.size > 1) {
                // The size check only guards the index. The cast still requires that the item at
                // index 1 is a GridViewPagerViewModel, or it throws ClassCastException.
                GridPagerComposable(model.displayedItems[1] as GridViewPagerViewModel)
            }
        }
    }

    private fun onPosterClick(context: Context) {
        startComplaintTypeActivity(context)
    }

    /**
     * This is public, so it can be called outside the composable too. It leads to the same screen
     * as a poster click.
     */
    fun onComplaintButtonClick(context: Context) {
        startComplaintTypeFromButton(context)
    }

    private fun startComplaintTypeActivity(context: Context) {
        // FLAG_ACTIVITY_NEW_TASK lets the activity start when the context is not an Activity, for
        // example an application context. Android rejects such a start without the flag.
        val intent =
            Intent(context, XiangWenComplaintTypeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun startComplaintTypeFromButton(context: Context) {
        val intent =
            Intent(context, XiangWenComplaintTypeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
