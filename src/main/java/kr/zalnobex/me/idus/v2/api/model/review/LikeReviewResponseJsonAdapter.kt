/*
 * Reads and writes LikeReviewResponse as a JSON object with the keys is_like and like_count. Both
 * properties are nullable and have no defaults, so fromJson needs no mask or reflection. It fills
 * locals that start as null and passes them straight to the constructor. A missing key and an
 * explicit JSON null give the same result, and toJson writes both keys in order.
 */
package kr.zalnobex.me.idus.v2.api.model.review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LikeReviewResponseJsonAdapter : JsonAdapter<LikeReviewResponse> {
  private val options: JsonReader.Options
  private val booleanAdapter: JsonAdapter<Boolean?>
  private val integerAdapter: JsonAdapter<Int?>

  public constructor(moshi: Moshi) : super() {
    this.options = JsonReader.Options
        .of("is_like", "like_count")
    val emptySet_booleanAdapter = emptySet<Annotation>()
    // The boxed Boolean and Integer types are requested so the delegates can read and write null.
    this.booleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet_booleanAdapter,
        "isLike")

    val emptySet_integerAdapter = emptySet<Annotation>()
    this.integerAdapter = moshi.adapter(Int::class.javaObjectType, emptySet_integerAdapter,
        "likeCount")
  }

  override public fun fromJson(reader: JsonReader): LikeReviewResponse {
    var isLike: Boolean? = null
    var likeCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so unknown
          // keys never break parsing.
          reader.skipValue()
        }
        0 -> {
          isLike = this.booleanAdapter.fromJson(reader)
        }
        1 -> {
          likeCount = this.integerAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Example: {"like_count": 3} gives isLike = null and likeCount = 3.
    return LikeReviewResponse(
      isLike = isLike,
      likeCount = likeCount
    )
  }

  override public fun toJson(writer: JsonWriter, `value`: LikeReviewResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_like")
    this.booleanAdapter.toJson(writer, value.isLike)
    writer.name("like_count")
    this.integerAdapter.toJson(writer, value.likeCount)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("LikeReviewResponse").append(')')
  }
}
