/*
 * Converts BooleanValueMessage to and from a JSON object with keys value and message. Reading
 * matches each key by index against a fixed option list and hands its value to a Boolean or String
 * adapter taken from the given Moshi, so absent keys stay null. Writing emits both keys even when
 * null and refuses a null object.
 */
package kr.jalveren.imagepicker.presentation.media.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BooleanValueMessageJsonAdapter(moshi: Moshi) : JsonAdapter<BooleanValueMessage>() {
  /**
   * The index order, 0 for value and 1 for message, must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "message")

  /**
   * javaObjectType asks for the boxed Boolean, whose adapter reads JSON null as null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "value")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): BooleanValueMessage {
    var value: Boolean? = null
    var message: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value = booleanAdapter.fromJson(reader)
        1 -> message = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value too keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BooleanValueMessage(
        value = value,
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, value: BooleanValueMessage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    booleanAdapter.toJson(writer, value.value)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("BooleanValueMessage").append(')')
    }
}
