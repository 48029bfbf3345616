/*
 * Converts Coupon to and from a JSON object with eleven keys, sharing three delegate adapters:
 * strings for id, title, coupon_user_id, to_date and vip_nudging_message, ints for discount_type
 * and is_available, and doubles for the four amount fields. fromJson collects values into locals
 * and calls the constructor once, which is also where discountType gets derived.
 */
package kr.zalnobex.me.idus.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import un.JsonWriter

class CouponJsonAdapter(moshi: Moshi) : JsonAdapter<Coupon>() {
    /**
     * selectName returns the position in this list, 0 to 10, which the when in fromJson relies on;
     * adding a key means adding it here and a matching branch.
     */
    private val options: Options = Options.of(
      "id",
      "title",
      "discount_type",
      "discount",
      "max_discount",
      "requirement",
      "coupon_user_id",
      "to_date",
      "is_available",
      "price_discount",
      "vip_nudging_message"
    )
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "discountTypeInt")
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "discount")

    override fun fromJson(reader: JsonReader): Coupon {
      var id: String? = null
      var title: String? = null
      var discountTypeInt: Int? = null
      var discount: Double? = null
      var maxDiscount: Double? = null
      var requirement: Double? = null
      var couponUserId: String? = null
      var toDate: String? = null
      var isAvailable: Int? = null
      var priceDiscount: Double? = null
      var vipDeliveryFeeMessage: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> id = stringAdapter.fromJson(reader)
          1 -> title = stringAdapter.fromJson(reader)
          // The raw number is stored; mapping to DiscountType, including the PERCENTAGE fallback,
          // happens inside the Coupon constructor.
          2 -> discountTypeInt = intAdapter.fromJson(reader)
          3 -> discount = doubleAdapter.fromJson(reader)
          4 -> maxDiscount = doubleAdapter.fromJson(reader)
          5 -> requirement = doubleAdapter.fromJson(reader)
          6 -> couponUserId = stringAdapter.fromJson(reader)
          7 -> toDate = stringAdapter.fromJson(reader)
          8 -> isAvailable = intAdapter.fromJson(reader)
          9 -> priceDiscount = doubleAdapter.fromJson(reader)
          10 -> vipDeliveryFeeMessage = stringAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Any of the eleven keys missing from the input stays null; a missing discount_type then
      // yields index 0 in the derived discountType.
      return Coupon(id, title, discountTypeInt, discount, maxDiscount, requirement, couponUserId,
          toDate, isAvailable, priceDiscount, vipDeliveryFeeMessage)
    }

    override fun toJson(writer: JsonWriter, value: Coupon?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      stringAdapter.toJson(writer, value.id)
      writer.name("title")
      stringAdapter.toJson(writer, value.title)
      writer.name("discount_type")
      // Only the raw discountTypeInt is written, not the derived enum, so a value such as 99
      // survives a read-write round trip unchanged.
      intAdapter.toJson(writer, value.discountTypeInt)
      writer.name("discount")
      doubleAdapter.toJson(writer, value.discount)
      writer.name("max_discount")
      doubleAdapter.toJson(writer, value.maxDiscount)
      writer.name("requirement")
      doubleAdapter.toJson(writer, value.requirement)
      writer.name("coupon_user_id")
      stringAdapter.toJson(writer, value.couponUserId)
      writer.name("to_date")
      stringAdapter.toJson(writer, value.toDate)
      writer.name("is_available")
      intAdapter.toJson(writer, value.isAvailable)
      writer.name("price_discount")
      doubleAdapter.toJson(writer, value.priceDiscount)
      writer.name("vip_nudging_message")
      stringAdapter.toJson(writer, value.vipDeliveryFeeMessage)
      writer.endObject()
    }

    /**
     * Names only the adapter and its target type, never a coupon's contents.
     */
    override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Coupon").append(')')
    }
}
