/*
 * Converts CartResponse to and from JSON, with state as the only required key. fromJson reads keys
 * in any order into nullable locals and delegates the nested error object to the
 * CartResponse.Error adapter. It checks state both when its value arrives and again when the
 * object ends.
 */
package kr.zalnobex.me.idus.v2.api.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CartResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CartResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("state", "message", "error")

  /**
   * Although this adapter is typed as a non-null String, fromJson still checks its result, so a
   * JSON null state is caught there.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "state")

  private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val errorAdapter: JsonAdapter<CartResponse.Error?> =
      moshi.adapter(CartResponse.Error::class.java, emptySet(), "error")

  /**
   * Capacity 34 is the length of "GeneratedJsonAdapter(CartResponse)": 21 + 12 + 1 characters.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CartResponse").append(')') }

  public override fun fromJson(reader: JsonReader): CartResponse {
    var state: String? = null
    var message: String? = null
    var error: CartResponse.Error? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            state = stringAdapter.fromJson(reader)
            // {"state": null} fails here with unexpectedNull, before any later keys are read.
            if (state == null) {
                throw Util.unexpectedNull("state", "state", reader)
            }
        }
        1 -> message = messageAdapter.fromJson(reader)
        2 -> error = errorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CartResponse(
        state = state ?: throw Util.missingProperty("state", "state", reader),
        message = message,
        error = error
    )
  }

  override fun toJson(writer: JsonWriter, value: CartResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    stringAdapter.toJson(writer, value.state)
    writer.name("message")
    messageAdapter.toJson(writer, value.message)
    writer.name("error")
    errorAdapter.toJson(writer, value.error)
    writer.endObject()
  }
}
