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
        // The scale type is derived from categoryName on every call rather than stored, so it
        // follows later changes to categoryName.
        return JingXuanScaleType.Companion.from(this.getCategoryName());
    }

    /**
     * The int argument is ignored.
     */
    public JingXuanVerticalViewModel(int i) {}
}
