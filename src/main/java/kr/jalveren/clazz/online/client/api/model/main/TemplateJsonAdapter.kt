/*
 * Maps JSON objects keyed type and title to Template values and back through Moshi's streaming
 * API. Each value goes to a nullable MainListType or String adapter requested from Moshi when this
 * adapter is built. As a result, enum decoding follows whatever adapter Moshi supplies for
 * MainListType.
 */
package kr.jalveren.clazz.online.client.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.jalveren.clazz.online.client.api.enums.MainListType

class TemplateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Template>() {
  /**
   * selectName returns 0 for type and 1 for title, which matches the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "title")

  private val nullableMainListTypeAdapter: JsonAdapter<MainListType?> =
      moshi.adapter(MainListType::class.java, emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  override fun fromJson(reader: JsonReader): Template {
    var type: MainListType? = null
    var title: String? = null

    reader.beginObject()
    // An absent key leaves its field null, and a repeated key keeps the last value read.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = nullableMainListTypeAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Template(
        type = type,
        title = title,
    )
  }

  override fun toJson(writer: JsonWriter, value: Template?) {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableMainListTypeAdapter.toJson(writer, value.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  /**
   * The capacity 30 is the exact length of the result: 21 characters for the prefix, 8 for
   * Template and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Template").append(')')
  }
}
