/*
 * Reads and writes ProductShippingDepartureDate as a two-key JSON object in which both keys are
 * required and non-null. fromJson collects values into nullable locals while scanning. It throws
 * at once on an explicit null, and after the object ends it throws for any key that never
 * appeared. Unknown keys are skipped. toJson writes both keys in a fixed order and rejects a null
 * value.
 */
package kr.zalnobex.me.idus.api.model.cart.shipping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import jsoninternal.Util

class ProductShippingDepartureDateJsonAdapter(moshi: Moshi) :
  JsonAdapter<ProductShippingDepartureDate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("product_id", "desired_ship_date")

  /**
   * This single non-null String adapter serves both properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")

  override fun fromJson(reader: JsonReader): ProductShippingDepartureDate {
    reader.beginObject()
    var productId: String? = null
    var desiredShipDate: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productId = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("productId", "product_id", reader)
        1 -> desiredShipDate = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("desiredShipDate", "desired_ship_date", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"product_id":"7"} ends the loop with desiredShipDate still null, so
    // missingProperty is thrown for desired_ship_date.
    return ProductShippingDepartureDate(
        productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
        desiredShipDate = desiredShipDate ?:
                throw Util.missingProperty("desiredShipDate","desired_ship_date",reader)
    )
  }

  override fun toJson(writer: JsonWriter2, value: ProductShippingDepartureDate?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_id")
    stringAdapter.toJson(writer, value.productId)
    writer.name("desired_ship_date")
    stringAdapter.toJson(writer, value.desiredShipDate)
    writer.endObject()
  }

  /**
   * 50 is the exact length: 21 for the prefix, 28 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("ProductShippingDepartureDate").append(')')
  }
}
