/*
 * Converts CollectionVideoData to and from a flat JSON object of 32 keys, using one string adapter
 * and one boxed-Int adapter for every value. Reading walks the object's names in any order,
 * matches each against the options table by position and stores the value in a local; then all 32
 * locals go positionally to the constructor, and any key never seen stays null. Writing emits all
 * 32 keys in table order every time. The options table, the when branches, the constructor
 * argument order and toJson must stay aligned, so adding or renaming a field means editing all
 * four.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CollectionVideoDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CollectionVideoData>() {
  /**
   * The position in this list is the number selectName returns. For example, "show_type" at
   * position 12 lands in branch 12 and fills showType, so inserting a name in the middle shifts
   * every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "PicUrl", "IP", "PV", "IsChecked", "EditorID", "Editor", "orders", "pubtime", "addtime",
      "show_type", "org_id", "newsid", "module", "Arttype", "is_leader", "leader_id",
      "leader_name", "leader_level", "is_custom", "custom_style", "lanmustyle", "cate_dispaly",
      "listtype", "listshoworder", "editor_dept_id", "upvote", "url", "share_desc", "share_img")

  /**
   * This one adapter serves every string field, not only "id".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * The adapter uses javaObjectType, the boxed Integer, so it matches the nullable Int? locals and
   * properties; it serves every numeric field, not only "IP".
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "IP")

  /**
   * Each field starts as null, so a key missing from the JSON gives a null property rather than an
   * error. If a key appears twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): CollectionVideoData {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var picUrl: String? = null
    var ip: Int? = null
    var pv: Int? = null
    var isChecked: Int? = null
    var editorID: Int? = null
    var editor: String? = null
    var orders: Int? = null
    var pubtime: String? = null
    var addtime: String? = null
    var showType: Int? = null
    var orgID: Int? = null
    var newsID: String? = null
    var module: String? = null
    var theArtType: Int? = null
    var isLeader: Int? = null
    var leaderID: Int? = null
    var leaderName: String? = null
    var leaderLevel: Int? = null
    var isCustom: Int? = null
    var customStyle: String? = null
    var lanmustyle: Int? = null
    var cateDispaly: Int? = null
    var listtype: Int? = null
    var listshoworder: Int? = null
    var editorDeptID: Int? = null
    var upvote: Int? = null
    var url: String? = null
    var shareDesc: String? = null
    var shareImg: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name outside the options table. That path must consume both
      // the name and its value, or the next pass of the loop would read the value as a name.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name: skip it together with its value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> description = stringAdapter.fromJson(reader)
        3 -> picUrl = stringAdapter.fromJson(reader)
        4 -> ip = intAdapter.fromJson(reader)
        5 -> pv = intAdapter.fromJson(reader)
        6 -> isChecked = intAdapter.fromJson(reader)
        7 -> editorID = intAdapter.fromJson(reader)
        8 -> editor = stringAdapter.fromJson(reader)
        9 -> orders = intAdapter.fromJson(reader)
        10 -> pubtime = stringAdapter.fromJson(reader)
        11 -> addtime = stringAdapter.fromJson(reader)
        12 -> showType = intAdapter.fromJson(reader)
        13 -> orgID = intAdapter.fromJson(reader)
        14 -> newsID = stringAdapter.fromJson(reader)
        15 -> module = stringAdapter.fromJson(reader)
        16 -> theArtType = intAdapter.fromJson(reader)
        17 -> isLeader = intAdapter.fromJson(reader)
        18 -> leaderID = intAdapter.fromJson(reader)
        19 -> leaderName = stringAdapter.fromJson(reader)
        20 -> leaderLevel = intAdapter.fromJson(reader)
        21 -> isCustom = intAdapter.fromJson(reader)
        22 -> customStyle = stringAdapter.fromJson(reader)
        23 -> lanmustyle = intAdapter.fromJson(reader)
        24 -> cateDispaly = intAdapter.fromJson(reader)
        25 -> listtype = intAdapter.fromJson(reader)
        26 -> listshoworder = intAdapter.fromJson(reader)
        27 -> editorDeptID = intAdapter.fromJson(reader)
        28 -> upvote = intAdapter.fromJson(reader)
        29 -> url = stringAdapter.fromJson(reader)
        30 -> shareDesc = stringAdapter.fromJson(reader)
        31 -> shareImg = stringAdapter.fromJson(reader)
      }
    }
    // This consumes the closing brace, so the reader is left just after this object for whatever
    // code called in.
    reader.endObject()

    // The arguments are positional and follow the options order. For example, pubtime is the 11th
    // argument and sits at index 10 in the table.
    return CollectionVideoData(id, title, description, picUrl, ip, pv, isChecked, editorID, editor,
        orders, pubtime, addtime, showType, orgID, newsID, module, theArtType, isLeader, leaderID,
        leaderName, leaderLevel, isCustom, customStyle, lanmustyle, cateDispaly, listtype,
        listshoworder, editorDeptID, upvote, url, shareDesc, shareImg)
  }

  /**
   * Every property is written under its JSON key even when it is null; how a null comes out is
   * left to the child adapter and the writer.
   */
  override fun toJson(writer: JsonWriter, data: CollectionVideoData?) {
    // A null root object is rejected here; wrapping this adapter with nullSafe() deals with null
    // before this method is reached.
    if (data == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, data.id)
    writer.name("title")
    stringAdapter.toJson(writer, data.title)
    writer.name("description")
    stringAdapter.toJson(writer, data.description)
    writer.name("PicUrl")
    stringAdapter.toJson(writer, data.PicUrl)
    writer.name("IP")
    intAdapter.toJson(writer, data.IP)
    writer.name("PV")
    intAdapter.toJson(writer, data.PV)
    writer.name("IsChecked")
    intAdapter.toJson(writer, data.IsChecked)
    writer.name("EditorID")
    intAdapter.toJson(writer, data.EditorID)
    writer.name("Editor")
    stringAdapter.toJson(writer, data.Editor)
    writer.name("orders")
    intAdapter.toJson(writer, data.orders)
    writer.name("pubtime")
    stringAdapter.toJson(writer, data.pubtime)
    writer.name("addtime")
    stringAdapter.toJson(writer, data.addtime)
    writer.name("show_type")
    intAdapter.toJson(writer, data.show_type)
    writer.name("org_id")
    intAdapter.toJson(writer, data.org_id)
    writer.name("newsid")
    stringAdapter.toJson(writer, data.newsid)
    writer.name("module")
    stringAdapter.toJson(writer, data.module)
    writer.name("Arttype")
    intAdapter.toJson(writer, data.Arttype)
    writer.name("is_leader")
    intAdapter.toJson(writer, data.is_leader)
    writer.name("leader_id")
    intAdapter.toJson(writer, data.leader_id)
    writer.name("leader_name")
    stringAdapter.toJson(writer, data.leader_name)
    writer.name("leader_level")
    intAdapter.toJson(writer, data.leader_level)
    writer.name("is_custom")
    intAdapter.toJson(writer, data.is_custom)
    writer.name("custom_style")
    stringAdapter.toJson(writer, data.custom_style)
    writer.name("lanmustyle")
    intAdapter.toJson(writer, data.lanmustyle)
    writer.name("cate_dispaly")
    intAdapter.toJson(writer, data.cate_dispaly)
    writer.name("listtype")
    intAdapter.toJson(writer, data.listtype)
    writer.name("listshoworder")
    intAdapter.toJson(writer, data.listshoworder)
    writer.name("editor_dept_id")
    intAdapter.toJson(writer, data.editor_dept_id)
    writer.name("upvote")
    intAdapter.toJson(writer, data.upvote)
    writer.name("url")
    stringAdapter.toJson(writer, data.url)
    writer.name("share_desc")
    stringAdapter.toJson(writer, data.share_desc)
    writer.name("share_img")
    stringAdapter.toJson(writer, data.share_img)
    writer.endObject()
  }

  /**
   * The capacity of 41 is the label's exact length: 21 for "GeneratedJsonAdapter(", 19 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(CollectionVideoData)")
  }
}
