/*
 * Converts OrderInfo to and from a JSON object with four optional string keys, all read and
 * written through one shared String adapter. fromJson keeps each value in a local until the object
 * ends and then passes all four to the constructor. So the defaults declared for orderNumber and
 * orderItemId are not used here, and an absent key becomes null either way. toJson names all four
 * keys in the same fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.gift

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GENERATED CODE by Moshi Kotlin codegen.
 */
class OrderInfoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderInfo>() {
  /**
   * Indices 0 to 3 map to uuid, o_orderhowtopay, o_ordernumber and o_orderitemid, matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "o_orderhowtopay", "o_ordernumber", "o_orderitemid")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  override fun fromJson(reader: JsonReader): OrderInfo? {
    var uuid: String? = null
    var orderHowToPay: String? = null
    var orderNumber: String? = null
    var orderItemId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader)
        1 -> orderHowToPay = stringAdapter.fromJson(reader)
        2 -> orderNumber = stringAdapter.fromJson(reader)
        3 -> orderItemId = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderInfo(
        uuid = uuid,
        orderHowToPay = orderHowToPay,
        orderNumber = orderNumber,
        orderItemId = orderItemId
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("o_orderhowtopay")
    stringAdapter.toJson(writer, value.orderHowToPay)
    writer.name("o_ordernumber")
    stringAdapter.toJson(writer, value.orderNumber)
    writer.name("o_orderitemid")
    stringAdapter.toJson(writer, value.orderItemId)
    writer.endObject()
  }

  /**
   * Capacity 31 = 21 + 9 + 1, the length of the returned text.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("OrderInfo").append(')') }
}
