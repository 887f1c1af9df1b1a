/*
 * Holds the app's Material 3 Shapes, built once when the class loads from values for the small,
 * medium and large slots; getShapes returns that single instance.
 */
package cn.com.elrotor.composebase.theme;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.Shapes;

import org.jetbrains.annotations.NotNull;

public final class ShapeKt {


    @NotNull
    public static final Shapes shapes;

    @NotNull
    public static final Shapes getShapes() {
        return shapes;
    }

    static{
        // mask 17 keeps the default extra small and extra large shapes
        shapes = new Shapes(null, RoundedCornerShapeKt.h(4.0F), RoundedCornerShapeKt.h(4.0F), RoundedCornerShapeKt.h(0), null,
                17, null);
    }
}
