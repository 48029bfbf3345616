/*
 * Reads and writes RecommendQuery as a JSON object with "title" and "keyword", using one string
 * adapter for both fields. Unknown keys are skipped, absent keys leave their field null, and a
 * repeated key keeps the last value.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.o_2
import com.squareup.moshi.JsonWriter

class RecommendQueryJsonAdapter(moshi: o_2) : k_2<RecommendQuery>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "keyword")

  private val stringAdapter: k_2<String?> =
    moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * The capacity 36 is the length of "GeneratedJsonAdapter(RecommendQuery)": 21 + 14 + 1.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("RecommendQuery").append(')')
  }

  override fun fromJson(reader: JsonReader): RecommendQuery {
    var title: String? = null
    var keyword: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> title = stringAdapter.fromJson(reader)
        1 -> keyword = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return RecommendQuery(
      title = title,
      keyword = keyword
    )
  }

  /**
   * Throws on a null value; otherwise writes both keys, title first.
   */
  override fun toJson(writer: JsonWriter, value: RecommendQuery?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("keyword")
    stringAdapter.toJson(writer, value.keyword)
    writer.endObject()
  }
}
