/*
 * Holds the display fields for one JinRiLaPing entry as nullable public fields. Every field except
 * pictureUrl has a plain getter and setter that read or write it directly, with no checks, so the
 * field and its accessors always show the same value.
 */
package com.evnedor.wxhn.newslist.home.views.laping;

import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class JinRiLaPingItemModel extends BaseViewModel {
   @Nullable
   public String title;
   @Nullable
   public String subtitle;
   @Nullable
   public String content;
   @Nullable
   public String time;
   @Nullable
   public String avatar;
   @Nullable
   public String source;
   /**
    * Starts at 0 rather than null, so an entry nobody filled in still reports a count;
    * setCommentCount(null) replaces it with null.
    */
   @Nullable
   public Integer commentCount = 0;
   /**
    * Defaults to 1. Like commentCount it is a boxed Integer, so readers must allow for null after
    * setLayoutType(null).
    */
   @Nullable
   public Integer layoutType = 1;
   /**
    * Links another BaseViewModel to this entry. Only the reference is stored, so later changes to
    * that model show through here.
    */
   @Nullable
   public BaseViewModel relatedModel;
   @Nullable
   public String author;
   /**
    * Has no getter or setter, unlike every other field here, so it is reached only through the
    * public field.
    */
   @Nullable
   public String pictureUrl;
   public static final int $stable = 8;

   @Nullable
   public final BaseViewModel getRelatedModel() {
      return this.relatedModel;
   }

   @Nullable
   public final String getAuthor() {
      return this.author;
   }

   @Nullable
   public final String getAvatar() {
      return this.avatar;
   }

   @Nullable
   public final String getContent() {
      return this.content;
   }

   @Nullable
   public final String getTitle() {
      return this.title;
   }

   @Nullable
   public final String getSubtitle() {
      return this.subtitle;
   }

   @Nullable
   public final Integer getCommentCount() {
      return this.commentCount;
   }

   @Nullable
   public final String getTime() {
      return this.time;
   }

   @Nullable
   public final String getSource() {
      return this.source;
   }

   @Nullable
   public final Integer getLayoutType() {
      return this.layoutType;
   }

   public final void setRelatedModel(@Nullable BaseViewModel relatedModel) {
      this.relatedModel = relatedModel;
   }

   public final void setAuthor(@Nullable String author) {
      this.author = author;
   }

   public final void setSubtitle(@Nullable String subtitle) {
      this.subtitle = subtitle;
   }

   public final void setLayoutType(@Nullable Integer layoutType) {
      this.layoutType = layoutType;
   }

   public final void setCommentCount(@Nullable Integer commentCount) {
      this.commentCount = commentCount;
   }

   public final void setTime(@Nullable String time) {
      this.time = time;
   }

   public final void setAvatar(@Nullable String avatar) {
      this.avatar = avatar;
   }

   public final void setContent(@Nullable String content) {
      this.content = content;
   }

   public final void setTitle(@Nullable String title) {
      this.title = title;
   }

   public final void setSource(@Nullable String source) {
      this.source = source;
   }
}
