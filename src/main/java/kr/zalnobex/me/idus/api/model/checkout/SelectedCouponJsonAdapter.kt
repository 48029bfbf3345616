/*
 * Maps SelectedCoupon to and from a JSON object with three keys, sharing one String adapter
 * between coupon_id and coupon_user_id and using a boxed Double adapter for discount_price.
 * fromJson tolerates missing, repeated and unknown keys, and toJson always writes all three keys
 * in the order of options.
 */
package kr.zalnobex.me.idus.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class SelectedCouponJsonAdapter(moshi: Moshi) : JsonAdapter<SelectedCoupon>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "coupon_id",
      "coupon_user_id",
      "discount_price")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "priceDiscount")

  override fun fromJson(reader: JsonReader): SelectedCoupon {
    var id: String? = null
    var couponUserId: String? = null
    var priceDiscount: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both string keys use the same adapter, so swapping indices 0 and 1 in options would
        // silently swap id and couponUserId.
        0 -> id = stringAdapter.fromJson(reader)
        1 -> couponUserId = stringAdapter.fromJson(reader)
        // discount_price is read into priceDiscount, and a missing key leaves it null rather than
        // zero.
        2 -> priceDiscount = doubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SelectedCoupon(
        id = id,
        couponUserId = couponUserId,
        priceDiscount = priceDiscount
    )
  }

  override fun toJson(writer: JsonWriter, value: SelectedCoupon?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coupon_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("coupon_user_id")
    stringAdapter.toJson(writer, value.couponUserId)
    writer.name("discount_price")
    doubleAdapter.toJson(writer, value.priceDiscount)
    writer.endObject()
  }

  /**
   * 36 is the length of the built text: 21 for the prefix, 14 for SelectedCoupon and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("SelectedCoupon").append(')')
  }
}
