/*
 * Converts a CartOptionDisplay to and from a JSON object with the keys status, label and message,
 * all three handled by one shared nullable string adapter. fromJson reads keys in any order, skips
 * unknown ones and keeps the last value when a key repeats, then builds the object after the
 * closing brace; toJson writes all three keys, nulls included.
 */
package kr.zalnobex.me.idus.v2.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CartOptionDisplayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartOptionDisplay>() {

  /**
   * selectName returns a position in this list, so status is 0, label 1 and message 2; the when
   * branches in fromJson must keep that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "label", "message")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "strStatus")

  @ExperimentalStdlibApi
  override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CartOptionDisplay").append(')') }

  override fun fromJson(reader: JsonReader): CartOptionDisplay {
    var strStatus: String? = null
    var label: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            strStatus = stringAdapter.fromJson(reader)
        1 ->
            label = stringAdapter.fromJson(reader)
        2 ->
            message = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CartOptionDisplay(
        strStatus = strStatus,
        label = label,
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, value_: CartOptionDisplay?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.strStatus)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
