/*
 * Converts CartResponse to and from JSON with Moshi, mapping the keys state, message and error
 * onto the constructor fields. Reading walks the object key by key and hands each value to a
 * per-field adapter, which is built once from the Moshi instance. The response is constructed only
 * after the closing brace has been consumed. Writing emits all three keys in a fixed order,
 * including those whose value is null.
 */
package kr.zalnobex.me.idus.api.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import com.squareup.moshi.internal.Util

@Suppress(
  "DEPRECATION",
  "UNCHECKED_CAST",
  "ArrayInDataClass",
  "RedundantVisibilityModifier"
)
class CartResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CartResponse>() {
  /**
   * The position of each name here is its branch number in fromJson, so reordering these strings
   * means renumbering the when branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("state", "message", "error")

  private val stateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "state")

  private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val errorAdapter: JsonAdapter<CartResponse.Error?> =
      moshi.adapter(CartResponse.Error::class.java, emptySet(), "error")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CartResponse").append(')') }

  override fun fromJson(reader: JsonReader): CartResponse {
    reader.beginObject()
    var state: String? = null
    var message: String? = null
    var error: CartResponse.Error? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      // An explicit JSON null for state fails here, while a missing state key fails later at
      // construction; both raise an exception naming the field.
      0 -> state = stateAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("state", "state", reader)
      1 -> message = messageAdapter.fromJson(reader)
      2 -> error = errorAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return CartResponse(
        state = state ?: throw Util.missingProperty("state", "state", reader),
        message = message,
        error = error
        )
  }

  override fun toJson(writer: JsonWriter2, value: CartResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    stateAdapter.toJson(writer, value.state)
    writer.name("message")
    messageAdapter.toJson(writer, value.message)
    writer.name("error")
    errorAdapter.toJson(writer, value.error)
    writer.endObject()
  }
}
