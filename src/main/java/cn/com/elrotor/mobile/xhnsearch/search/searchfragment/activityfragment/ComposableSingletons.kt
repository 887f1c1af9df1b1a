/*
 * Holds reusable composable lambdas for an empty result. columnLambda builds a LazyColumn, centred
 * vertically and horizontally, whose single item is itemLambda. itemLambda shows a 210 by 210
 * image, sized through intDpToDimen, with a 100-high spacer below it. modelLambda just runs the
 * given content with the model as its receiver.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.activityfragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.mobile.xhnsearch.R

// "Nothing found" placeholder shown as the only list item
internal val itemLambda: @Composable LazyItemScope.() -> Unit = {
	Column {
		// ContentScale.FillBounds stretches the picture to fill the fixed square, so its own
		// aspect ratio is not kept.
		Image(
			painter = painterResource(R.mipmap.tips_no_found),
			contentDescription = "",
			modifier = Modifier.height(intDpToDimen(210)).width(intDpToDimen(210)),
			contentScale = ContentScale.FillBounds
		)
		Spacer(Modifier.height(intDpToDimen(100)))
	}
}

internal val columnLambda: @Composable () -> Unit = {
	LazyColumn(
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		// Only one entry is ever added, so Arrangement.Center places this lone item in the middle
		// of the list's height.
		item(content = itemLambda)
	}
}

internal val modelLambda: @Composable (BaseComposableModel, @Composable BaseComposableModel.() -> Unit) -> Unit = { model, content ->
	content(model)
}
