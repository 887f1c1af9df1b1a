/*
 * Holds the mutable data of one countdown-timer news item: a remaining time, a router, identity
 * and text fields, a picture URL and an enabled flag. Each value is a public nullable field with a
 * getter and setter that read and write that same field, so direct field access and the accessors
 * are interchangeable. Nothing validates or converts values; remainingTime starts at 0L, enabled
 * at true and every other field at null.
 */
package com.evnedor.wxhn.newslist.home.views.cutdowntimer;

import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class CutdownTimerComposableModel extends BaseViewModel {
    /**
     * Stability value 8 marks this class unstable for Compose, consistent with its public
     * non-final fields.
     */
    public static final int $stable = 8;

    @Nullable
    public Long remainingTime = 0L;

    /**
     * No initializer, so this stays null until setRouter or a direct write supplies one.
     */
    @Nullable
    public BaseRouter router;

    @Nullable
    public String id = null;

    @Nullable
    public String picture_url = null;

    @Nullable
    public String title = null;

    @Nullable
    public String link = null;

    @Nullable
    public String summary = null;

    @Nullable
    public String source = null;

    /**
     * Starts as Boolean.TRUE, so an item counts as enabled until changed; null can still be stored
     * and must be handled by readers.
     */
    @Nullable
    public Boolean enabled = Boolean.TRUE;

    @Nullable
    public String subtitle = null;

    @Nullable
    public final Long getRemainingTime() {
        return this.remainingTime;
    }

    @Nullable
    public final BaseRouter getRouter() {
        return this.router;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getPicture_url() {
        return this.picture_url;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getLink() {
        return this.link;
    }

    @Nullable
    public final String getSummary() {
        return this.summary;
    }

    @Nullable
    public final String getSource() {
        return this.source;
    }

    @Nullable
    public final Boolean getEnabled() {
        return this.enabled;
    }

    @Nullable
    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setLink(@Nullable String link) {
        this.link = link;
    }

    public final void setSummary(@Nullable String summary) {
        this.summary = summary;
    }

    public final void setSource(@Nullable String source) {
        this.source = source;
    }

    public final void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
    }

    public final void setRemainingTime(@Nullable Long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public final void setRouter(@Nullable BaseRouter router) {
        this.router = router;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    /**
     * The parameter name differs, but it writes picture_url, the value getPicture_url returns.
     */
    public final void setPicture_url(@Nullable String pictureUrl) {
        this.picture_url = pictureUrl;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
    }
}
