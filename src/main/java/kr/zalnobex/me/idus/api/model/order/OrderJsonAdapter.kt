/*
 * Converts Order to and from a JSON object with Moshi's streaming reader and writer. The
 * constructor fetches one adapter each for strings, longs, booleans and lists of OrderData, and
 * the items list passes every element to the OrderData adapter that Moshi looks up. Reading maps
 * each key through a fixed name table to a local variable, skips unknown keys and builds Order
 * from the nine values by position. Writing emits the same nine keys in table order, reading
 * orderListTypeStr for "type" and couponIssueDate for "execute_label".
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OrderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Order>() {
  val options: JsonReader.Options = JsonReader.Options.of("order_number", "order_datetime",
      "order_datetime_label", "price", "price_label", "is_address_changeable", "items", "type",
      "execute_label")

  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "orderNumber")

  /**
   * price is decoded as a Long here, while OrderData prices are Int, so an order total may exceed
   * Int range.
   */
  val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "price")

  /**
   * The boxed Boolean type lets is_address_changeable be JSON null, which leaves
   * isChangeableAddress null rather than false.
   */
  val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isChangeableAddress")

  /**
   * Each element of items is decoded by whatever adapter Moshi holds for OrderData, so unknown
   * keys inside an item are skipped there, not here.
   */
  val itemsAdapter: JsonAdapter<List<OrderData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderData::class.java), emptySet(),
          "items")

  override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Order)") }
  override fun fromJson(reader: JsonReader): Order {
    var orderNumber: String? = null
    var orderDatetime: String? = null
    var orderDatetimeLabel: String? = null
    var price: Long? = null
    var priceLabel: String? = null
    var isChangeableAddress: Boolean? = null
    var items: List<OrderData>? = null
    var type: String? = null
    var executeLabel: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> orderNumber = stringAdapter.fromJson(reader)
        1 -> orderDatetime = stringAdapter.fromJson(reader)
        2 -> orderDatetimeLabel = stringAdapter.fromJson(reader)
        3 -> price = longAdapter.fromJson(reader)
        4 -> priceLabel = stringAdapter.fromJson(reader)
        5 -> isChangeableAddress = booleanAdapter.fromJson(reader)
        6 -> items = itemsAdapter.fromJson(reader)
        // The "type" text is kept as a raw string; this adapter does not check it against any set
        // of values.
        7 -> type = stringAdapter.fromJson(reader)
        8 -> executeLabel = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The nine values are passed by position, so this list must follow the parameter order of
    // Order's constructor.
    return Order(
        orderNumber,
        orderDatetime,
        orderDatetimeLabel,
        price,
        priceLabel,
        isChangeableAddress,
        items,
        type,
        executeLabel
    )
  }

  override fun toJson(writer: JsonWriter, value: Order?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order_number")
    stringAdapter.toJson(writer, value.orderNumber)
    writer.name("order_datetime")
    stringAdapter.toJson(writer, value.orderDatetime)
    writer.name("order_datetime_label")
    stringAdapter.toJson(writer, value.orderDatetimeLabel)
    writer.name("price")
    longAdapter.toJson(writer, value.price)
    writer.name("price_label")
    stringAdapter.toJson(writer, value.priceLabel)
    writer.name("is_address_changeable")
    booleanAdapter.toJson(writer, value.isChangeableAddress)
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.name("type")
    // The "type" key is filled from the orderListTypeStr property.
    stringAdapter.toJson(writer, value.orderListTypeStr)
    writer.name("execute_label")
    // The "execute_label" key is filled from the couponIssueDate property.
    stringAdapter.toJson(writer, value.couponIssueDate)
    writer.endObject()
  }
}
