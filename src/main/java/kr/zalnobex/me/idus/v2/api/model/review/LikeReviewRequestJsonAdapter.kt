/*
 * Reads and writes LikeReviewRequest as a JSON object with the single key is_like. fromJson keeps
 * the value in a nullable local so it can tell a missing key from a present one, and fails if the
 * key never appears. toJson writes the flag through the same Boolean adapter.
 */
package kr.zalnobex.me.idus.v2.api.model.review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LikeReviewRequestJsonAdapter : JsonAdapter<LikeReviewRequest> {
  private val options: JsonReader.Options
  private val booleanAdapter: JsonAdapter<Boolean>

  public constructor(moshi: Moshi) : super() {
    this.options = JsonReader.Options
        .of("is_like")
    val emptySet_booleanAdapter = emptySet<Annotation>()
    // Adapter for the primitive boolean type, because the property cannot be null.
    this.booleanAdapter = moshi.adapter(Boolean::class.java, emptySet_booleanAdapter, "isLike")
  }

  override public fun fromJson(reader: JsonReader): LikeReviewRequest {
    var isLike: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null from the delegate is rejected at once with an error naming both the property
          // and the key. A repeated key keeps its last value.
          isLike = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLike",
              "is_like", reader)
        }
      }
    }
    reader.endObject()
    // The property has no default, so a missing is_like throws instead of building the object.
    return LikeReviewRequest(
      isLike = isLike ?: throw Util.missingProperty("isLike", "is_like", reader)
    )
  }

  override public fun toJson(writer: JsonWriter, `value`: LikeReviewRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_like")
    this.booleanAdapter.toJson(writer, value.isLike)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LikeReviewRequest").append(')')
  }
}
