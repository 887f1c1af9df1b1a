/*
 * Wraps one nullable News_detail record in a BaseViewModel, so a more-labels view can read the
 * record and replace it through the getter and setter.
 */
package cn.com.elrotor.mobile.xhnnews.detail.morelableview;

import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.db.tables.News_detail;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(
   parameters = 0
)
public final class MoreLabelViewModel extends BaseViewModel {
   public static final int STABILITY_VERSION = 8;
   @Nullable
   public News_detail newsDetail;

   /**
    * Accepts null, and nothing here checks the record before storing it.
    */
   public MoreLabelViewModel(@Nullable News_detail newsDetail) {
      this.newsDetail = newsDetail;
   }

   @Nullable
   public final News_detail getNewsDetail() {
      return this.newsDetail;
   }

   public final void setNewsDetail(@Nullable News_detail newsDetail) {
      this.newsDetail = newsDetail;
   }
}
