/*
 * Converts a ChatbotStatusResponse to and from a JSON object with the keys "status" and
 * "landing_scheme". Both are read and written as strings through one String adapter. Only the raw
 * status string goes into or comes out of JSON. The derived chatbotStatus is rebuilt by the
 * constructor on every read, and toJson never writes it.
 */
package kr.zalnobex.me.idus.api.model.chatbot

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class ChatbotStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChatbotStatusResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status",
      "landing_scheme")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "statusStr")

  override fun fromJson(reader: JsonReader): ChatbotStatusResponse? {
    var status: String? = null
    var scheme: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is status and 1 is landing_scheme; any other key has its name and value skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> status = stringAdapter.fromJson(reader)
        1 -> scheme = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A missing status arrives as null, and the constructor then sets chatbotStatus to CLOSE.
    return ChatbotStatusResponse(
        statusStr = status,
        scheme = scheme)
  }

  override fun toJson(writer: JsonWriter, value: ChatbotStatusResponse?) {
    // Null is rejected here; wrap the adapter in nullSafe() to write nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value.statusStr)
    writer.name("landing_scheme")
    stringAdapter.toJson(writer, value.scheme)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("ChatbotStatusResponse").append(')')
  }
}
