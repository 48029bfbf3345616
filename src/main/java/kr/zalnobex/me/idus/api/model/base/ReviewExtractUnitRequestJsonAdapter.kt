/*
 * Converts ReviewExtractUnitRequest to and from a JSON object with the keys search_word and
 * review_keyword. fromJson reads names in any order into local nullable variables and builds the
 * object only after endObject, so both keys must be present and non-null or an exception naming
 * the property and JSON key is thrown. toJson always writes both keys in fixed order, sending both
 * values through the one shared string adapter.
 */
package kr.zalnobex.me.idus.api.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ReviewExtractUnitRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewExtractUnitRequest>() {
  /**
   * Positions in this list are what selectName returns: 0 for search_word, 1 for review_keyword,
   * and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("search_word", "review_keyword")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "searchWord")

  override fun fromJson(reader: JsonReader): ReviewExtractUnitRequest {
    var searchWord: String? = null
    var reviewKeyword: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"search_word":"a","x":1,"review_keyword":"b"} the loop gets 0, then -1 (name and
      // value skipped), then 1; a repeated key simply overwrites the value read earlier.
      when (reader.selectName(options)) {
        0 -> searchWord = stringAdapter.fromJson(reader) ?: throw unexpectedNull("searchWord",
            "search_word", reader)
        1 -> reviewKeyword = stringAdapter.fromJson(reader) ?: throw unexpectedNull("reviewKeyword",
            "review_keyword", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object fails on searchWord first, since it is checked before reviewKeyword.
    return ReviewExtractUnitRequest(
        searchWord = searchWord ?: throw missingProperty("searchWord", "search_word", reader),
        reviewKeyword = reviewKeyword ?: throw missingProperty("reviewKeyword", "review_keyword",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ReviewExtractUnitRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("search_word")
    stringAdapter.toJson(writer, value.searchWord)
    writer.name("review_keyword")
    stringAdapter.toJson(writer, value.reviewKeyword)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("ReviewExtractUnitRequest").append(')')
  }
}
