/*
 * Reads and writes LikeReviewResponse as a JSON object with optional is_like and like_count keys.
 * Both values go through boxed, nullable adapters, so a missing key and an explicit null both
 * leave the field null. Unknown keys are skipped, and no case in fromJson throws for a missing
 * field.
 */
package kr.zalnobex.me.idus.api.model.review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

public class LikeReviewResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LikeReviewResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_like", "like_count")

  /**
   * javaObjectType asks for the boxed Boolean, which can carry null; the same holds for Int in
   * integerAdapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isLike")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "likeCount")

  public override fun fromJson(reader: JsonReader): LikeReviewResponse {
    var isLike: Boolean? = null
    var likeCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"like_count":3,"extra":{}} yields isLike null and likeCount 3, and the nested
      // extra object is skipped as one value.
      when (reader.selectName(options)) {
        0 -> isLike = booleanAdapter.fromJson(reader)
        1 -> likeCount = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LikeReviewResponse(
        isLike = isLike,
        likeCount = likeCount
    )
  }

  public override fun toJson(writer: JsonWriter2, value: LikeReviewResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are written even when a value is null; how that null appears is left to the
    // adapters and the writer.
    writer.beginObject()
    writer.name("is_like")
    booleanAdapter.toJson(writer, value.isLike)
    writer.name("like_count")
    integerAdapter.toJson(writer, value.likeCount)
    writer.endObject()
  }

  /**
   * 40 is the exact length of GeneratedJsonAdapter(LikeReviewResponse).
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("LikeReviewResponse").append(')')
  }
}
