/*
 * Reads and writes InActiveRecoveryMessage as a JSON object whose only recognised key is
 * "message". fromJson skips every other key and returns a message that stays null when the key is
 * missing, and toJson writes the single key back.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class InActiveRecoveryMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<InActiveRecoveryMessage>() {

  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): InActiveRecoveryMessage {
    reader.beginObject()
    var message: String? = null
    // If "message" occurs more than once, the last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InActiveRecoveryMessage(
        message = message)
  }

  override fun toJson(writer: JsonWriter, value_: InActiveRecoveryMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)

    writer.endObject()
  }

  /**
   * 45 matches the length of "GeneratedJsonAdapter(InActiveRecoveryMessage)" exactly.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("InActiveRecoveryMessage").append(')')
  }
}
