/*
 * Converts Giver to and from a JSON object. fromJson reads each key into a local and builds the
 * Giver at the end, so missing keys stay null and a repeated key keeps its last value; toJson
 * writes both keys in fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.gift

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GENERATED CODE by Moshi Kotlin codegen.
 */
class GiverJsonAdapter(moshi: Moshi) : JsonAdapter<Giver>() {
  /**
   * Index order must match the when branches: 0 is name, 1 is postfix.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "postfix")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): Giver? {
    var name: String? = null
    var postfix: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
        1 -> postfix = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Giver(
        name = name,
        postfix = postfix
    )
  }

  override fun toJson(writer: JsonWriter, value: Giver?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("postfix")
    stringAdapter.toJson(writer, value.postfix)
    writer.endObject()
  }

  /**
   * Capacity 27 fits GeneratedJsonAdapter(Giver) exactly: 21 + 5 + 1 characters.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Giver").append(')') }
}
