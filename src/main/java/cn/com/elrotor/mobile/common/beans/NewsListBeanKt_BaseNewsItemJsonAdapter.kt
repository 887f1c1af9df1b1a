/*
 * Reads and writes BaseNewsItem as a JSON object with Moshi, mapping 65 JSON keys to the same
 * number of constructor parameters. The constructor looks up one delegate adapter per value type
 * from the given Moshi instance, and fromJson and toJson both send every key through those shared
 * delegates. While reading, fromJson records in three bit masks which keys appeared. If every key
 * was present it calls the constructor directly; otherwise it calls the default-argument
 * constructor by reflection, so absent properties take their declared defaults. That constructor
 * is looked up once and kept in constructorRef, and toJson writes the keys in the order of the
 * options table.
 */
package cn.com.elrotor.mobile.common.beans

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.common.beans.NewsListBeanKt.BaseNewsItem
import cn.com.elrotor.mobile.common.beans.NewsListBeanKt.NewsItem
import cn.com.elrotor.mobile.common.beans.NewsListBeanKt.TujiItem
import com.google.gson.JsonElement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds no per-parse state: all reading progress lives in fromJson locals, the delegates are fixed
 * at construction and the only mutable field is the cached constructor, so one instance can serve
 * many parses.
 */
@StabilityInferred(parameters = 0)
internal class NewsListBeanKt_BaseNewsItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaseNewsItem>() {

