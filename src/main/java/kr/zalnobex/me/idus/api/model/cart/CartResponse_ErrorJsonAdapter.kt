/*
 * Reads and writes CartResponse.Error JSON, in which each of the four keys is optional and may be
 * null. One string adapter is shared by message, log_code and error_user_msg. The code key goes
 * through a boxed Int adapter, so a JSON null stays null instead of failing. Unknown keys are
 * skipped, and writing emits all four keys in declaration order.
 */
package kr.zalnobex.me.idus.api.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

@Suppress(
  "DEPRECATION",
  "UNCHECKED_CAST",
  "ArrayInDataClass",
  "RedundantVisibilityModifier"
)
class CartResponse_ErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CartResponse.Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code",
      "message", "log_code", "error_user_msg")

  private val codeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CartResponse.Error").append(')') }

  /**
   * A key repeated in the input is read each time, so the last occurrence wins; a key that never
   * appears leaves its field null.
   */
  override fun fromJson(reader: JsonReader): CartResponse.Error {
    reader.beginObject()
    var code: Int? = null
    var message: String? = null
    var logCode: String? = null
    var errorUserMsg: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      0 -> code = codeAdapter.fromJson(reader)
      1 -> message = stringAdapter.fromJson(reader)
      2 -> logCode = stringAdapter.fromJson(reader)
      3 -> errorUserMsg = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return CartResponse.Error(
        code = code,
        message = message,
        logCode = logCode,
        errorUserMsg = errorUserMsg
        )
  }

  /**
   * A null Error is rejected outright, so callers writing an optional error must wrap this adapter
   * with nullSafe() as the message says.
   */
  override fun toJson(writer: JsonWriter2, value: CartResponse.Error?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value.code)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("log_code")
    stringAdapter.toJson(writer, value.logCode)
    writer.name("error_user_msg")
    stringAdapter.toJson(writer, value.errorUserMsg)
    writer.endObject()
  }
}
