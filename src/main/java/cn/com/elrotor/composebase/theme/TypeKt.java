/*
 * Picks the app's font family once, when the class loads. resolveFontId looks up a font resource
 * by name, but only when the application instance exists and reports a tablet; otherwise it
 * returns 0. The static block builds a family from both fonts only when both ids are nonzero. It
 * falls back to the default family when either id is 0 or when building the family throws.
 */
package cn.com.elrotor.composebase.theme;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;

import cn.com.elrotor.composebase.ComposeBaseApplication;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;

public final class TypeKt {
    /**
     * These initializers run before the static block, so ComposeBaseApplication.instance must
     * already be set when TypeKt first loads; otherwise both ids stay 0.
     */
    public static final int primaryFontId = resolveFontId("fzbiaoysk");
    public static final int secondaryFontId = resolveFontId("fzcysk");
    @NotNull
    public static final FontFamily fontFamily;

    public static final int getPrimaryFontId() {
        return primaryFontId;
    }

    public static final int getSecondaryFontId() {
        return secondaryFontId;
    }

    @NotNull
    public static final FontFamily getFontFamily() {
        return fontFamily;
    }

    public static final int resolveFontId(String fontName) {
        ComposeBaseApplication app = ComposeBaseApplication.instance;
        if (app == null) {
            return 0;
        } else {
            if (!app.isTablet()) {
                return 0;
            } else {
                // getIdentifier returns 0 when no font resource has that name, and the static
                // block treats that the same as a missing application.
                return app.getResources().getIdentifier(fontName, "font", app.getPackageName());
            }
        }
    }

    static {
        FontFamily family;
        try {
            if (primaryFontId != 0 && secondaryFontId != 0) {
                family = ThemeFontsKt.fontFamilyOf(primaryFontId, secondaryFontId);
            } else {
                family = FontFamily.Companion.getDefault();
            }
        } catch (Exception e) {
            family = FontFamily.Companion.getDefault();
        }

        fontFamily = family;
    }
}
