/*
 * Converts UpdateShippingDepartureDateRequest to and from a JSON object with the required keys
 * artist_id and desired_ship_date. fromJson matches names against the options table by index and
 * keeps the values in nullable locals. A JSON null throws inside the loop, while an absent key
 * throws only after endObject, when the object is built. Extra keys are skipped. toJson emits both
 * keys in order and throws on a null value.
 */
package kr.zalnobex.me.idus.api.model.cart.shipping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import jsoninternal.Util

class UpdateShippingDepartureDateRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<UpdateShippingDepartureDateRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("artist_id", "desired_ship_date")

  /**
   * One String adapter handles both properties, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "artistId")

  override fun fromJson(reader: JsonReader): UpdateShippingDepartureDateRequest {
    reader.beginObject()
    var artistId: String? = null
    var desiredShipDate: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is artist_id and 1 is desired_ship_date, following their order in the options
        // table.
        0 -> artistId = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("artistId", "artist_id", reader)
        1 -> desiredShipDate = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("desiredShipDate", "desired_ship_date", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"desired_ship_date":"x","extra":1} skips extra, then fails here with
    // missingProperty for artist_id.
    return UpdateShippingDepartureDateRequest(
        artistId = artistId ?: throw Util.missingProperty("artistId", "artist_id", reader),
        desiredShipDate = desiredShipDate ?:
                throw Util.missingProperty("desiredShipDate","desired_ship_date",reader)
    )
  }

  override fun toJson(writer: JsonWriter2, value: UpdateShippingDepartureDateRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("artist_id")
    stringAdapter.toJson(writer, value.artistId)
    writer.name("desired_ship_date")
    stringAdapter.toJson(writer, value.desiredShipDate)
    writer.endObject()
  }

  /**
   * 56 is the exact length: 21 for the prefix, 34 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(56) {
    append("GeneratedJsonAdapter(").append("UpdateShippingDepartureDateRequest").append(')')
  }
}
