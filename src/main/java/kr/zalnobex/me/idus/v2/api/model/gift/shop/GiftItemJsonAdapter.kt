/*
 * Reads and writes GiftItem as a JSON object for Moshi, handing each field to an adapter for its
 * type: String, Taker, boxed Long and ObviRia. fromJson gathers values in locals as keys arrive in
 * any order and constructs the GiftItem only after endObject. toJson emits all four keys in a
 * fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.gift.ObviRia
import kr.zalnobex.me.idus.api.model.gift.Taker

class GiftItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GiftItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("order_number", "taker",
      "gift_count", "main_gift")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "orderNumber")

  private val takerAdapter: JsonAdapter<Taker?> = moshi.adapter(Taker::class.java, emptySet(),
      "receiver")

  /**
   * javaObjectType selects the boxed java.lang.Long rather than the primitive long, so the
   * adapter's type can hold null for gift_count.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "giftCount")

  private val productAdapter: JsonAdapter<ObviRia?> = moshi.adapter(ObviRia::class.java,
      emptySet(), "product")

  /**
   * Capacity 30 equals 21 characters of the prefix plus 8 of GiftItem plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("GiftItem").append(')')
    }

  override fun fromJson(reader: JsonReader): GiftItem {
    reader.beginObject()
    var orderNumber: String? = null
    var receiver: Taker? = null
    var giftCount: Long? = null
    var product: ObviRia? = null
    while (reader.hasNext()) {
      // Branch numbers follow the order in options: order_number 0, taker 1, gift_count 2,
      // main_gift 3. Unknown keys give -1 and are skipped with their values, and a duplicate key
      // keeps the last value read.
      when (reader.selectName(options)) {
        0 -> orderNumber = stringAdapter.fromJson(reader)
        1 -> receiver = takerAdapter.fromJson(reader)
        2 -> giftCount = longAdapter.fromJson(reader)
        3 -> product = productAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GiftItem(
        orderNumber = orderNumber,
        receiver = receiver,
        giftCount = giftCount,
        product = product
    )
  }

  override fun toJson(writer: JsonWriter, value: GiftItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order_number")
    stringAdapter.toJson(writer, value.orderNumber)
    writer.name("taker")
    takerAdapter.toJson(writer, value.receiver)
    writer.name("gift_count")
    longAdapter.toJson(writer, value.giftCount)
    writer.name("main_gift")
    productAdapter.toJson(writer, value.product)
    writer.endObject()
  }
}
