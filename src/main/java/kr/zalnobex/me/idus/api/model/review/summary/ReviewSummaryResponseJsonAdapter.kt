/*
 * Reads and writes ReviewSummaryResponse as a JSON object with Moshi. fromJson walks the object's
 * keys once, matches each against options by index and hands the value to the adapter built for
 * that field, skipping unknown keys together with their values. Neither field is required, so a
 * missing key leaves its value null and a repeated key keeps the last value read. toJson names
 * both keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.review.summary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString

class ReviewSummaryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReviewSummaryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "review_summary")

  /**
   * The adapter is looked up through a parameterized List<DecoratedString> type, because
   * List::class.java alone would not carry the element type.
   */
  private val nullableListOfDecoratedStringAdapter:
      JsonAdapter<List<DecoratedString>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      DecoratedString::class.java), emptySet(), "title")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "reviewSummary")

  override fun fromJson(reader: JsonReader): ReviewSummaryResponse {
    var title: List<DecoratedString>? = null
    var reviewSummary: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position within options, so cases 0 and 1 must stay in the
      // same order as the names given to Options.of.
      when (reader.selectName(this.options)) {
        0 -> title = this.nullableListOfDecoratedStringAdapter.fromJson(reader)
        1 -> reviewSummary = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    return ReviewSummaryResponse(title, reviewSummary)
  }

  override fun toJson(writer: JsonWriter2, value_: ReviewSummaryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    this.nullableListOfDecoratedStringAdapter.toJson(writer, value_.title)
    writer.name("review_summary")
    this.nullableStringAdapter.toJson(writer, value_.reviewSummary)
    writer.endObject()
  }

  override fun toString(): String {
    // 43 is the exact length of the finished string: 20 + 1 + 21 + 1 characters.
    val sb = StringBuilder(43)
    sb.append("GeneratedJsonAdapter").append("(").append("ReviewSummaryResponse").append(")")
    return sb.toString()
  }
}
