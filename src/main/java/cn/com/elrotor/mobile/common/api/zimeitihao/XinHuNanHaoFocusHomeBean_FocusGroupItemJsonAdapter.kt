/*
 * Converts one FocusGroupItem to and from a JSON object with the keys group_id, group_name and
 * child. The child key holds a list of further FocusGroupItems, so nested groups are read and
 * written through an adapter for this same type. fromJson records in a bit mask which keys
 * appeared. It builds the item directly when all three did, and otherwise calls a reflected
 * constructor that takes the mask, so absent properties get their Kotlin defaults.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
internal class XinHuNanHaoFocusHomeBean_FocusGroupItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<XinHuNanHaoFocusHomeBean.FocusGroupItem>() {
  /**
   * The index of each name here (0, 1, 2) is what the when branches in fromJson match on, so
   * reordering the names means reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("group_id", "group_name", "child")


  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "group_id")

  private val focusGroupItemListAdapter: JsonAdapter<List<XinHuNanHaoFocusHomeBean.FocusGroupItem>?>
      = moshi.adapter<List<XinHuNanHaoFocusHomeBean.FocusGroupItem>?>(Types.newParameterizedType(List::class.java,
      XinHuNanHaoFocusHomeBean.FocusGroupItem::class.java), emptySet(), "child")

  /**
   * Cached on first use; volatile so other threads see the stored value, and two threads racing
   * here only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<XinHuNanHaoFocusHomeBean.FocusGroupItem>? = null

  override fun fromJson(reader: JsonReader): XinHuNanHaoFocusHomeBean.FocusGroupItem {
    var groupId: String? = null
    var groupName: String? = null
    var child: List<XinHuNanHaoFocusHomeBean.FocusGroupItem>? = null

    // Starts with every bit set, and each key found clears its own bit (bit 0 group_id, bit 1
    // group_name, bit 2 child), so a bit still set marks a property to default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          groupId = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          groupName = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          child = this.focusGroupItemListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three keys seen leaves 0xfffffff8. If only group_id arrived, mask0 is 0xfffffffe, this
    // test fails, and the mask handed on tells the constructor to default group_name and child.
    if (mask0 == 0xfffffff8.toInt()) {
      return XinHuNanHaoFocusHomeBean.FocusGroupItem(
        group_id = groupId,
        group_name = groupName,
        child = child
      )
    }
    // The extra Int and marker parameters pick the constructor that applies defaults by mask,
    // rather than the plain three-argument one.
    val localConstructor: Constructor<XinHuNanHaoFocusHomeBean.FocusGroupItem> = this.constructorRef
        ?: XinHuNanHaoFocusHomeBean.FocusGroupItem::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      groupId,
      groupName,
      child,
      mask0,
      null
    )
  }

  /**
   * Every key is written on every call, even when its value is null.
   */
  override fun toJson(writer: JsonWriter, value_: XinHuNanHaoFocusHomeBean.FocusGroupItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group_id")
    this.stringAdapter.toJson(writer, value_.group_id)
    writer.name("group_name")
    this.stringAdapter.toJson(writer, value_.group_name)
    writer.name("child")
    this.focusGroupItemListAdapter.toJson(writer, value_.child)
    writer.endObject()
  }

  /**
   * The capacity of 61 is exactly the length of the finished text.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("XinHuNanHaoFocusHomeBean.FocusGroupItem")
      append(')')
  }
}
