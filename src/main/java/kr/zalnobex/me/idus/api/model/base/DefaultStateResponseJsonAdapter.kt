/*
 * Reads and writes DefaultStateResponse as JSON, covering its own state field and the four error
 * fields it inherits from AbstractError. Only state goes through the constructor; the inherited
 * fields are assigned on the built object. fromJson therefore reads every known member into a
 * local and records in a bitmask which inherited fields actually appeared. It then copies only
 * those, so an absent field keeps whatever value the base class starts with, while an explicit
 * JSON null still overwrites it. A single string adapter serves all five fields.
 */
package kr.zalnobex.me.idus.api.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class DefaultStateResponseJsonAdapter(
    moshi: Moshi
):
      JsonAdapter<DefaultStateResponse>() {
  /**
   * Index order must match the when branches: 0 is state, and 1 to 4 feed strStatus, errorType,
   * message and strCode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("state",
      "status",
      "type",
      "message",
      "code")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "state")

  override fun fromJson(reader: JsonReader): DefaultStateResponse {
    reader.beginObject()
    var state: String? = null
    var strStatus: String? = null
    var errorType: String? = null
    var message: String? = null
    var strCode: String? = null
    // Bit n is set once the n-th inherited error field has been read.
    var isNonnull: Int = 0
    loop@ while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> state = stringAdapter.fromJson(reader)
        1 -> { strStatus = stringAdapter.fromJson(reader)
          isNonnull = isNonnull or (1 shl 0)}
        2 -> { errorType = stringAdapter.fromJson(reader)
          isNonnull = isNonnull or (1 shl 1)}
        3 -> { message = stringAdapter.fromJson(reader)
          isNonnull = isNonnull or (1 shl 2)}
        4 -> { strCode = stringAdapter.fromJson(reader)
          isNonnull = isNonnull or (1 shl 3)}
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }}}
    reader.endObject()
    // Example: {"state":"ok","message":null} sets only bit 2, so message is assigned null and the
    // other three inherited fields are left as they were.
    return DefaultStateResponse(state = state).apply {
    if (isNonnull and (1 shl 0) != 0) {
      this.strStatus = strStatus
    }
    if (isNonnull and(1 shl 1) != 0) {
      this.errorType = errorType
    }
    if (isNonnull and(1 shl 2) != 0) {
      this.message = message
    }
    if (isNonnull and(1 shl 3) != 0) {
      this.strCode = strCode
    }
  } }

  override fun toJson(writer: JsonWriter, value: DefaultStateResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    stringAdapter.toJson(writer, value.state)
    writer.name("status")
    stringAdapter.toJson(writer, value.strStatus)
    writer.name("type")
    stringAdapter.toJson(writer, value.errorType)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("code")
    stringAdapter.toJson(writer, value.strCode)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DefaultStateResponse)"
}
