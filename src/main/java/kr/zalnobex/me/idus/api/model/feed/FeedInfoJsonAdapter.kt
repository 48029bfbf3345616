/*
 * Reads and writes FeedInfo as a JSON object with eleven keys. It delegates the nested artist
 * object to the FeedInfo.Artist adapter and the images and product_tags arrays to list adapters
 * obtained from Moshi. Adapters are grouped by value type: one String adapter handles uuid,
 * content and created_sns, one Int adapter handles both counters, and one Boolean adapter handles
 * both flags. fromJson fills one local per key and builds FeedInfo once the object ends, while
 * toJson emits every key in the same order as options.
 */
package kr.zalnobex.me.idus.api.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2
import un.Types

class FeedInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedInfo>() {
  /**
   * The index in this list selects the branch in fromJson, from 0 for uuid to 10 for product_tags;
   * both lists must stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid",
      "content",
      "created",
      "created_sns",
      "comments_count",
      "empathy_count",
      "is_empathy",
      "is_following",
      "images",
      "artist",
      "product_tags")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  /**
   * javaObjectType requests the boxed java.lang.Long, so the adapter's type can be nullable; the
   * Int and Boolean adapters below do the same.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "created")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "commentsCount")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isEmpathy")

  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "images")

  /**
   * Delegates the nested artist object to whatever adapter Moshi returns for FeedInfo.Artist.
   */
  private val artistAdapter: JsonAdapter<FeedInfo.Artist?> =
      moshi.adapter(FeedInfo.Artist::class.java, emptySet(), "artist")

  /**
   * Handles only the surrounding array; each element's keys are decoded by the adapter Moshi
   * returns for ProductTag.
   */
  private val productTagListAdapter: JsonAdapter<List<ProductTag>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductTag::class.java),
      emptySet(), "productTags")

  override fun fromJson(reader: JsonReader): FeedInfo {
    // All locals start as null, so any missing key becomes a null property. If a key repeats, the
    // later value replaces the earlier one.
    var uuid: String? = null
    var content: String? = null
    var created: Long? = null
    var createdSns: String? = null
    var commentsCount: Int? = null
    var empathyCount: Int? = null
    var isEmpathy: Boolean? = null
    var isFollowing: Boolean? = null
    var images: List<String>? = null
    var artist: FeedInfo.Artist? = null
    var productTags: List<ProductTag>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader)
        1 -> content = stringAdapter.fromJson(reader)
        // Decoded as a Long, so a value with a fraction or outside the Long range fails here
        // instead of being truncated.
        2 -> created = longAdapter.fromJson(reader)
        3 -> createdSns = stringAdapter.fromJson(reader)
        4 -> commentsCount = integerAdapter.fromJson(reader)
        5 -> empathyCount = integerAdapter.fromJson(reader)
        6 -> isEmpathy = booleanAdapter.fromJson(reader)
        7 -> isFollowing = booleanAdapter.fromJson(reader)
        8 -> images = stringListAdapter.fromJson(reader)
        9 -> artist = artistAdapter.fromJson(reader)
        10 -> productTags = productTagListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are passed by name, so the order of properties in FeedInfo can change without
    // touching this call.
    return FeedInfo(
        uuid = uuid,
        content = content,
        created = created,
        createdSns = createdSns,
        commentsCount = commentsCount,
        empathyCount = empathyCount,
        isEmpathy = isEmpathy,
        isFollowing = isFollowing,
        images = images,
        artist = artist,
        productTags = productTags
    )
  }

  override fun toJson(writer: JsonWriter2, value: FeedInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, null values included, in the same order as options.
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("created")
    longAdapter.toJson(writer, value.created)
    writer.name("created_sns")
    stringAdapter.toJson(writer, value.createdSns)
    writer.name("comments_count")
    integerAdapter.toJson(writer, value.commentsCount)
    writer.name("empathy_count")
    integerAdapter.toJson(writer, value.empathyCount)
    writer.name("is_empathy")
    booleanAdapter.toJson(writer, value.isEmpathy)
    writer.name("is_following")
    booleanAdapter.toJson(writer, value.isFollowing)
    writer.name("images")
    stringListAdapter.toJson(writer, value.images)
    writer.name("artist")
    artistAdapter.toJson(writer, value.artist)
    writer.name("product_tags")
    productTagListAdapter.toJson(writer, value.productTags)
    writer.endObject()
  }

  /**
   * 30 is the exact length: 21 characters for GeneratedJsonAdapter(, 8 for FeedInfo and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("FeedInfo").append(')') }
}
