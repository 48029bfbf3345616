/*
 * Converts ReviewTag to and from a JSON object with two optional string keys, display_tag and
 * simple_tag. One nullable String adapter handles both fields. fromJson matches keys through
 * options and skips any others, and toJson writes both keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

public class ReviewTagJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReviewTag>() {
  private val options: JsonReader.Options = JsonReader.Options.of("display_tag", "simple_tag")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "displayTag")

  public override fun fromJson(reader: JsonReader): ReviewTag {
    var displayTag: String? = null
    var simpleTag: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing or null key leaves the field null; for example, {"simple_tag":"x"} yields
        // displayTag null and simpleTag x.
        0 -> displayTag = stringAdapter.fromJson(reader)
        1 -> simpleTag = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReviewTag(
        displayTag = displayTag,
        simpleTag = simpleTag
    )
  }

  public override fun toJson(writer: JsonWriter2, value: ReviewTag?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display_tag")
    // displayTag is written even when it is null, passing null to stringAdapter.
    stringAdapter.toJson(writer, value.displayTag)
    writer.name("simple_tag")
    stringAdapter.toJson(writer, value.simpleTag)
    writer.endObject()
  }

  /**
   * 31 is the exact length of GeneratedJsonAdapter(ReviewTag).
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ReviewTag").append(')')
  }
}
