/*
 * Wraps composed content in MaterialTheme with its default settings, then provides a
 * LocalTextStyle derived from the current one. Text below content that reads LocalTextStyle
 * inherits the font family chosen here. That choice reads primaryFontId and secondaryFontId during
 * composition.
 */
package cn.com.elrotor.composebase.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

@Composable
fun XhnTheme(useDarkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit){
    MaterialTheme {
        // merge keeps the surrounding style's attributes and replaces only fontFamily, since no
        // other TextStyle field is set.
        CompositionLocalProvider(
            LocalTextStyle provides LocalTextStyle.current.merge(
                TextStyle(
                    // Custom fonts only when both resources are set; otherwise the default family
                    fontFamily = try {
                        val resPrimary = primaryFontId
                        val resSecondary = secondaryFontId
                        // Zero counts as unset, so both ids must be nonzero; primary set with
                        // secondary 0 gives the default family.
                        if(resPrimary != 0 && resSecondary != 0) {
                            // Medium text uses the primary resource, ExtraBold the secondary.
                            FontFamily(
                                Font(resPrimary, weight = FontWeight.Medium,),
                                Font(resSecondary, weight = FontWeight.ExtraBold)
                            )
                        } else {
                            FontFamily.Default
                        }

                    } catch (e: Exception) {
                        // An exception while reading the ids or building the family falls back to
                        // the default.
                        FontFamily.Default
                    }
                )
            )
        ) {
            content()
        }
    }
}
