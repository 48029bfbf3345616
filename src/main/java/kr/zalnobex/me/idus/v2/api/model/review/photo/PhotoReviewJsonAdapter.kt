/*
 * Converts PhotoReview to and from a JSON object through Moshi. fromJson walks the object's keys
 * once, matches each against the options table, and hands the value to one of five per-type
 * adapters fetched once in the constructor; only after the closing brace does it build the review.
 * toJson writes the same eleven keys in a fixed order through the same adapters, so reading and
 * writing share one key spelling.
 */
package kr.zalnobex.me.idus.v2.api.model.review.photo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.product.Badge
import kr.zalnobex.me.idus.api.model.review.ReviewTag

class PhotoReviewJsonAdapter(moshi: Moshi) : JsonAdapter<PhotoReview>() {

  /**
   * The position in this list is the index selectName returns, so the when branches in fromJson
   * must keep this order; for example "rate" is index 2.
   */
  private val options = JsonReader.Options.of(
    "id", 
    "uuid", 
    "rate", 
    "contents",
    "created_date", 
    "review_image_url", 
    "thumb_image_url",
    "writer_name", 
    "writer_image_url", 
    "badges",
    "review_tag"
  )

  /**
   * The boxed Long type lets a JSON null map to a null reviewId; the last argument only labels
   * lookup errors.
   */
  private val longAdapter = moshi.adapter<Long?>(
    Long::class.javaObjectType,
    emptySet(), 
    "reviewId"
  )

  /**
   * One string adapter serves all seven string fields, despite its reviewUuid label.
   */
  private val stringAdapter = moshi.adapter<String?>(
    String::class.java,
    emptySet(), 
    "reviewUuid"
  )

  private val floatAdapter = moshi.adapter<Float?>(
    Float::class.javaObjectType,
    emptySet(), 
    "rate"
  )

  /**
   * A parameterized List<Badge> type is needed so that Moshi resolves the element adapter for
   * Badge.
   */
  private val badgesAdapter = moshi.adapter<List<Badge>?>(
    Types.newParameterizedType(
      List::class.java, 
      Badge::class.java
    ),
    emptySet(), 
    "badges"
  )

  private val reviewTagAdapter = moshi.adapter<ReviewTag?>(
    ReviewTag::class.java,
    emptySet(),
    "reviewTag"
  )

  override fun fromJson(reader: JsonReader): PhotoReview {
    // Every local starts null, so a key absent from the object leaves that property null, and a
    // repeated key keeps its last value.
    var reviewId: Long? = null
    var reviewUuid: String? = null
    var rate: Float? = null
    var contents: String? = null
    var createdDate: String? = null
    var reviewImageUrl: String? = null
    var reviewThumbnailUrl: String? = null
    var writerName: String? = null
    var writerImageUrl: String? = null
    var badges: List<Badge>? = null
    var reviewTag: ReviewTag? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> reviewId = longAdapter.fromJson(reader)
        1 -> reviewUuid = stringAdapter.fromJson(reader)
        2 -> rate = floatAdapter.fromJson(reader)
        3 -> contents = stringAdapter.fromJson(reader)
        4 -> createdDate = stringAdapter.fromJson(reader)
        5 -> reviewImageUrl = stringAdapter.fromJson(reader)
        6 -> reviewThumbnailUrl = stringAdapter.fromJson(reader)
        7 -> writerName = stringAdapter.fromJson(reader)
        8 -> writerImageUrl = stringAdapter.fromJson(reader)
        9 -> badges = badgesAdapter.fromJson(reader)
        10 -> reviewTag = reviewTagAdapter.fromJson(reader)
        -1 -> {
          // For an unknown key both the name and its value are consumed, which leaves the reader
          // at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys may arrive in any order, so the review is built only after endObject has consumed the
    // whole object.
    return PhotoReview(
      reviewId = reviewId,
      reviewUuid = reviewUuid,
      rate = rate,
      contents = contents,
      createdDate = createdDate,
      reviewImageUrl = reviewImageUrl,
      reviewThumbnailUrl = reviewThumbnailUrl,
      writerName = writerName,
      writerImageUrl = writerImageUrl,
      badges = badges,
      reviewTag = reviewTag
    )
  }

  override fun toJson(writer: JsonWriter, value: PhotoReview?) {
    // A null review is refused rather than written as JSON null; callers wanting that must wrap
    // this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    }
    // Null properties go through the nested adapters; whether their keys appear in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.reviewId)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.reviewUuid)
    writer.name("rate")
    floatAdapter.toJson(writer, value.rate)
    writer.name("contents")
    stringAdapter.toJson(writer, value.contents)
    writer.name("created_date")
    stringAdapter.toJson(writer, value.createdDate)
    writer.name("review_image_url")
    stringAdapter.toJson(writer, value.reviewImageUrl)
    writer.name("thumb_image_url")
    stringAdapter.toJson(writer, value.reviewThumbnailUrl)
    writer.name("writer_name")
    stringAdapter.toJson(writer, value.writerName)
    writer.name("writer_image_url")
    stringAdapter.toJson(writer, value.writerImageUrl)
    writer.name("badges")
    badgesAdapter.toJson(writer, value.badges)
    writer.name("review_tag")
    reviewTagAdapter.toJson(writer, value.reviewTag)
    writer.endObject()
  }

  override fun toString(): String {
    // Capacity 33 equals the output length: a 21-character prefix, the 11-character class name and
    // the closing parenthesis.
    return StringBuilder(33).apply {
      append("GeneratedJsonAdapter(")
      append("PhotoReview")
      append(')')
    }.toString()
  }
}
