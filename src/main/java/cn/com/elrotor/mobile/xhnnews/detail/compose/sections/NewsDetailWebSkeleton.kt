/*
 * Draws a static placeholder layout of flat, clipped bars in one colour, stacked in a padded
 * column with even spacing. The bars run as a tall bar, two thin bars, a 180-high block, four
 * 16-high bars, another 180-high block and a last bar. NewsDetailWebSkeleton sets the order and
 * sizes, and SkeletonBlock draws each bar.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.utils.ClipHelper

@Composable
fun NewsDetailWebSkeleton(modifier: Modifier = Modifier) {
    // One ARGB colour shared by every bar, so all blocks match.
    val block = Color(0xFFF1F3F5)
    Column(
        modifier = modifier.padding(horizontal = 13.intDpToDimen(), vertical = 18.intDpToDimen()),
        verticalArrangement = Arrangement.spacedBy(12.intDpToDimen()),
        horizontalAlignment = Alignment.Start
    ) {
        // Widths are fractions of the padded column width: 0.9f on a 300-wide column gives a
        // 270-wide bar.
        SkeletonBlock(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .height(24.intDpToDimen()),
            color = block
        )
        SkeletonBlock(
            modifier = Modifier
                .fillMaxWidth(0.75f)
                .height(14.intDpToDimen()),
            color = block
        )
        SkeletonBlock(
            modifier = Modifier
                .fillMaxWidth(0.85f)
                .height(14.intDpToDimen()),
            color = block
        )
        SkeletonBlock(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.intDpToDimen()),
            color = block
        )
        // Across indices 0..3 only index 2 meets it % 3 == 2, so bars 0, 1 and 3 span the full
        // width and bar 2 takes 0.82 of it.
        repeat(4) {
            SkeletonBlock(
                modifier = Modifier
                    .fillMaxWidth(if (it % 3 == 2) 0.82f else 1f)
                    .height(16.intDpToDimen()),
                color = block
            )
        }
        SkeletonBlock(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.intDpToDimen()),
            color = block
        )
        SkeletonBlock(
            modifier = Modifier
                .fillMaxWidth(0.85f)
                .height(16.intDpToDimen()),
            color = block
        )
    }
}

/**
 * The background is chained after the modifier returned by ClipHelper.clip with radius 3, so the
 * fill goes on top of whatever that call adds.
 */
@Composable
fun SkeletonBlock(modifier: Modifier, color: Color) {
    Box(
        modifier = ClipHelper.clip(clipCornerRadius = 3, modifier = modifier)
            .background(color)
    )
}
