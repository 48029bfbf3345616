/*
 * Reads and writes Categories as a JSON object with "uuid" and "name", both through one String
 * adapter. No mask is kept. An absent key simply leaves its local null, and the constructor is
 * always called directly.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CategoriesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Categories>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  override fun fromJson(reader: JsonReader): Categories {
    var uuid: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A repeated key keeps the last value read.
        0 -> uuid = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Categories(
        uuid = uuid,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value: Categories?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  /**
   * The capacity of 32 equals the built text's length: 21 for the prefix, 10 for Categories and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("Categories").append(')')
  }
}
