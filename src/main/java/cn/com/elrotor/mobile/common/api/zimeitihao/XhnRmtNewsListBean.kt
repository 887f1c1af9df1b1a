/*
 * Response wrapper for a news list: it adds one nullable data field, read from the data key, to
 * whatever VocBaseResponse provides.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
   generateAdapter = true
)
public data class XhnRmtNewsListBean(@Json(name = "data") public final val data: XhnRmtNewsListBeanData?
   ) : VocBaseResponse() {
   public open fun getDataValue(): XhnRmtNewsListBeanData? {
      return this.data;
   }

   public override fun toString(): String {
      return "XhnRmtNewsListBean(data=" + this.data + ")";
   }

   public override fun hashCode(): Int {
      return if (this.data == null) 0 else this.data.hashCode();
   }

   /**
    * Compares only data and ignores any state inherited from VocBaseResponse; hashCode and
    * toString likewise use only data, and hashCode gives 0 when data is null.
    */
   public override operator fun equals(other: Any?): Boolean {
      if (this === other) {
         return true;
      } else if (other !is XhnRmtNewsListBean) {
         return false;
      } else {
         val bean: XhnRmtNewsListBean = other;
         return this.data == bean.data;
      }
   }
}
