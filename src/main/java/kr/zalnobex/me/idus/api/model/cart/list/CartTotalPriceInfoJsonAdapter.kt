/*
 * Maps the cart payment summary JSON object to CartTotalPriceInfo and back; all nine values are
 * Long amounts. A single Long delegate from Moshi reads and writes every field, so fromJson and
 * toJson differ only in key names. Reading walks the object once, fills nullable locals by key
 * index and ignores unknown keys. Writing emits all nine keys in table order.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import moshi.JsonWriter

@Suppress("unused")
class CartTotalPriceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CartTotalPriceInfo>() {
  /**
   * selectName returns a key's position in this table, which matches the when branches. For
   * example, "payment_price" is 6 and sets paymentPrice.
   */
  private val options = Options.of(
      "total_price", "discount_amount", "final_price", "delivery_charge",
      "discount_delivery_charge", "final_delivery_charge", "payment_price",
      "vip_discount_delivery_charge", "validation_total_price"
  )
  /**
   * The boxed Long type supports nullable amounts; this adapter is reused for all nine keys
   * despite its totalPrice label.
   */
  private val longAdapter =
      moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "totalPrice")

  override fun fromJson(reader: JsonReader): CartTotalPriceInfo? {
    reader.beginObject()
    // Each amount defaults to null, so an absent key yields a null field rather than zero.
    var totalPrice: Long? = null
    var discountAmount: Long? = null
    var finalPrice: Long? = null
    var deliveryCharge: Long? = null
    var discountDeliveryCharge: Long? = null
    var finalDeliveryCharge: Long? = null
    var paymentPrice: Long? = null
    var vipDiscountDeliveryCharge: Long? = null
    var validationTotalPrice: Long? = null
    while (reader.hasNext()) {
      // If a key appears twice, the later value replaces the earlier one.
      when (reader.selectName(this.options)) {
        0 -> totalPrice = this.longAdapter.fromJson(reader)
        1 -> discountAmount = this.longAdapter.fromJson(reader)
        2 -> finalPrice = this.longAdapter.fromJson(reader)
        3 -> deliveryCharge = this.longAdapter.fromJson(reader)
        4 -> discountDeliveryCharge = this.longAdapter.fromJson(reader)
        5 -> finalDeliveryCharge = this.longAdapter.fromJson(reader)
        6 -> paymentPrice = this.longAdapter.fromJson(reader)
        7 -> vipDiscountDeliveryCharge = this.longAdapter.fromJson(reader)
        8 -> validationTotalPrice = this.longAdapter.fromJson(reader)
        -1 -> {
          // Both the name and the value must be skipped because selectName leaves an unmatched
          // name unconsumed.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The positional arguments follow the same order as the options table and the class's
    // properties.
    return CartTotalPriceInfo(
        totalPrice, discountAmount, finalPrice,
        deliveryCharge, discountDeliveryCharge,
        finalDeliveryCharge, paymentPrice,
        vipDiscountDeliveryCharge,
        validationTotalPrice
    )
  }

  override fun toJson(writer: JsonWriter, cartTotalPriceInfo: CartTotalPriceInfo?) {
    // Writing a null summary fails at once; the message points to nullSafe for nullable values.
    if (cartTotalPriceInfo == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Key order and spelling mirror the options table, so fromJson can read this output back.
    writer.name("total_price")
    this.longAdapter.toJson(writer, cartTotalPriceInfo.totalPrice)
    writer.name("discount_amount")
    this.longAdapter.toJson(writer, cartTotalPriceInfo.discountAmount)
    writer.name("final_price")
    this.longAdapter.toJson(writer, cartTotalPriceInfo.finalPrice)
    writer.name("delivery_charge")
    this.longAdapter.toJson(writer, cartTotalPriceInfo.deliveryCharge)
    writer.name("discount_delivery_charge")
    this.longAdapter.toJson(writer, cartTotalPriceInfo.discountDeliveryCharge)
    writer.name("final_delivery_charge")
    this.longAdapter.toJson(writer, cartTotalPriceInfo.finalDeliveryCharge)
    writer.name("payment_price")
    this.longAdapter.toJson(writer, cartTotalPriceInfo.paymentPrice)
    writer.name("vip_discount_delivery_charge")
    this.longAdapter.toJson(writer, cartTotalPriceInfo.vipDiscountDeliveryCharge)
    writer.name("validation_total_price")
    this.longAdapter.toJson(writer, cartTotalPriceInfo.validationTotalPrice)
    writer.endObject()
  }

  /**
   * Returns a fixed descriptive label for the adapter, built with a builder sized to the label's
   * length.
   */
  override fun toString() = "GeneratedJsonAdapter(CartTotalPriceInfo)".length.let { capacity ->
    StringBuilder(capacity).append("GeneratedJsonAdapter(CartTotalPriceInfo)")
  }.toString()
}
