/*
 * Holds one news card's Compose state. The current item lives in a snapshot MutableState. Two
 * derived states read it through getNewsItem to report whether the title tag and the bottom tag
 * carry text. A third state takes the live flag from the router supplied by BaseViewModel, not
 * from the item. Reading any of the boolean getters inside a composition subscribes that
 * composition to changes.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.model;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.mobile.common.api.zimeitihao.TitleTag;
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.customview.NewsType;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class SmartCardListViewModel extends BaseViewModel {
   public static final int $stable = 8;

   /**
    * Starts as null. Structural equality means that setting an item equal to the current one
    * notifies no readers and leaves the derived states untouched.
    */
   @NotNull
   private final MutableState newsItem = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

   public final boolean getHasSecondaryTitle() {
      return ((Boolean)this.hasSecondaryTitle.getValue()).booleanValue();
   }

   public final boolean getHasPrimaryTitle() {
      return ((Boolean)this.hasPrimaryTitle.getValue()).booleanValue();
   }

   public final boolean getIsLive() {
      return ((Boolean)this.isLive.getValue()).booleanValue();
   }


   // True when the current item has a title tag with non-empty text.
   @NotNull
   public final State hasPrimaryTitle = SnapshotStateKt.derivedStateOf(new Function0() {
      @Override
      public final Boolean invoke() {
         XhnRmtNewsItem item = getNewsItem();
         TitleTag tag;
         CharSequence tagName;
         if (item != null && (tag = item.getTitleTag()) != null) {
            tagName = tag.getTagName();
         } else {
            tagName = null;
         }

         // Example: an empty-string tag name gives false, and so do a null item, a null tag or a
         // null name. Any name of length one or more gives true.
         return !(tagName == null || tagName.length() == 0);
      }
   });

   @Nullable
   public final XhnRmtNewsItem getNewsItem() {
      return (XhnRmtNewsItem)this.newsItem.getValue();
   }

   // True when the current item has a bottom tag with non-empty text.
   @NotNull
   public final State hasSecondaryTitle = SnapshotStateKt.derivedStateOf(new Function0() {
      @Override
      public final Boolean invoke() {
         XhnRmtNewsItem item = getNewsItem();
         TitleTag tag;
         CharSequence tagName;
         if (item != null && (tag = item.getBottomTag()) != null) {
            tagName = tag.getTagName();
         } else {
            tagName = null;
         }

         return !(tagName == null || tagName.length() == 0);
      }
   });
   @NotNull
   public final State isLive = SnapshotStateKt.derivedStateOf(new Function0() {
      @Override
      public final Boolean invoke() {
         // Either condition alone makes the card live, so an isAtlas of 10 counts whatever
         // newsType holds.
         return getRouter().isAtlas == 10 || getRouter().newsType == NewsType.LIVE_BROADCAST;
      }
   });
   /**
    * This is a plain field, not snapshot state, so changing checked does not by itself recompose
    * anything that reads it.
    */
   public boolean checked;

   public final boolean getChecked() {
      return this.checked;
   }

   /**
    * Both title flags see the new item on their next read, because derivedStateOf tracks the
    * getNewsItem call made inside them.
    */
   public final void setNewsItem(@Nullable XhnRmtNewsItem item) {
      this.newsItem.setValue(item);

   }

   public final void setChecked(boolean checked) {
      this.checked = checked;
   }

}
