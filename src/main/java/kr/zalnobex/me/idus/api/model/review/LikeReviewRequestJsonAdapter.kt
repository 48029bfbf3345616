/*
 * Converts LikeReviewRequest to and from a JSON object with one required is_like boolean. fromJson
 * walks the object's keys through options and skips unknown keys. It throws if is_like is absent
 * or null. toJson writes the single key back, and both directions hand the boolean itself to
 * booleanAdapter.
 */
package kr.zalnobex.me.idus.api.model.review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import jsonutil.Util

public class LikeReviewRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LikeReviewRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_like")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isLike")

  public override fun fromJson(reader: JsonReader): LikeReviewRequest {
    var isLike: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, so 0 means is_like and -1 means any other
      // key; a repeated is_like is overwritten, so the last value wins.
      when (reader.selectName(options)) {
        0 -> isLike = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLike",
            "is_like", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, so the reader stops on the next key
          // rather than on a stray value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"x":1} reaches here with isLike still null, so missingProperty is thrown.
    return LikeReviewRequest(
        isLike = isLike ?: throw Util.missingProperty("isLike", "is_like", reader)
    )
  }

  public override fun toJson(writer: JsonWriter2, value: LikeReviewRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_like")
    booleanAdapter.toJson(writer, value.isLike)
    writer.endObject()
  }

  /**
   * 39 is the exact length of GeneratedJsonAdapter(LikeReviewRequest).
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LikeReviewRequest").append(')')
  }
}
