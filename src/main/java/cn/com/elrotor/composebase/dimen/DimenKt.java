/*
 * Scales sizes taken from a design 320 units wide and 480 high onto the real screen, both for
 * Compose text sizes and for plain dp or pixel values. A static initializer reads the real screen
 * size from the application instance, or falls back to 1080 by 1872, and derives widthScale and
 * heightScale from it. The sp overloads read screenWidth directly along with the current
 * LocalDensity font scale. The dpToDimen and dpToPixels families instead multiply by the cached
 * scale factors, so changing screenWidth through its setter does not change their results unless
 * widthScale is set too. Each Composable function opens and closes a replaceable group and emits
 * trace events only while tracing is active.
 */
package cn.com.elrotor.composebase.dimen;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.TextUnitKt;

import cn.com.elrotor.composebase.ComposeBaseApplication;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

public final class DimenKt {
    /**
     * Screen size in pixels, filled in by the static initializer below.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    /**
     * Pixels per design unit across the width: the fallback width gives 1080 / 320 = 3.375.
     */
    public static float widthScale = 0.0F;
    /**
     * Pixels per design unit down the height: the fallback height gives 1872 / 480 = 3.9. It has
     * no accessors here, so callers use the field directly.
     */
    @JvmField
    public static float heightScale = 0.0F;
    // MDPI 密度
    private static final float DENSITY = 1.0F;

