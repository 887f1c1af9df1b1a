package com.evnedor.wxhn.newslist.home.views.jingxuanvertical;

import androidx.compose.runtime.internal.StabilityInferred;

import com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class JingXuanVerticalViewModel extends JingXuanViewModel {
    public static final int $stable = 0;

    public JingXuanVerticalViewModel() {}

    @NotNull
    public final JingXuanScaleType getScaleType() {
        // The scale type is derived from scaleMode on every call rather than stored, so it
        // follows later changes to scaleMode.
        return JingXuanScaleType.Companion.from(this.getScaleMode());
    }

    /**
     * The int argument is ignored.
     */
    public JingXuanVerticalViewModel(int i) {}
}
