/*
 * Reports light only when the system is not in dark theme. The ColorScheme's own colors are not
 * read.
 */
package cn.com.elrotor.composebase.composables.vocbottomsheet

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable

@Composable
internal fun ColorScheme.isLight() = !isSystemInDarkTheme()
