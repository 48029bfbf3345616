/*
 * Maps Keyword to and from a JSON object that holds only "keyword_name". Other keys are skipped. A
 * missing key leaves keywordName null, which Keyword.text() then turns into an empty string.
 */
package kr.jalveren.clazz.offline.client.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kh.JsonWriter

class KeywordJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Keyword>() {
  private val options: JsonReader.Options = JsonReader.Options.of("keyword_name")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "keywordName")

  /**
   * The capacity 29 is the length of "GeneratedJsonAdapter(Keyword)": 21 + 7 + 1.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Keyword").append(')') }

  override fun fromJson(reader: JsonReader): Keyword {
    var keywordName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> keywordName = this.stringAdapter.fromJson(reader)
        else -> { }
      }
    }
    reader.endObject()
    return Keyword(
        keywordName = keywordName
    )
  }

  /**
   * Throws on a null Keyword instead of writing JSON null; wrapping the adapter with nullSafe()
   * handles that case.
   */
  override fun toJson(writer: JsonWriter, value: Keyword?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("keyword_name")
    this.stringAdapter.toJson(writer, value.keywordName)
    writer.endObject()
  }
}
