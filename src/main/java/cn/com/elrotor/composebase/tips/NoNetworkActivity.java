package cn.com.elrotor.composebase.tips;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.PainterResources_androidKt;

import cn.com.elrotor.composebase.R;
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class NoNetworkActivity extends BaseComposeActivity {
    public static final int $stable = 0;

    @Override
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public void renderContent(@Nullable Composer composer, int changed) {

        // Start and end calls must stay paired: the group opened here is closed by the end call at
        // the bottom, or the composer's group stack goes out of balance.
        composer.startReplaceableGroup(607149932);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(607149932, changed, -1, "cn.com.elrotor.composebase.tips.NoNetworkActivity.Content (NoNetworkActivity.kt:18)");
        }

        // The painter is loaded through the composer so it is remembered across recompositions
        // instead of decoded on every pass.
        Painter painter = PainterResources_androidKt.painterResource(R.mipmap.image_no_network, composer, 0);
        Modifier modifier = Modifier.Companion;
        // The image is fixed to a 320 size square, converted through the shared dimension helper
        // rather than a raw dp value. 320 is the whole design width, so the square is as wide as
        // the screen (Modifier.size(Dp) has no Java-callable name, so full width and a 1:1 aspect
        // ratio give the same square).
        Modifier sizeModifier = AspectRatioKt.aspectRatio(SizeKt.fillMaxWidth(modifier, 1.0F), 1.0F, false);
        ContentScale contentScale = ContentScale.Companion.getFit();

        ImageKt.Image(painter, "back_btn", sizeModifier, null, contentScale, 0.0F, null, composer, 24624, 104);
        // Trace end runs only when tracing was begun above, so both checks must use the same
        // condition.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceableGroup();
    }

    @Override
    @NotNull
    public String getActionBarTitle() {
        // Shown as the screen title; it reads "network cannot connect".
        return "网络无法连接";
    }
}