  /**
   * Positions in this table are the indices selectName returns, and index i maps to bit i % 32 of
   * mask number i / 32 in fromJson. For example "title" at 12 is bit 12 of mask0, and
   * "topicid_media" at 64 is bit 0 of mask2. Matching is exact and case-sensitive, so "id" would
   * not match "ID" and would be skipped as unknown. Reordering entries shifts every index and must
   * be mirrored in the when branches, the masks and the constructor arguments.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tid", "ID", "IsDirect",
      "Statusdirect", "DID", "ClassID", "flag", "ParentID", "biaoqian", "Url", "IsPic", "IsAtlas",
      "title", "editor_text", "pushtime", "ClassCn", "absContent", "IsBigPic", "BigPic", "tnum", "uu",
      "uv", "pic", "ypic", "isreply", "reply", "replynumber", "Hits", "icon", "show", "introduction",
      "tuji", "channel", "video", "lasttime", "zt", "from", "Checker", "location", "live", "mjz",
      "title_tag", "title_tag_color", "title_tag_bgcolor", "uitype", "uiimg", "data", "ad_tag",
      "support", "ClassIcon", "showchannelname", "ratio", "jumpdata", "isad", "KeyWords",
      "is_video_topic", "topic_title", "topic_id", "topic_pic", "topic_num", "topic_url", "is_media",
      "media", "topicid_is_media", "topicid_media")

  /**
   * Shared by every String? key. The last argument is only the field name Moshi cites if it cannot
   * find an adapter for the type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "tId")

  /**
   * Int::class.javaObjectType asks for boxed Integer, whose Moshi adapter lets a JSON null come
   * back as null for the Int? keys instead of failing.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "flag")

  /**
   * Long::class.java is the primitive long type; both "pushtime" and "lasttime" use this adapter,
   * and fromJson rejects a null result from it instead of storing it.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "pushtime")

  /**
   * Requests List<TujiItem> through a parameterized MutableList type, which on the JVM is
   * java.util.List; element handling comes from whatever adapter Moshi has for TujiItem.
   */
  private val tujiListAdapter: JsonAdapter<List<TujiItem>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, TujiItem::class.java),
      emptySet(), "tuji")

  /**
   * Gson's JsonElement tree type, used for channel, video, media and topicid_media. The Moshi
   * instance must be able to supply an adapter for it; the lookup happens here, so a missing one
   * fails when this adapter is built rather than during a later parse.
   */
  private val jsonElementAdapter: JsonAdapter<JsonElement?> =
      moshi.adapter(JsonElement::class.java, emptySet(), "channel")

  /**
   * Nested objects for the "live" and "mjz" keys; their JSON shape is decided by the adapters
   * Moshi supplies for LivePackage and Witness.
   */
  private val livePackageAdapter: JsonAdapter<LivePackage?> =
      moshi.adapter(LivePackage::class.java, emptySet(), "live")

  private val witnessAdapter: JsonAdapter<Witness?> = moshi.adapter(Witness::class.java,
      emptySet(), "mjz")

  /**
   * Used only for "title_tag_bgcolor", which is read as a JSON array of strings.
   */
  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "title_tag_bgcolor")

  /**
   * "data" holds a list of NewsItem, while "jumpdata" below holds a single one; both depend on the
   * adapter Moshi has for NewsItem.
   */
  private val newsItemListAdapter: JsonAdapter<List<NewsItem>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, NewsItem::class.java),
      emptySet(), "data")

  private val newsItemAdapter: JsonAdapter<NewsItem?> = moshi.adapter(NewsItem::class.java,
      emptySet(), "jumpdata")

  @Volatile
  private var constructorRef: Constructor<BaseNewsItem>? = null

  /**
   * 49 is the exact length of the text built: 21 characters for the prefix, 27 for the type name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("NewsListBeanKt.BaseNewsItem").append(')') }

  /**
   * Reads one JSON object into a BaseNewsItem; the reader must be positioned at an object start,
   * or beginObject fails. Each recognised key stores its decoded value in a local and clears that
   * key's bit, and a duplicate key overwrites the earlier value. A key present with JSON null
   * still clears its bit, so that property receives null rather than its declared default. Unknown
   * keys are skipped.
   */
  override fun fromJson(reader: JsonReader): BaseNewsItem {
    // Locals start as null and stay null when a key is absent; the bit left set for that key then
    // makes the constructor ignore the null.
    var tId: String? = null
    var id: String? = null
    var isDirect: String? = null
    var statusDirect: String? = null
    var did: String? = null
    var classId: String? = null
    var flag: Int? = null
    var parentId: String? = null
    var biaoqian: String? = null
    var url: String? = null
    var isPic: String? = null
    var isAtlas: String? = null
    var title: String? = null
    var editorText: String? = null
    // 0L only fills the slot for a primitive parameter; if "pushtime" never appears its bit stays
    // set, and the declared default is used instead.
    var pushTime: Long = 0L
    var classCn: String? = null
    var absContent: String? = null
    var isBigPic: Int? = null
    var bigPic: String? = null
    var tNum: Int? = null
    var uu: String? = null
    var uv: String? = null
    var pic: String? = null
    var ypic: String? = null
    var isReply: Int? = null
    var reply: Int? = null
    var replyNumber: String? = null
    var hits: String? = null
    var icon: String? = null
    var show: String? = null
    var introduction: String? = null
    var tuji: List<TujiItem>? = null
    var channel: JsonElement? = null
    var video: JsonElement? = null
    // Same placeholder rule as pushTime: a missing "lasttime" leaves bit 2 of mask1 set, so this
    // 0L is discarded.
    var lastTime: Long = 0L
    var zt: Int? = null
    var from: Int? = null
    var checker: String? = null
    var location: String? = null
    var live: LivePackage? = null
    var mjz: Witness? = null
    var titleTag: String? = null
    var titleTagColor: String? = null
    var titleTagBgColor: List<String>? = null
    var uiType: Int? = null
    var uiImg: String? = null
    var dataList: List<NewsItem>? = null
    var adTag: String? = null
    var support: String? = null
    var classIcon: String? = null
    var showChannelName: Int? = null
    var ratio: Int? = null
    var jumpData: NewsItem? = null
    var isAd: Int? = null
    var keyWords: String? = null
    var isVideoTopic: Int? = null
    var topicTitle: String? = null
    var topicId: Int? = null
    var topicPic: String? = null
    var topicNum: Int? = null
    var topicUrl: String? = null
    var isMedia: Int? = null
    var media: JsonElement? = null
    var topicIdIsMedia: Int? = null
    var topicIdMedia: JsonElement? = null
    // All bits start at 1, meaning not seen. mask0 covers keys 0 to 31, mask1 keys 32 to 63, and
    // mask2 only key 64 in bit 0. Kotlin's default-argument constructor treats a set bit as "use
    // the default" for that parameter.
    var mask0 = -1
    var mask1 = -1
    var mask2 = -1
    reader.beginObject()
    // Loops until the object's closing brace, so keys may arrive in any order.
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        0 -> {
          // tId
          tId = stringAdapter.fromJson(reader)
          // Clears bit 0; each later branch clears the next bit. For example key 5 "ClassID" ANDs
          // with 0xffffffdf, which is the inverse of 1 shl 5.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // id
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // isDirect
          isDirect = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // statusDirect
          statusDirect = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // did
          did = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // classId
          classId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // flag
          flag = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // parentId
          parentId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // biaoqian
          biaoqian = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // url
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // isPic
          isPic = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // isAtlas
          isAtlas = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          // title
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          // editorText
          editorText = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        // pushtime is a non-null Long in BaseNewsItem, so a null from the delegate aborts the
        // whole read with the exception built by Util.unexpectedNull, naming the property and the
        // JSON key.
        14 -> {
          // pushTime
          pushTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pushtime",
              "pushtime", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          // classCn
          classCn = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          // absContent
          absContent = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          // isBigPic
          isBigPic = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          // bigPic
          bigPic = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          // tNum
          tNum = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          // uu
          uu = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          // uv
          uv = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          // pic
          pic = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          // ypic
          ypic = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          // isReply
          isReply = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          // reply
          reply = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          // replyNumber
          replyNumber = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          // hits
          hits = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          // icon
          icon = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          // show
          show = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          // introduction
          introduction = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          // tuji
          tuji = tujiListAdapter.fromJson(reader)
          // Bit 31 is the sign bit, so clearing it takes 0x7fffffff, which already fits in Int and
          // needs no toInt().
          mask0 = mask0 and 0x7fffffff
        }
        32 -> {
          // channel
          channel = jsonElementAdapter.fromJson(reader)
          // Key 32 wraps to bit 0 of mask1, since 32 − 32 = 0; every key from here to 63 uses
          // mask1.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          // video
          video = jsonElementAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        // lastTime must also be non-null. The JSON key is "lasttime" while the property is
        // lastTime, and the error names both.
        34 -> {
          // lastTime
          lastTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastTime", "lasttime",
              reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          // zt
          zt = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          // from
          from = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          // checker
          checker = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          // location
          location = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        39 -> {
          // live
          live = livePackageAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }
        40 -> {
          // mjz
          mjz = witnessAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffeff.toInt()
        }
        41 -> {
          // titleTag
          titleTag = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffdff.toInt()
        }
        42 -> {
          // titleTagColor
          titleTagColor = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffbff.toInt()
        }
        43 -> {
          // titleTagBgColor
          titleTagBgColor = stringListAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffff7ff.toInt()
        }
        44 -> {
          // uiType
          uiType = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffefff.toInt()
        }
        45 -> {
          // uiImg
          uiImg = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffdfff.toInt()
        }
        46 -> {
          // dataList
          dataList = newsItemListAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffbfff.toInt()
        }
        47 -> {
          // adTag
          adTag = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffff7fff.toInt()
        }
        48 -> {
          // support
          support = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffeffff.toInt()
        }
        49 -> {
          // classIcon
          classIcon = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffdffff.toInt()
        }
        50 -> {
          // showChannelName
          showChannelName = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffbffff.toInt()
        }
        51 -> {
          // ratio
          ratio = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xfff7ffff.toInt()
        }
        52 -> {
          // jumpData
          jumpData = newsItemAdapter.fromJson(reader)
          mask1 = mask1 and 0xffefffff.toInt()
        }
        53 -> {
          // isAd
          isAd = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xffdfffff.toInt()
        }
        54 -> {
          // keyWords
          keyWords = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffbfffff.toInt()
        }
        55 -> {
          // isVideoTopic
          isVideoTopic = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xff7fffff.toInt()
        }
        56 -> {
          // topicTitle
          topicTitle = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfeffffff.toInt()
        }
        57 -> {
          // topicId
          topicId = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xfdffffff.toInt()
        }
        58 -> {
          // topicPic
          topicPic = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfbffffff.toInt()
        }
        59 -> {
          // topicNum
          topicNum = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xf7ffffff.toInt()
        }
        60 -> {
          // topicUrl
          topicUrl = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xefffffff.toInt()
        }
        61 -> {
          // isMedia
          isMedia = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xdfffffff.toInt()
        }
        62 -> {
          // media
          media = jsonElementAdapter.fromJson(reader)
          mask1 = mask1 and 0xbfffffff.toInt()
        }
        63 -> {
          // topicIdIsMedia
          topicIdIsMedia = integerAdapter.fromJson(reader)
          // Key 63 clears mask1's sign bit, leaving mask1 at 0 only if every key from 32 to 63
          // appeared.
          mask1 = mask1 and 0x7fffffff
        }
        64 -> {
          // topicIdMedia
          topicIdMedia = jsonElementAdapter.fromJson(reader)
          // Key 64 is the only key tracked in mask2, at bit 0.
          mask2 = mask2 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must come first because selectName leaves an unmatched name unconsumed;
          // skipValue then drops the value however deeply it nests.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, leaving the reader after this object so an enclosing adapter can
    // continue.
    reader.endObject()
    // All 65 keys were seen exactly when mask0 and mask1 are 0 and mask2 has only bit 0 cleared,
    // since its other 31 bits are never touched. For example, a missing "Url" (key 9) leaves mask0
    // at 0x00000200, which sends the read to the reflective path.
    if (mask0 == 0 && mask1 == 0 && mask2 == 0xfffffffe.toInt()) {
      // Every key was present, so a plain constructor call passes each value as read and needs no
      // reflection.
      return BaseNewsItem(
        tId = tId,
        iD = id,
        isDirect = isDirect,
        statusdirect = statusDirect,
        dID = did,
        classID = classId,
        flag = flag,
        parentID = parentId,
        biaoqian = biaoqian,
        url = url,
        IsPic = isPic,
        isAtlas = isAtlas,
        title = title,
        editor_text = editorText,
        pushtime = pushTime,
        classCn = classCn,
        absContent = absContent,
        isBigPic = isBigPic,
        bigPic = bigPic,
        tnum = tNum,
        uu = uu,
        uv = uv,
        pic = pic,
        ypic = ypic,
        isreply = isReply,
        reply = reply,
        replynumber = replyNumber,
        hits = hits,
        icon = icon,
        show = show,
        introduction = introduction,
        tuji = tuji,
        channel = channel,
        video = video,
        lastTime = lastTime,
        zt = zt,
        from = from,
        checker = checker,
        location = location,
        live = live,
        mjz = mjz,
        title_tag = titleTag,
        title_tag_color = titleTagColor,
        title_tag_bgcolor = titleTagBgColor,
        uitype = uiType,
        uiimg = uiImg,
        data = dataList,
        ad_tag = adTag,
        support = support,
        ClassIcon = classIcon,
        showchannelname = showChannelName,
        ratio = ratio,
        jumpdata = jumpData,
        isad = isAd,
        keyWords = keyWords,
        is_video_topic = isVideoTopic,
        topic_title = topicTitle,
        topic_id = topicId,
        topic_pic = topicPic,
        topic_num = topicNum,
        topic_url = topicUrl,
        is_media = isMedia,
        media = media,
        topicid_is_media = topicIdIsMedia,
        topicid_media = topicIdMedia,
      )
    } else {
      // The parameter types must follow BaseNewsItem's declaration order exactly: 65 property
      // types, then three primitive int masks, then the marker type that identifies Kotlin's
      // default-argument constructor. List properties appear as the erased MutableList class and
      // the two Long properties as primitive long. Any change to the class's properties needs the
      // same change here and in the arguments below.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          BaseNewsItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Long::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, MutableList::class.java, JsonElement::class.java,
          JsonElement::class.java, Long::class.javaPrimitiveType, Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, String::class.java,
          LivePackage::class.java, Witness::class.java, String::class.java, String::class.java,
          MutableList::class.java, Int::class.javaObjectType, String::class.java, MutableList::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, NewsItem::class.java, Int::class.javaObjectType, String::class.java,
          Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, String::class.java,
          Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, JsonElement::class.java,
          Int::class.javaObjectType, JsonElement::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .apply { this@NewsListBeanKt_BaseNewsItemJsonAdapter.constructorRef = this }
      // Arguments follow the same order as the type list. Set mask bits make the constructor
      // ignore the passed value and use the default, so the null or 0L placeholders for missing
      // keys are discarded. The final null fills the marker parameter.
      return localConstructor.newInstance(
        tId, // 0
        id, // 1
        isDirect, // 2
        statusDirect, // 3
        did, // 4
        classId, // 5
        flag, // 6
        parentId, // 7
        biaoqian, // 8
        url, // 9
        isPic, // 10
        isAtlas, // 11
        title, // 12
        editorText, // 13
        pushTime, // 14
        classCn, // 15
        absContent, // 16
        isBigPic, // 17
        bigPic, // 18
        tNum, // 19
        uu, // 20
        uv, // 21
        pic, // 22
        ypic, // 23
        isReply, // 24
        reply, // 25
        replyNumber, // 26
        hits, // 27
        icon, // 28
        show, // 29
        introduction, // 30
        tuji, // 31
        channel, // 32
        video, // 33
        lastTime, // 34
        zt, // 35
        from, // 36
        checker, // 37
        location, // 38
        live, // 39
        mjz, // 40
        titleTag, // 41
        titleTagColor, // 42
        titleTagBgColor, // 43
        uiType, // 44
        uiImg, // 45
        dataList, // 46
        adTag, // 47
        support, // 48
        classIcon, // 49
        showChannelName, // 50
        ratio, // 51
        jumpData, // 52
        isAd, // 53
        keyWords, // 54
        isVideoTopic, // 55
        topicTitle, // 56
        topicId, // 57
        topicPic, // 58
        topicNum, // 59
        topicUrl, // 60
        isMedia, // 61
        media, // 62
        topicIdIsMedia, // 63
        topicIdMedia, // 64
        mask0, // mask0
        mask1, // mask1
        mask2, // mask2
        null, // DefaultConstructorMarker
      )
    }
  }

  /**
   * Writes every property under the keys fromJson matches, in options order. A null value_ is
   * rejected. Null properties are handed to their delegates, and whether their keys then appear in
   * the output follows the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: BaseNewsItem?) {
    if (value_ == null) {
      // This adapter only accepts non-null values; callers that may pass null use Moshi's
      // nullSafe() wrapper, which handles null before this method runs.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name call must be followed by exactly one value written by a delegate, or the writer's
    // name and value sequence falls out of step.
    writer.beginObject()
    writer.name("tid")
    stringAdapter.toJson(writer, value_.tId)
    writer.name("ID")
    stringAdapter.toJson(writer, value_.iD)
    writer.name("IsDirect")
    stringAdapter.toJson(writer, value_.isDirect)
    writer.name("Statusdirect")
    stringAdapter.toJson(writer, value_.statusdirect)
    writer.name("DID")
    stringAdapter.toJson(writer, value_.dID)
    writer.name("ClassID")
    stringAdapter.toJson(writer, value_.classID)
    writer.name("flag")
    integerAdapter.toJson(writer, value_.flag)
    writer.name("ParentID")
    stringAdapter.toJson(writer, value_.parentID)
    writer.name("biaoqian")
    stringAdapter.toJson(writer, value_.biaoqian)
    writer.name("Url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("IsPic")
    stringAdapter.toJson(writer, value_.IsPic)
    writer.name("IsAtlas")
    stringAdapter.toJson(writer, value_.isAtlas)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("editor_text")
    stringAdapter.toJson(writer, value_.editor_text)
    // Comes from a non-null Long property, so it is always written as a JSON number and never
    // dropped as null.
    writer.name("pushtime")
    longAdapter.toJson(writer, value_.pushtime)
    writer.name("ClassCn")
    stringAdapter.toJson(writer, value_.classCn)
    writer.name("absContent")
    stringAdapter.toJson(writer, value_.absContent)
    writer.name("IsBigPic")
    integerAdapter.toJson(writer, value_.isBigPic)
    writer.name("BigPic")
    stringAdapter.toJson(writer, value_.bigPic)
    writer.name("tnum")
    integerAdapter.toJson(writer, value_.tnum)
    writer.name("uu")
    stringAdapter.toJson(writer, value_.uu)
    writer.name("uv")
    stringAdapter.toJson(writer, value_.uv)
    writer.name("pic")
    stringAdapter.toJson(writer, value_.pic)
    writer.name("ypic")
    stringAdapter.toJson(writer, value_.ypic)
    writer.name("isreply")
    integerAdapter.toJson(writer, value_.isreply)
    writer.name("reply")
    integerAdapter.toJson(writer, value_.reply)
    writer.name("replynumber")
    stringAdapter.toJson(writer, value_.replynumber)
    writer.name("Hits")
    stringAdapter.toJson(writer, value_.hits)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("show")
    stringAdapter.toJson(writer, value_.show)
    writer.name("introduction")
    stringAdapter.toJson(writer, value_.introduction)
    writer.name("tuji")
    tujiListAdapter.toJson(writer, value_.tuji)
    writer.name("channel")
    jsonElementAdapter.toJson(writer, value_.channel)
    writer.name("video")
    jsonElementAdapter.toJson(writer, value_.video)
    // The key is written as "lasttime" in lower case although the property is lastTime, matching
    // options index 34 so the output reads back.
    writer.name("lasttime")
    longAdapter.toJson(writer, value_.lastTime)
    writer.name("zt")
    integerAdapter.toJson(writer, value_.zt)
    writer.name("from")
    integerAdapter.toJson(writer, value_.from)
    writer.name("Checker")
    stringAdapter.toJson(writer, value_.checker)
    writer.name("location")
    stringAdapter.toJson(writer, value_.location)
    writer.name("live")
    livePackageAdapter.toJson(writer, value_.live)
    writer.name("mjz")
    witnessAdapter.toJson(writer, value_.mjz)
    writer.name("title_tag")
    stringAdapter.toJson(writer, value_.title_tag)
    writer.name("title_tag_color")
    stringAdapter.toJson(writer, value_.title_tag_color)
    writer.name("title_tag_bgcolor")
    stringListAdapter.toJson(writer, value_.title_tag_bgcolor)
    writer.name("uitype")
    integerAdapter.toJson(writer, value_.uitype)
    writer.name("uiimg")
    stringAdapter.toJson(writer, value_.uiimg)
    writer.name("data")
    // Each NewsItem in the list is written by the NewsItem delegate, so nested items follow that
    // adapter's rules, not this one's.
    newsItemListAdapter.toJson(writer, value_.data)
    writer.name("ad_tag")
    stringAdapter.toJson(writer, value_.ad_tag)
    writer.name("support")
    stringAdapter.toJson(writer, value_.support)
    writer.name("ClassIcon")
    stringAdapter.toJson(writer, value_.ClassIcon)
    writer.name("showchannelname")
    integerAdapter.toJson(writer, value_.showchannelname)
    writer.name("ratio")
    integerAdapter.toJson(writer, value_.ratio)
    writer.name("jumpdata")
    newsItemAdapter.toJson(writer, value_.jumpdata)
    writer.name("isad")
    integerAdapter.toJson(writer, value_.isad)
    writer.name("KeyWords")
    stringAdapter.toJson(writer, value_.keyWords)
    writer.name("is_video_topic")
    integerAdapter.toJson(writer, value_.is_video_topic)
    writer.name("topic_title")
    stringAdapter.toJson(writer, value_.topic_title)
    writer.name("topic_id")
    integerAdapter.toJson(writer, value_.topic_id)
    writer.name("topic_pic")
    stringAdapter.toJson(writer, value_.topic_pic)
    writer.name("topic_num")
    integerAdapter.toJson(writer, value_.topic_num)
    writer.name("topic_url")
    stringAdapter.toJson(writer, value_.topic_url)
    writer.name("is_media")
    integerAdapter.toJson(writer, value_.is_media)
    writer.name("media")
    jsonElementAdapter.toJson(writer, value_.media)
    writer.name("topicid_is_media")
    integerAdapter.toJson(writer, value_.topicid_is_media)
    writer.name("topicid_media")
    // Like channel, video and media, this value goes through the JsonElement delegate, so its
    // content is whatever tree the property holds.
    jsonElementAdapter.toJson(writer, value_.topicid_media)
    writer.endObject()
  }
}
