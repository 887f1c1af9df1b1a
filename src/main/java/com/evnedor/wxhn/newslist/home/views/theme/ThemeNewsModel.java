/*
 * Holds a nullable picture string and title for a theme news entry, exposed both as public fields
 * and through getters and setters.
 */
package com.evnedor.wxhn.newslist.home.views.theme;

import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ThemeNewsModel extends BaseViewModel {

    @Nullable
    public String pic;

    @Nullable
    public String title;

    public ThemeNewsModel() {
    }

    // the argument is not used
    public ThemeNewsModel(int i) {
    }

    @Nullable
    public final String getPic() {
        return this.pic;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    /**
     * Null is allowed and simply stored.
     */
    public final void setPic(@Nullable String pic) {
        this.pic = pic;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }
}
