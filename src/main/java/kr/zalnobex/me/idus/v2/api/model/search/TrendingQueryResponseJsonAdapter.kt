/*
 * Converts TrendingQueryResponse to and from a JSON object with the keys key and diff_rank. It
 * reads the keys in any order and writes key first.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TrendingQueryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TrendingQueryResponse>() {

  /**
   * Index 0 is key and 1 is diff_rank, the reverse of the constructor's parameter order, so the
   * branches below match by index and not by position in the class.
   */
  private val options = JsonReader.Options.of("key", "diff_rank")

  private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "keyword")

  private val intAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "diffRank")

  override fun fromJson(reader: JsonReader): TrendingQueryResponse {
    reader.beginObject()
    var diffRank: Int? = null
    var keyword: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> keyword = stringAdapter.fromJson(reader)
        1 -> diffRank = intAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Named arguments keep the two values from being swapped, since the locals and the constructor
    // parameters list the fields in different orders.
    return TrendingQueryResponse(diffRank = diffRank, keyword = keyword)
  }

  override fun toJson(writer: JsonWriter, value: TrendingQueryResponse?) {
    // Null values throw; wrap with nullSafe() for nullable writes.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.keyword)
    writer.name("diff_rank")
    intAdapter.toJson(writer, value.diffRank)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("TrendingQueryResponse").append(')')
  }
}
