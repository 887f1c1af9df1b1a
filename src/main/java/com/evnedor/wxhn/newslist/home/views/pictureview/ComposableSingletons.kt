/*
 * Holds one shared composable lambda that renders a PictureViewModel through PictureView.
 */
package com.evnedor.wxhn.newslist.home.views.pictureview

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
	@JvmField
	val composableLambda: @Composable (PictureViewModel) -> Unit = { item ->
		PictureView(item)
	}
}
