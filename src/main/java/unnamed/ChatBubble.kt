/*
 * Draws a blue rounded pill around a single line of white text, cutting overflow with an ellipsis.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A speech bubble with one line of text: the home page's AI pop (news pop info title) over its pager, called by
 * HomePageContentComposable with (modifier, text).
 */
@Composable
fun ChatBubble(modifier: Modifier, text: String) {
    // Order matters here. The caller's modifier comes first, clip before background rounds the
    // fill, and padding after background keeps the text inset inside the blue.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(18.dp))
            .background(Color(0xFF2F6BFF))
            .padding(horizontal = 14.dp, vertical = 8.dp)
    ) {
        Text(text = text, color = Color.White, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
