/*
 * Converts ShippingAddress to and from a flat JSON object with snake_case keys. fromJson walks the
 * object once, routes each known key by its index in options into a local and skips unknown keys.
 * It builds the address at the end, so omitted keys become null and a repeated key keeps its last
 * value. toJson writes all ten keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.shipping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class ShippingAddressJsonAdapter(moshi: Moshi) : JsonAdapter<ShippingAddress>() {
  /**
   * The when in fromJson depends on these positions: 0 to 7 are strings, and 8 and 9 are the two
   * flags.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "delivery_name",
      "alias", "phone","postal_code","address","address_detail","display_address","is_default",
      "is_remote")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")
  /**
   * javaObjectType asks for the boxed java.lang.Boolean, so a JSON null reads as null rather than
   * needing a primitive value.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "isDefault")

  override fun fromJson(reader: JsonReader): ShippingAddress {
    var id: String? = null
    var deliveryName: String? = null
    var alias: String? = null
    var phone: String? = null
    var postalCode: String? = null
    var address: String? = null
    var addressDetail: String? = null
    var displayAddress: String? = null
    var isDefault: Boolean? = null
    var isRemote: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> deliveryName = stringAdapter.fromJson(reader)
        2 -> alias = stringAdapter.fromJson(reader)
        3 -> phone = stringAdapter.fromJson(reader)
        4 -> postalCode = stringAdapter.fromJson(reader)
        5 -> address = stringAdapter.fromJson(reader)
        6 -> addressDetail = stringAdapter.fromJson(reader)
        7 -> displayAddress = stringAdapter.fromJson(reader)
        8 -> isDefault = booleanAdapter.fromJson(reader)
        9 -> isRemote = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction waits until endObject, so a malformed or truncated object throws before any
    // ShippingAddress exists.
    return ShippingAddress(
        addressId = id,
        deliveryName = deliveryName,
        alias = alias,
        phone = phone,
        postalCode = postalCode,
        address = address,
        addressDetail = addressDetail,
        displayAddress = displayAddress,
        isDefault = isDefault,
        isRemote = isRemote
    )
  }

  /**
   * Flags also go through the boxed adapter, so a null isDefault or isRemote is passed on as null
   * rather than turned into false.
   */
  override fun toJson(writer: JsonWriter, value_: ShippingAddress?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.addressId)
    writer.name("delivery_name")
    stringAdapter.toJson(writer, value_.deliveryName)
    writer.name("alias")
    stringAdapter.toJson(writer, value_.alias)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("postal_code")
    stringAdapter.toJson(writer, value_.postalCode)
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("address_detail")
    stringAdapter.toJson(writer, value_.addressDetail)
    writer.name("display_address")
    stringAdapter.toJson(writer, value_.displayAddress)
    writer.name("is_default")
    booleanAdapter.toJson(writer, value_.isDefault)
    writer.name("is_remote")
    booleanAdapter.toJson(writer, value_.isRemote)
    writer.endObject()
  }

  /**
   * 37 is the exact length of GeneratedJsonAdapter(ShippingAddress): 21 + 15 + 1.
   */
  override fun toString(): String =
      buildString(37) {
    append("GeneratedJsonAdapter(").append("ShippingAddress").append(')')
  }
}