    @Composable
    public static final long sp(int dp, @Nullable Composer $composer, int $changed) {
        // The start and end group calls must stay paired, and nothing between them returns early.
        $composer.startReplaceableGroup(-1607301170);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1607301170, $changed, -1, "cn.com.elrotor.composebase.dimen.sp (Dimen.kt:17)");
        }

        // The design size is turned into pixels and truncated to an int before pxToDp. With
        // screenWidth 1080 and dp 14, 1080 / 320 * 14 = 47.25 becomes 47.
        float dpwidth = DimensionUtilsKt.pxToDp((int)((float)screenWidth / 320.0F * (float)dp));
        // Reading LocalDensity makes the result depend on the density and font scale of the
        // composition.
        Density density = $composer.consume(CompositionLocalsKt.getLocalDensity());
        // Dp.toSp() of the density: dp divided by the font scale, as sp
        long result = TextUnitKt.getSp(dpwidth / density.getFontScale());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.endReplaceableGroup();
        return result;
    }

    /**
     * Same as the int overload, plus an extra amount sp that goes through pxToDp unscaled and is
     * added before dividing by the font scale.
     */
    @Composable
    public static final long sp(int dp, int sp, @Nullable Composer $composer, int $changed) {
        $composer.startReplaceableGroup(557254881);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(557254881, $changed, -1, "cn.com.elrotor.composebase.dimen.sp (Dimen.kt:23)");
        }

        float dpwidth = DimensionUtilsKt.pxToDp((int)((float)screenWidth / 320.0F * (float)dp));
        float dpWidthValidation = DimensionUtilsKt.pxToDp(sp);
        Density density = $composer.consume(CompositionLocalsKt.getLocalDensity());
        // Dividing by the font scale means the text's final size, sp times the font scale, stays
        // at the summed dp value whatever the user's font setting.
        long result = TextUnitKt.getSp((dpWidthValidation + dpwidth) / density.getFontScale());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.endReplaceableGroup();
        return result;
    }

    @Composable
    public static final long sp(double dp, @Nullable Composer $composer, int $changed) {
        $composer.startReplaceableGroup(379561036);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(379561036, $changed, -1, "cn.com.elrotor.composebase.dimen.sp (Dimen.kt:28)");
        }

        // The double is narrowed to float before scaling, so any precision beyond float is lost.
        float dpwidth = DimensionUtilsKt.pxToDp((int)((float)screenWidth / 320.0F * (float)dp));
        Density density = $composer.consume(CompositionLocalsKt.getLocalDensity());
        // Dp.toSp() of the density: dp divided by the font scale, as sp
        long result = TextUnitKt.getSp(dpwidth / density.getFontScale());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.endReplaceableGroup();
        return result;
    }

    @Composable
    public static final long sp(float dp, @Nullable Composer $composer, int $changed) {
        $composer.startReplaceableGroup(-642069445);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-642069445, $changed, -1, "cn.com.elrotor.composebase.dimen.sp (Dimen.kt:39)");
        }

        float dpwidth = DimensionUtilsKt.pxToDp((int)((float)screenWidth / 320.0F * dp));
        Density density = $composer.consume(CompositionLocalsKt.getLocalDensity());
        // Dp.toSp() of the density: dp divided by the font scale, as sp
        long result = TextUnitKt.getSp(dpwidth / density.getFontScale());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.endReplaceableGroup();
        return result;
    }

    @Composable
    public static final long sp(float dp, int sp, @Nullable Composer $composer, int $changed) {
        $composer.startReplaceableGroup(969527636);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(969527636, $changed, -1, "cn.com.elrotor.composebase.dimen.sp (Dimen.kt:45)");
        }

        // Same computation as the int-plus-extra overload, but with a float design size.
        float dpToWidth = DimensionUtilsKt.pxToDp((int)((float)screenWidth / 320.0F * dp));
        float dpValidation = DimensionUtilsKt.pxToDp(sp);
        Density density = $composer.consume(CompositionLocalsKt.getLocalDensity());
        long result = TextUnitKt.getSp((dpValidation + dpToWidth) / density.getFontScale());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.endReplaceableGroup();
        return result;
    }

    @Composable
    public static final long sp(double dp, int sp, @Nullable Composer $composer, int $changed) {
        $composer.startReplaceableGroup(-2070039645);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2070039645, $changed, -1, "cn.com.elrotor.composebase.dimen.sp (Dimen.kt:34)");
        }

        float dpwidth = DimensionUtilsKt.pxToDp((int)((float)screenWidth / 320.0F * (float)dp));
        float dpWidthValidation = DimensionUtilsKt.pxToDp(sp);
        Density density = $composer.consume(CompositionLocalsKt.getLocalDensity());
        long result = TextUnitKt.getSp((dpWidthValidation + dpwidth) / density.getFontScale());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.endReplaceableGroup();
        return result;
    }

    /**
     * 将dp数值转成px
     */
    @Composable
    public static final float dpToPx(float dp, @Nullable Composer $composer, int $changed) {
        $composer.startReplaceableGroup(451728882);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(451728882, $changed, -1, "cn.com.elrotor.composebase.dimen.dpToPx (Dimen.kt:73)");
        }

        Density density = $composer.consume(CompositionLocalsKt.getLocalDensity());
        // Multiplying dp by density gives pixels: 10 dp at density 2.75 is 27.5 px.
        float px = dp * density.getDensity();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.endReplaceableGroup();
        return px;
    }

    public static final int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Changes only screenWidth; widthScale keeps its old value until setWidthScale is called.
     */
    public static final void setScreenWidth(int value) {
        screenWidth = value;
    }

    public static final int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Changes only screenHeight; heightScale is not recomputed.
     */
    public static final void setScreenHeight(int value) {
        screenHeight = value;
    }

    public static final float getWidthScale() {
        return widthScale;
    }

    public static final void setWidthScale(float value) {
        widthScale = value;
    }

    @Composable
    public static final float pxToDp(int size, @Nullable Composer $composer, int $changed) {
        $composer.startReplaceableGroup(-666328319);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-666328319, $changed, -1, "cn.com.elrotor.composebase.dimen.pxToDp (Dimen.kt:76)");
        }

        // The int size is divided as a float, so 90 px at density 3 gives 30.0 with no rounding.
        float dp = size / $composer.consume(CompositionLocalsKt.getLocalDensity()).getDensity();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.endReplaceableGroup();
        return dp;
    }

    /**
     * 将设计稿中{@param dp}大小转换成适配后的dp大小
     */
    public static final float dpToDimen(double dp) {
        // Multiplies by the cached widthScale, truncates to whole pixels and passes them to
        // pxToDp. A dp of 10 with scale 3.375 gives 33.75, then 33.
        return DimensionUtilsKt.pxToDp((int)((float)dp * widthScale));
    }

    public static final float intDpToDimen(int dp) {
        return DimensionUtilsKt.pxToDp((int)((float)dp * widthScale));
    }

    /**
     * 将设计稿中{@param dp}大小转成px
     */
    public static final int dpToPixels(double dp) {
        // Like dpToDimen, but returns the truncated pixel count itself: 100 with scale 3.375 gives
        // 337.
        return (int)((float)dp * widthScale);
    }

    public static final int intDpToPixels(int dp) {
        return (int)((float)dp * widthScale);
    }

    /**
     * Gets the height dimen.
     *
     * @param dp the dp
     * @return the height dimen
     */
    public static final float dpToHeightDimen(double dp) {
        // Height-based variant that uses heightScale, so 100 at 3.9 gives 390 pixels before
        // pxToDp.
        return DimensionUtilsKt.pxToDp((int)((float)dp * heightScale));
    }

    public static final float intDpToHeightDimen(int dp) {
        return DimensionUtilsKt.pxToDp((int)((float)dp * heightScale));
    }

    /**
     * Gets the height pixels.
     *
     * @param dp the dp
     * @return the height pixels
     */
    public static final int dpToHeightPixels(double dp) {
        // Returns the pixel count scaled by heightScale and truncated, without converting back to
        // dp.
        return (int)((float)dp * heightScale);
    }

    public static final int intDpToHeightPixels(int dp) {
        return (int)((float)dp * heightScale);
    }

   @Composable
   public static final float get1PxDp(@Nullable Composer $composer, int changed) {
        $composer.startReplaceableGroup(-1872840576);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1872840576, changed, -1, "cn.com.elrotor.composebase.dimen.get1PxDp (Dimen.kt:67)");
        }
        // dpToPx(1) equals the density, so its inverse is the width of one physical pixel in dp:
        // about 0.333 at density 3.
        float dp = 1.0F / dpToPx(DENSITY, $composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return dp;
    }

    static {
        // Runs once when the class loads, so the size comes from whatever the application instance
        // is at that moment. If the instance is null, the fixed fallback is used and kept.
        ComposeBaseApplication app = ComposeBaseApplication.instance;
        if (app != null) {
            screenWidth = DimensionUtilsKt.getRealScreenRect(app).width();
        } else {
            screenWidth = 1080;
        }

        // The instance is read again for the height, which has its own fallback.
        app = ComposeBaseApplication.instance;
        if (app != null) {
            screenHeight = DimensionUtilsKt.getRealScreenRect(app).height();
        } else {
            screenHeight = 1872;
        }

        // Dividing by 320 and 480 fixes the design frame, so a design width of 320 maps to the
        // full screen width.
        widthScale = (float)screenWidth / 320.0F;
        heightScale = (float)screenHeight / 480.0F;
    }
}
