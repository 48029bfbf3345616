/*
 * Converts Taker to and from a JSON object with the optional string keys name, postfix and
 * cellphone, all through one String adapter. fromJson skips unknown keys and builds Taker once the
 * object closes, leaving absent keys null. toJson writes the three keys in the same fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.gift

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GENERATED CODE by Moshi Kotlin codegen.
 */
class TakerJsonAdapter(moshi: Moshi) : JsonAdapter<Taker>() {
  /**
   * Index 2 is cellphone; this order must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "postfix", "cellphone")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): Taker? {
    var name: String? = null
    var postfix: String? = null
    var cellphone: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
        1 -> postfix = stringAdapter.fromJson(reader)
        2 -> cellphone = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Taker(
        name = name,
        postfix = postfix,
        cellphone = cellphone
    )
  }

  /**
   * A null Taker is rejected outright, while null fields inside a Taker are handed to the string
   * adapter instead.
   */
  override fun toJson(writer: JsonWriter, value: Taker?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("postfix")
    stringAdapter.toJson(writer, value.postfix)
    writer.name("cellphone")
    stringAdapter.toJson(writer, value.cellphone)
    writer.endObject()
  }

  /**
   * Capacity 27 = 21 + 5 + 1.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Taker").append(')') }
}
