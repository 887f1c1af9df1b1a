/*
 * Converts one news item between JSON and XhnRmtNewsItem using Moshi. The constructor builds a
 * table of the 51 JSON keys and looks up one delegate adapter for each property type. fromJson
 * matches each key to its index, decodes the value with the matching delegate, and records which
 * properties it saw in two bit masks. If every key was seen, it calls the primary constructor;
 * otherwise it reflects a constructor that takes the masks and fills in defaults, and caches that
 * constructor after first use. toJson writes the keys back in the same order as the table.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Besides the cached constructor, the adapter holds no state that changes between calls, so one
 * instance can serve repeated fromJson and toJson calls; the Moshi passed in is used only while
 * the constructor runs, to resolve the delegates.
 */
public class XhnRmtNewsItemJsonAdapter(moshi: Moshi) : JsonAdapter<XhnRmtNewsItem>() {
   /**
    * Key table for selectName: a key's position here is its case number in fromJson and also fixes
    * which mask bit it clears, so inserting or reordering a key means shifting every later case
    * and bit.
    */
   private final val options: JsonReader.Options
   /**
    * A single instance serves every String? property, both when reading and when writing.
    */
   private final val stringAdapter: JsonAdapter<String?>
   private final val liveAdapter: JsonAdapter<Live?>
   /**
    * Requested as the boxed java.lang.Long type, which matches the Long? parameter types used in
    * the reflective constructor lookup.
    */
   private final val longAdapter: JsonAdapter<Long?>
   /**
    * No element type is declared, so elements keep Moshi's untyped form: maps, lists, strings,
    * doubles and booleans.
    */
   private final val objectListAdapter: JsonAdapter<List<Any>?>
   private final val titleTagAdapter: JsonAdapter<TitleTag?>
   private final val topicAdapter: JsonAdapter<Topic?>
   private final val videoAdapter: JsonAdapter<Video?>
   private final val tuJiListAdapter: JsonAdapter<List<TuJi>?>
   /**
    * Delegates to an adapter for XhnRmtNewsItem, so items nested under the data key are decoded
    * recursively by the same rules.
    */
   private final val newsListAdapter: JsonAdapter<List<XhnRmtNewsItem>?>
   private final val stringListAdapter: JsonAdapter<List<String>?>
   private final val collectionAdapter: JsonAdapter<Collection?>
   /**
    * Boxed Int for tag_type, kept separate from the primitive int types that stand for the two
    * masks in the constructor lookup.
    */
   private final val integerAdapter: JsonAdapter<Int?>
   private final val recommendItemAdapter: JsonAdapter<XinHuNanHaoRecommendItem?>
   private final val themeAdapter: JsonAdapter<ThemeContentData?>
   private final val voteAdapter: JsonAdapter<Vote?>

   @Volatile
   private var constructorRef: Constructor<XhnRmtNewsItem>? = null

