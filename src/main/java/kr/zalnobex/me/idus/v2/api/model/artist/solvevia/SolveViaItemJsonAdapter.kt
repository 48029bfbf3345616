/*
 * Converts SolveViaItem to and from JSON with Moshi's streaming reader and writer. The constructor
 * asks the given Moshi for one adapter per distinct property type and reuses them on every call.
 * fromJson matches each key against the options table, hands the value to the matching adapter
 * into a local, and builds the item once the object closes. toJson writes the eleven keys in a
 * fixed order. No property is required, so an empty object yields an item with every field null.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.solvevia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.v2.api.model.artist.FavoriteArtistCouponItem
import kr.zalnobex.me.idus.v2.api.model.magazine.ArticleComponent

public class SolveViaItemJsonAdapter(moshi: Moshi) : JsonAdapter<SolveViaItem>() {
  /**
   * Key order here sets the index that selectName returns, so a new key must sit at the same
   * position as its branch in fromJson; for example "title" is index 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "artist",
      "display_published_at", "article_image_url", "title", "content", "article_component_list",
      "detail_url", "coupon_notices", "has_emotion", "emotion_count")

  /**
   * One String adapter serves id, publishedDate, imageUrl, title, content and detailUrl, because
   * they share a type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val artistAdapter: JsonAdapter<SolveVia?> = moshi.adapter(SolveVia::class.java,
      emptySet(), "artist")

  /**
   * Types.newParameterizedType builds the List<ArticleComponent> type, so Moshi supplies a list
   * adapter that decodes each element with the ArticleComponent adapter.
   */
  private val articleComponentListAdapter: JsonAdapter<List<ArticleComponent>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleComponent::class.java),
      emptySet(), "articleComponentList")

  private val couponNoticesAdapter: JsonAdapter<List<FavoriteArtistCouponItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FavoriteArtistCouponItem::class.java),
      emptySet(), "couponNotices")

  /**
   * javaObjectType asks for the boxed Boolean adapter, which can return null for a JSON null where
   * the primitive one could not.
   */
  private val isEmpathyAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isEmpathy")

  private val empathyCountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "empathyCount")

  /**
   * The capacity 38 matches the length of the finished string,
   * "GeneratedJsonAdapter(SolveViaItem)".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SolveViaItem").append(')') }

  public override fun fromJson(reader: JsonReader): SolveViaItem {
    var id: String? = null
    var artist: SolveVia? = null
    var publishedDate: String? = null
    var imageUrl: String? = null
    var title: String? = null
    var content: String? = null
    var articleComponentList: List<ArticleComponent>? = null
    var detailUrl: String? = null
    var couponNotices: List<FavoriteArtistCouponItem>? = null
    var isEmpathy: Boolean? = null
    var empathyCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for any key not listed. On -1, skipName
      // and skipValue drop the key and its whole value, nested parts included, so extra server
      // fields do not stop decoding. A key that appears twice is read twice, and the later value
      // wins.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> artist = artistAdapter.fromJson(reader)
        2 -> publishedDate = stringAdapter.fromJson(reader)
        3 -> imageUrl = stringAdapter.fromJson(reader)
        4 -> title = stringAdapter.fromJson(reader)
        5 -> content = stringAdapter.fromJson(reader)
        6 -> articleComponentList = articleComponentListAdapter.fromJson(reader)
        7 -> detailUrl = stringAdapter.fromJson(reader)
        8 -> couponNotices = couponNoticesAdapter.fromJson(reader)
        9 -> isEmpathy = isEmpathyAdapter.fromJson(reader)
        10 -> empathyCount = empathyCountAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SolveViaItem(
        id = id,
        artist = artist,
        publishedDate = publishedDate,
        imageUrl = imageUrl,
        title = title,
        content = content,
        articleComponentList = articleComponentList,
        detailUrl = detailUrl,
        couponNotices = couponNotices,
        isEmpathy = isEmpathy,
        empathyCount = empathyCount
    )
  }

  override fun toJson(writer: JsonWriter, value: SolveViaItem?) {
    // This adapter does not write null itself, so a nullable SolveViaItem has to go through the
    // nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null. The property adapters then emit a JSON
    // null, and the writer's serializeNulls setting decides whether that key stays in the output.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("artist")
    artistAdapter.toJson(writer, value.artist)
    writer.name("display_published_at")
    stringAdapter.toJson(writer, value.publishedDate)
    writer.name("article_image_url")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("article_component_list")
    articleComponentListAdapter.toJson(writer, value.articleComponentList)
    writer.name("detail_url")
    stringAdapter.toJson(writer, value.detailUrl)
    writer.name("coupon_notices")
    couponNoticesAdapter.toJson(writer, value.couponNotices)
    writer.name("has_emotion")
    isEmpathyAdapter.toJson(writer, value.isEmpathy)
    writer.name("emotion_count")
    empathyCountAdapter.toJson(writer, value.empathyCount)
    writer.endObject()
  }
}
