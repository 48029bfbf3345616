/*
 * Reads and writes GiftItem as a four-key JSON object, handing the nested Taker and ObviRia values
 * to adapters that Moshi supplies for those types. fromJson collects the values in locals while
 * looping over names and constructs the item after the object ends, and toJson emits every key in
 * the same fixed order.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.gift.ObviRia
import kr.zalnobex.me.idus.api.model.gift.Taker
import un.l_2

class GiftItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GiftItem>() {
  /**
   * selectName returns the position in this list, so case 1 is taker and case 3 is main_gift;
   * reordering the list without the cases would mix up the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order_number", "taker",
      "gift_count", "main_gift")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "orderNumber")

  private val takerAdapter: JsonAdapter<Taker?> = moshi.adapter(Taker::class.java, emptySet(),
      "receiver")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "giftCount")

  private val productAdapter: JsonAdapter<ObviRia?> = moshi.adapter(ObviRia::class.java,
      emptySet(), "product")

  override fun fromJson(reader: JsonReader): GiftItem {
    var orderNumber: String? = null
    var receiver: Taker? = null
    var giftCount: Long? = null
    var product: ObviRia? = null

    // Absent keys leave their field null, and a key seen twice keeps its last value.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> orderNumber = stringAdapter.fromJson(reader)
        1 -> receiver = takerAdapter.fromJson(reader)
        2 -> giftCount = longAdapter.fromJson(reader)
        3 -> product = productAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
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

  override fun toJson(writer: l_2, value: GiftItem?) {
    // A null item is rejected before the writer is touched, so no partial object is started.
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

  /**
   * The capacity 30 matches the result: 21 prefix characters, 8 for GiftItem and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(")
    append("GiftItem")
    append(')')
  }
}
