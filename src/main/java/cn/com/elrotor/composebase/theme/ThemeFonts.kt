/*
 * Kotlin getters that read the font ids and family from TypeKt on every access, so callers always
 * see TypeKt's current values. fontFamilyOf pairs two font resources into one family keyed by
 * weight.
 */
package cn.com.elrotor.composebase.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/*
 * Kotlin access to the app fonts resolved in TypeKt (Type.kt): the primary font (Medium) and the
 * secondary font (ExtraBold) are used together on tablets, else the default family.
 */

val primaryFontId: Int get() = TypeKt.primaryFontId

val secondaryFontId: Int get() = TypeKt.secondaryFontId

/**
 * Nothing is cached here; each read asks TypeKt again.
 */
val fontFamily: FontFamily get() = TypeKt.fontFamily

/** The family of the two font resources: [primary] for Medium, [secondary] for ExtraBold. */
fun fontFamilyOf(primary: Int, secondary: Int): FontFamily =
    FontFamily(
        Font(primary, weight = FontWeight.Medium),
        Font(secondary, weight = FontWeight.ExtraBold)
    )
