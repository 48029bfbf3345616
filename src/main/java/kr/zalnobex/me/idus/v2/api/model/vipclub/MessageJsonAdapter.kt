/*
 * Reads and writes Message as a JSON object with the keys remove_member and leave_member, both
 * decoded through the same AlertText adapter from Moshi. Values land in locals during the key loop
 * and the Message is built after endObject, so key order in the input does not matter.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * source code generated using moshi-kotlin-codegen for moshi.
 */
internal class MessageJsonAdapter(moshi: Moshi) : JsonAdapter<Message>() {
  private val options: JsonReader.Options = JsonReader.Options.of("remove_member", "leave_member")

  private val alertTextAdapter: JsonAdapter<AlertText?> = moshi.adapter(AlertText::class.java,
      emptySet(), "excludeMember")

  override fun fromJson(reader: JsonReader): Message {
    var excludeMember: AlertText? = null
    var leaveMember: AlertText? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Key remove_member fills excludeMember; since the property name differs from the JSON
        // key, renaming either must keep this branch and the name written in toJson in step.
        0 -> excludeMember = alertTextAdapter.fromJson(reader)
        1 -> leaveMember = alertTextAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Message(
        excludeMember = excludeMember,
        leaveMember = leaveMember
    )
  }

  override fun toJson(writer: JsonWriter, value_: Message?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("remove_member")
    alertTextAdapter.toJson(writer, value_.excludeMember)
    writer.name("leave_member")
    alertTextAdapter.toJson(writer, value_.leaveMember)
    writer.endObject()
  }

  /**
   * 29 is 21 prefix characters, 7 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Message").append(')')
    }
}
