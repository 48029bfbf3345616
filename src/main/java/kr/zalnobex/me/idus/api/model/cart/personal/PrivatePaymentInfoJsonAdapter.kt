/*
 * Converts PrivatePaymentInfo to and from JSON. Every field is nullable and has no default, so
 * fromJson needs no mask or reflection. A key that is absent from the input, or set to null,
 * simply leaves the matching field null, and unknown keys are skipped. toJson writes all three
 * keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.cart.personal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kotlin.collections.emptySet

import json.JsonWriter

public class PrivatePaymentInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PrivatePaymentInfo>() {
  /**
   * Indices 0 to 2 here select the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "product_uuid",
      "option_info")

  /**
   * One nullable string adapter serves all three fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = "GeneratedJsonAdapter(PrivatePaymentInfo)"

  override fun fromJson(reader: JsonReader): PrivatePaymentInfo {
    var id: String? = null
    var productUuid: String? = null
    var optionInfo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
        }
        1 -> {
          productUuid = stringAdapter.fromJson(reader)
        }
        2 -> {
          optionInfo = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PrivatePaymentInfo(
        id = id,
        productUuid = productUuid,
        optionInfo = optionInfo
    )
  }

  override fun toJson(writer: JsonWriter, value_: PrivatePaymentInfo?) {
    // Null instances are refused rather than written; wrap the adapter with nullSafe to allow
    // them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)

    writer.name("product_uuid")
    stringAdapter.toJson(writer, value_.productUuid)

    writer.name("option_info")
    stringAdapter.toJson(writer, value_.optionInfo)

    writer.endObject()
  }
}
