/*
 * Converts the nested CartResponse.Error object to and from JSON. All four of its keys are
 * optional: absent ones stay null, unknown ones are skipped, and toJson writes each one back under
 * its JSON name.
 */
package kr.zalnobex.me.idus.v2.api.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.cart.CartResponse

public class CartResponse_ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<CartResponse.Error>() {
  /**
   * Index order must match fromJson's branches; for example "error_user_msg" is 3 and fills
   * errorUserMsg.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "log_code",
      "error_user_msg")

  /**
   * The boxed Integer adapter lets a JSON null code decode as null.
   */
  private val codeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "code")

  /**
   * One String adapter serves message, logCode and errorUserMsg.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Capacity 40 is the length of "GeneratedJsonAdapter(CartResponse.Error)": 21 + 18 + 1
   * characters.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CartResponse.Error").append(')') }

  public override fun fromJson(reader: JsonReader): CartResponse.Error {
    var code: Int? = null
    var message: String? = null
    var logCode: String? = null
    var errorUserMsg: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = codeAdapter.fromJson(reader)
        1 -> message = stringAdapter.fromJson(reader)
        2 -> logCode = stringAdapter.fromJson(reader)
        3 -> errorUserMsg = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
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

  override fun toJson(writer: JsonWriter, value: CartResponse.Error?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, so logCode goes out as "log_code"
    // and errorUserMsg as "error_user_msg".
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
