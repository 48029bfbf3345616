/*
 * Converts OrderRefundProduct to and from JSON using four delegate adapters from Moshi, one per
 * value type, with the String adapter reused for the six string fields. fromJson matches each key
 * to its position in options, stores the value in a local, skips unknown keys and builds the
 * object once the JSON object ends. toJson writes all ten keys in the options order.
 */
package kr.zalnobex.me.idus.api.model.order.refund

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelBadge

import un.l_2

class OrderRefundProductJsonAdapter(
    moshi: Moshi
  ) : JsonAdapter<OrderRefundProduct>() {
  /**
   * Each key's index here is the number its when branch below tests, from 0 for order_item_uuid to
   * 9 for product_count.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order_item_uuid", "status",
      "order_prepare_status", "badge", "product_uuid", "product_name", "product_image_url",
      "artist_name", "product_price", "product_count")

  /**
   * Shared by all six string fields, not only orderItemUuid.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "orderItemUuid")

  private val nullableOrderCancelBadgeAdapter: JsonAdapter<OrderCancelBadge?> =
      moshi.adapter(OrderCancelBadge::class.java, emptySet(), "badge")

  /**
   * javaObjectType here and below selects boxed Double and Integer, so a null price or count stays
   * null instead of needing a primitive.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "productPrice")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "productCount")

  /**
   * Every local starts null, so any key missing from the input yields a null property. No field is
   * required, and an object with no known keys still builds.
   */
  override fun fromJson(reader: JsonReader): OrderRefundProduct {
    var orderItemUuid: String? = null
    var status: String? = null
    var orderPrepareStatus: String? = null
    var badge: OrderCancelBadge? = null
    var productUuid: String? = null
    var productName: String? = null
    var productImageUrl: String? = null
    var artistName: String? = null
    var productPrice: Double? = null
    var productCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"product_count": 2, "color": "red"} gives index 9 for product_count, which is
      // stored as 2, and -1 for color, which is skipped together with its value.
      when (reader.selectName(options)) {
        0 -> orderItemUuid = nullableStringAdapter.fromJson(reader)
        1 -> status = nullableStringAdapter.fromJson(reader)
        2 -> orderPrepareStatus = nullableStringAdapter.fromJson(reader)
        3 -> badge = nullableOrderCancelBadgeAdapter.fromJson(reader)
        4 -> productUuid = nullableStringAdapter.fromJson(reader)
        5 -> productName = nullableStringAdapter.fromJson(reader)
        6 -> productImageUrl = nullableStringAdapter.fromJson(reader)
        7 -> artistName = nullableStringAdapter.fromJson(reader)
        8 -> productPrice = nullableDoubleAdapter.fromJson(reader)
        9 -> productCount = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderRefundProduct(
        orderItemUuid = orderItemUuid,
        status = status,
        orderPrepareStatus = orderPrepareStatus,
        badge = badge,
        productUuid = productUuid,
        productName = productName,
        productImageUrl = productImageUrl,
        artistName = artistName,
        productPrice = productPrice,
        productCount = productCount
    )
  }

  /**
   * Throws for a null value. Otherwise it writes every key and hands null fields to the adapters.
   */
  override fun toJson(writer: l_2, value_: OrderRefundProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order_item_uuid")
    nullableStringAdapter.toJson(writer, value_.orderItemUuid)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("order_prepare_status")
    nullableStringAdapter.toJson(writer, value_.orderPrepareStatus)
    writer.name("badge")
    nullableOrderCancelBadgeAdapter.toJson(writer, value_.badge)
    writer.name("product_uuid")
    nullableStringAdapter.toJson(writer, value_.productUuid)
    writer.name("product_name")
    nullableStringAdapter.toJson(writer, value_.productName)
    writer.name("product_image_url")
    nullableStringAdapter.toJson(writer, value_.productImageUrl)
    writer.name("artist_name")
    nullableStringAdapter.toJson(writer, value_.artistName)
    writer.name("product_price")
    nullableDoubleAdapter.toJson(writer, value_.productPrice)
    writer.name("product_count")
    nullableIntAdapter.toJson(writer, value_.productCount)
    writer.endObject()
  }

  /**
   * 40 is the exact result length: 21 + 18 + 1 characters.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("OrderRefundProduct").append(')')
  }
}