   init {
      // 51 keys with indexes 0 to 50: indexes 0 to 31 map to bits of mask0, and 32 to 50 map to
      // bits 0 to 18 of mask1.
      this.options = JsonReader.Options.of(
         "ad_tag", "class_icon", "class_id", "class_name", "source", "comment_number", "description", "content", "live", "news_type", "picture_url", "publish_time", "pushtime", "read_number", "content_base64", "short_video", "support_number", "media_id", "tid", "title", "keyword", "title_tag", "bottom_tag", "topic", "ui_type", "url", "video", "tuji", "data", "thumb_pictures", "jump_data", "editor_text", "collection", "collection_id", "collection_title", "collection_url", "is_media", "tag_type", "is_goushou", "media", "is_more", "more_url", "can_support", "can_comment", "icon_like", "icon_liked", "theme", "vote", "not_jump_news", "is_hot", "can_ask"
      );
      this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "adTag");
      this.liveAdapter = moshi.adapter(Live::class.java, emptySet(), "live");
      this.longAdapter = moshi.adapter(Long::class.javaObjectType, emptySet(), "publishTime");
      this.objectListAdapter = moshi.adapter(
         Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "shortVideo"
      );
      this.titleTagAdapter = moshi.adapter(TitleTag::class.java, emptySet(), "titleTag");
      this.topicAdapter = moshi.adapter(Topic::class.java, emptySet(), "topic");
      this.videoAdapter = moshi.adapter(Video::class.java, emptySet(), "video");
      this.tuJiListAdapter = moshi.adapter(
         Types.newParameterizedType(List::class.java, TuJi::class.java), emptySet(), "tuji"
      );
      this.newsListAdapter = moshi.adapter(
         Types.newParameterizedType(List::class.java, XhnRmtNewsItem::class.java), emptySet(), "data"
      );
      this.stringListAdapter = moshi.adapter(
         Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "thumbPictures"
      );
      this.collectionAdapter = moshi.adapter(Collection::class.java, emptySet(), "collection");
      this.integerAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "tagType");
      this.recommendItemAdapter = moshi.adapter(XinHuNanHaoRecommendItem::class.java, emptySet(), "media");
      this.themeAdapter = moshi.adapter(ThemeContentData::class.java, emptySet(), "theme");
      this.voteAdapter = moshi.adapter(Vote::class.java, emptySet(), "vote");
   }

   /**
    * Reads exactly one JSON object; the reader must be positioned at its start, or beginObject
    * throws. Unknown keys are ignored, a repeated key keeps its last value, and properties whose
    * keys never appear take the defaults declared on XhnRmtNewsItem.
    */
   public override fun fromJson(reader: JsonReader): XhnRmtNewsItem {
      // A cleared bit marks a property read from JSON; set bits make the synthetic constructor use the default.
      var mask0 = -1;
      // Every local starts null; only the masks tell an absent key apart from one sent as explicit
      // JSON null.
      var adTag: String? = null;
      var classIcon: String? = null;
      var classId: String? = null;
      var className: String? = null;
      var source: String? = null;
      var commentNumber: String? = null;
      var description: String? = null;
      var content: String? = null;
      var live: Live? = null;
      var newsType: String? = null;
      var pictureUrl: String? = null;
      var publishTime: Long? = null;
      var pushTime: Long? = null;
      var readNumber: String? = null;
      var contentBase64: String? = null;
      var shortVideo: List<Any>? = null;
      var supportNumber: String? = null;
      var mediaId: String? = null;
      var tid: String? = null;
      var title: String? = null;
      var keyword: String? = null;
      var titleTag: TitleTag? = null;
      var bottomTag: TitleTag? = null;
      var topic: Topic? = null;
      var uiType: String? = null;
      var url: String? = null;
      var video: Video? = null;
      var tuJi: List<TuJi>? = null;
      var newsList: List<XhnRmtNewsItem>? = null;
      var thumbPictures: List<String>? = null;
      var jumpData: String? = null;
      var editorText: String? = null;
      var collection: Collection? = null;
      var collectionId: String? = null;
      var collectionTitle: String? = null;
      var collectionUrl: String? = null;
      var isMedia: String? = null;
      var tagType: Int? = null;
      var isGoushou: String? = null;
      var xinHuNanHaoRecommendItem: XinHuNanHaoRecommendItem? = null;
      var isMore: String? = null;
      var moreUrl: String? = null;
      var canSupport: String? = null;
      var canComment: String? = null;
      var iconLike: String? = null;
      var iconLiked: String? = null;
      var themeContentData: ThemeContentData? = null;
      var vote: Vote? = null;
      var notJumpNews: String? = null;
      var isHot: String? = null;
      var canAsk: String? = null;
      // Starts with all 32 bits set, but only bits 0 to 18 are ever cleared, because just 19 keys
      // remain after the first 32.
      var mask1 = -1;
      reader.beginObject();

      while(reader.hasNext()) {
         // selectName returns the key's index in options, or -1 without consuming the name when
         // the key is not listed.
         when (reader.selectName(this.options)) {
            -1 -> {
               // Both skips are needed: after a -1 the name is still pending, and skipping only
               // the value would leave the reader out of step.
               reader.skipName();
               reader.skipValue();
            }
            // The bit is cleared whatever the delegate returns, so a key sent as JSON null
            // replaces the default with null. Example: an object holding only ad_tag leaves mask0
            // at 0xFFFFFFFE.
            0 -> { adTag = this.stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 0).inv() }
            1 -> { classIcon = this.stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 1).inv() }
            2 -> { classId = this.stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 2).inv() }
            3 -> { className = this.stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 3).inv() }
            4 -> { source = this.stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 4).inv() }
            5 -> { commentNumber = this.stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 5).inv() }
            6 -> { description = this.stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 6).inv() }
            7 -> { content = this.stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 7).inv() }
            8 -> { live = this.liveAdapter.fromJson(reader); mask0 = mask0 and (1 shl 8).inv() }
            9 -> { newsType = this.stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 9).inv() }
            10 -> { pictureUrl = this.stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 10).inv() }
            // publish_time and pushtime share the Long delegate and own bits 11 and 12 of mask0.
            11 -> { publishTime = this.longAdapter.fromJson(reader); mask0 = mask0 and (1 shl 11).inv() }
            12 -> { pushTime = this.longAdapter.fromJson(reader); mask0 = mask0 and (1 shl 12).inv() }
            13 -> { readNumber = this.stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 13).inv() }
            14 -> { contentBase64 = this.stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 14).inv() }
            15 -> { shortVideo = this.objectListAdapter.fromJson(reader); mask0 = mask0 and (1 shl 15).inv() }
            16 -> { supportNumber = this.stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 16).inv() }
            17 -> { mediaId = this.stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 17).inv() }
            18 -> { tid = this.stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 18).inv() }
            19 -> { title = this.stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 19).inv() }
            20 -> { keyword = this.stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 20).inv() }
            21 -> { titleTag = this.titleTagAdapter.fromJson(reader); mask0 = mask0 and (1 shl 21).inv() }
            22 -> { bottomTag = this.titleTagAdapter.fromJson(reader); mask0 = mask0 and (1 shl 22).inv() }
            23 -> { topic = this.topicAdapter.fromJson(reader); mask0 = mask0 and (1 shl 23).inv() }
            24 -> { uiType = this.stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 24).inv() }
            25 -> { url = this.stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 25).inv() }
            26 -> { video = this.videoAdapter.fromJson(reader); mask0 = mask0 and (1 shl 26).inv() }
            27 -> { tuJi = this.tuJiListAdapter.fromJson(reader); mask0 = mask0 and (1 shl 27).inv() }
            28 -> { newsList = this.newsListAdapter.fromJson(reader); mask0 = mask0 and (1 shl 28).inv() }
            29 -> { thumbPictures = this.stringListAdapter.fromJson(reader); mask0 = mask0 and (1 shl 29).inv() }
            30 -> { jumpData = this.stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 30).inv() }
            // Bit 31 is the sign bit: (1 shl 31).inv() is 0x7FFFFFFF, so clearing it makes mask0
            // non-negative.
            31 -> { editorText = this.stringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 31).inv() }
            // Index 32 wraps to bit 0 of mask1; from here on, the bit is the index minus 32.
            32 -> { collection = this.collectionAdapter.fromJson(reader); mask1 = mask1 and (1 shl 0).inv() }
            33 -> { collectionId = this.stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 1).inv() }
            34 -> { collectionTitle = this.stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 2).inv() }
            35 -> { collectionUrl = this.stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 3).inv() }
            36 -> { isMedia = this.stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 4).inv() }
            37 -> { tagType = this.integerAdapter.fromJson(reader); mask1 = mask1 and (1 shl 5).inv() }
            38 -> { isGoushou = this.stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 6).inv() }
            39 -> { xinHuNanHaoRecommendItem = this.recommendItemAdapter.fromJson(reader); mask1 = mask1 and (1 shl 7).inv() }
            40 -> { isMore = this.stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 8).inv() }
            41 -> { moreUrl = this.stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 9).inv() }
            42 -> { canSupport = this.stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 10).inv() }
            43 -> { canComment = this.stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 11).inv() }
            44 -> { iconLike = this.stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 12).inv() }
            45 -> { iconLiked = this.stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 13).inv() }
            46 -> { themeContentData = this.themeAdapter.fromJson(reader); mask1 = mask1 and (1 shl 14).inv() }
            47 -> { vote = this.voteAdapter.fromJson(reader); mask1 = mask1 and (1 shl 15).inv() }
            48 -> { notJumpNews = this.stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 16).inv() }
            49 -> { isHot = this.stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 17).inv() }
            // Last key, at bit 18; bits 19 to 31 of mask1 are never cleared and stay set.
            50 -> { canAsk = this.stringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 18).inv() }
         }
      }

      // Consumes the closing brace, so a caller such as an enclosing list adapter continues after
      // this object.
      reader.endObject();
      // Every property was present, so the primary constructor can be used directly.
      if (mask0 == 0 && mask1 == 0xfff80000.toInt()) {
         // Arguments must follow the primary constructor's parameter order, which is also the key
         // order in options.
         return XhnRmtNewsItem(
            adTag, classIcon, classId, className, source, commentNumber, description, content, live,
            newsType, pictureUrl, publishTime, pushTime, readNumber, contentBase64, shortVideo,
            supportNumber, mediaId, tid, title, keyword, titleTag, bottomTag, topic, uiType,
            url, video, tuJi, newsList, thumbPictures, jumpData, editorText, collection, collectionId,
            collectionTitle, collectionUrl, isMedia, tagType, isGoushou, xinHuNanHaoRecommendItem,
            isMore, moreUrl, canSupport, canComment, iconLike, iconLiked, themeContentData, vote,
            notJumpNews, isHot, canAsk
         );
      }
      // The parameter types must list the 51 properties in constructor order, then two primitive
      // ints for the masks and then the marker type; a mismatch makes getDeclaredConstructor throw
      // NoSuchMethodException on first use. Concurrent first calls may each do the lookup, and a
      // later store replaces the earlier one.
      val localConstructor: Constructor<XhnRmtNewsItem> = this.constructorRef
         ?: XhnRmtNewsItem::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Live::class.java, String::class.java, String::class.java,
            Long::class.javaObjectType, Long::class.javaObjectType,
            String::class.java, String::class.java, List::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            TitleTag::class.java, TitleTag::class.java, Topic::class.java,
            String::class.java, String::class.java, Video::class.java,
            List::class.java, List::class.java, List::class.java,
            String::class.java, String::class.java, Collection::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaObjectType, String::class.java, XinHuNanHaoRecommendItem::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, ThemeContentData::class.java, Vote::class.java,
            String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
         ).also { this.constructorRef = it };
      // The masks tell the constructor which arguments to ignore in favour of defaults, and the
      // trailing null fills the marker parameter. Example: a payload with only title gives mask0
      // 0xFFF7FFFF and mask1 -1, so every property except title gets its default. Exceptions
      // thrown inside the constructor surface wrapped in InvocationTargetException.
      return localConstructor.newInstance(
         adTag, classIcon, classId, className, source, commentNumber, description, content, live,
         newsType, pictureUrl, publishTime, pushTime, readNumber, contentBase64, shortVideo,
         supportNumber, mediaId, tid, title, keyword, titleTag, bottomTag, topic, uiType,
         url, video, tuJi, newsList, thumbPictures, jumpData, editorText, collection, collectionId,
         collectionTitle, collectionUrl, isMedia, tagType, isGoushou, xinHuNanHaoRecommendItem,
         isMore, moreUrl, canSupport, canComment, iconLike, iconLiked, themeContentData, vote,
         notJumpNews, isHot, canAsk, mask0, mask1, null
      );
   }

   /**
    * Writes all 51 keys in the same order as options, including properties that are null; whether
    * those null pairs appear in the output depends on the writer's serializeNulls setting.
    */
   public override fun toJson(writer: JsonWriter, value: XhnRmtNewsItem?) {
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Each name call must be followed by exactly one value write, so when editing, a name and
         // its toJson call must move together.
         writer.beginObject();
         writer.name("ad_tag");
         this.stringAdapter.toJson(writer, value.adTag);
         writer.name("class_icon");
         this.stringAdapter.toJson(writer, value.classIcon);
         writer.name("class_id");
         this.stringAdapter.toJson(writer, value.classId);
         writer.name("class_name");
         this.stringAdapter.toJson(writer, value.className);
         writer.name("source");
         this.stringAdapter.toJson(writer, value.source);
         writer.name("comment_number");
         this.stringAdapter.toJson(writer, value.commentNumber);
         writer.name("description");
         this.stringAdapter.toJson(writer, value.description);
         writer.name("content");
         this.stringAdapter.toJson(writer, value.content);
         writer.name("live");
         this.liveAdapter.toJson(writer, value.live);
         writer.name("news_type");
         this.stringAdapter.toJson(writer, value.newsType);
         writer.name("picture_url");
         this.stringAdapter.toJson(writer, value.pictureUrl);
         writer.name("publish_time");
         this.longAdapter.toJson(writer, value.publishTime);
         writer.name("pushtime");
         // Reads the property pushtime, which fromJson fills from the pushtime key at index 12.
         this.longAdapter.toJson(writer, value.pushtime);
         writer.name("read_number");
         this.stringAdapter.toJson(writer, value.readNumber);
         writer.name("content_base64");
         this.stringAdapter.toJson(writer, value.content_base64);
         writer.name("short_video");
         this.objectListAdapter.toJson(writer, value.shortVideo);
         writer.name("support_number");
         this.stringAdapter.toJson(writer, value.supportNumber);
         writer.name("media_id");
         this.stringAdapter.toJson(writer, value.mediaId);
         writer.name("tid");
         this.stringAdapter.toJson(writer, value.tid);
         writer.name("title");
         this.stringAdapter.toJson(writer, value.title);
         writer.name("keyword");
         this.stringAdapter.toJson(writer, value.keyword);
         writer.name("title_tag");
         this.titleTagAdapter.toJson(writer, value.titleTag);
         writer.name("bottom_tag");
         this.titleTagAdapter.toJson(writer, value.bottomTag);
         writer.name("topic");
         this.topicAdapter.toJson(writer, value.topic);
         writer.name("ui_type");
         this.stringAdapter.toJson(writer, value.uiType);
         writer.name("url");
         this.stringAdapter.toJson(writer, value.url);
         writer.name("video");
         this.videoAdapter.toJson(writer, value.video);
         writer.name("tuji");
         this.tuJiListAdapter.toJson(writer, value.tuji);
         writer.name("data");
         // Nested items are written by delegating back to an adapter for XhnRmtNewsItem, so the
         // output recurses as deep as the data lists go.
         this.newsListAdapter.toJson(writer, value.data);
         writer.name("thumb_pictures");
         this.stringListAdapter.toJson(writer, value.thumbPictures);
         writer.name("jump_data");
         this.stringAdapter.toJson(writer, value.jumpData);
         writer.name("editor_text");
         this.stringAdapter.toJson(writer, value.editorText);
         writer.name("collection");
         this.collectionAdapter.toJson(writer, value.collection);
         writer.name("collection_id");
         this.stringAdapter.toJson(writer, value.collection_id);
         writer.name("collection_title");
         this.stringAdapter.toJson(writer, value.collection_title);
         writer.name("collection_url");
         this.stringAdapter.toJson(writer, value.collection_url);
         writer.name("is_media");
         this.stringAdapter.toJson(writer, value.is_media);
         writer.name("tag_type");
         this.integerAdapter.toJson(writer, value.tagType);
         writer.name("is_goushou");
         this.stringAdapter.toJson(writer, value.is_goushou);
         writer.name("media");
         // The media key carries the XinHuNanHaoRecommendItem value, which fromJson reads at index
         // 39.
         this.recommendItemAdapter.toJson(writer, value.media);
         writer.name("is_more");
         this.stringAdapter.toJson(writer, value.is_more);
         writer.name("more_url");
         this.stringAdapter.toJson(writer, value.more_url);
         writer.name("can_support");
         this.stringAdapter.toJson(writer, value.can_support);
         writer.name("can_comment");
         this.stringAdapter.toJson(writer, value.can_comment);
         writer.name("icon_like");
         this.stringAdapter.toJson(writer, value.icon_like);
         writer.name("icon_liked");
         this.stringAdapter.toJson(writer, value.icon_liked);
         writer.name("theme");
         this.themeAdapter.toJson(writer, value.theme);
         writer.name("vote");
         this.voteAdapter.toJson(writer, value.vote);
         writer.name("not_jump_news");
         // not_jump_news maps to the property not_jump_news.
         this.stringAdapter.toJson(writer, value.not_jump_news);
         writer.name("is_hot");
         this.stringAdapter.toJson(writer, value.is_hot);
         writer.name("can_ask");
         this.stringAdapter.toJson(writer, value.can_ask);
         // Closes the object opened above, leaving the writer at the nesting depth it had before
         // this call.
         writer.endObject();
      }
   }

   /**
    * Returns a fixed description; the builder's initial capacity of 36 equals the length of the
    * appended text.
    */
   public override fun toString(): String {
      // The description is used only in this adapter's toString.
      return buildString(36) { append("GeneratedJsonAdapter(XhnRmtNewsItem)") };
   }
}
