/*
 * Converts PopularQuery to and from a JSON object with the keys "key" and "doc_count". It reads
 * the string and integer values through two adapters fetched once in the constructor. Reading
 * matches each name against the options list, skips unknown pairs and leaves any absent field
 * null. Writing emits both keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.o_2
import com.squareup.moshi.JsonWriter

class PopularQueryJsonAdapter(moshi: o_2) : k_2<PopularQuery>() {
  /**
   * selectName returns the index in this list, so 0 is "key" and 1 is "doc_count"; -1 means the
   * name is not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "doc_count")

  private val stringAdapter: k_2<String?> =
    moshi.adapter(String::class.java, emptySet(), "key")
  private val intAdapter: k_2<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "docCount")

  /**
   * The capacity 34 is the length of "GeneratedJsonAdapter(PopularQuery)": 21 + 12 + 1.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("PopularQuery").append(')')
  }

  override fun fromJson(reader: JsonReader): PopularQuery {
    var docCount: Int? = null
    var key: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> key = stringAdapter.fromJson(reader)
        1 -> docCount = intAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return PopularQuery(
      docCount = docCount,
      key = key
    )
  }

  override fun toJson(writer: JsonWriter, value: PopularQuery?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("doc_count")
    intAdapter.toJson(writer, value.docCount)
    writer.endObject()
  }
}
