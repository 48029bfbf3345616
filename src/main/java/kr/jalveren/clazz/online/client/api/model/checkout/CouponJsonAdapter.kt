/*
 * Maps Coupon to and from a JSON object whose keys are listed in the options table. Six delegates
 * serve ten fields: the Int delegate covers id and coupon_user_id, the String delegate covers
 * title and to_date, and the nullable Double delegate covers max_discount, requirement and price.
 * fromJson rejects nulls for required fields as they are read and reports absent required fields
 * after the object closes. toJson writes all ten keys in table order.
 */
package kr.jalveren.clazz.online.client.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import jsonutil.Util

public class CouponJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Coupon>() {
  /**
   * Positions 0 to 9 must line up with the when branches in fromJson; a name moved here without
   * its branch would be decoded by the wrong delegate.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "max_discount",
      "requirement", "coupon_user_id", "to_date", "is_available", "price_discount", "price", "rate")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Boxed Double so that null is allowed; shared by max_discount, requirement and price.
   */
  private val maxDiscountAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "maxDiscount")

  private val isAvailableAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isAvailable")

  /**
   * Primitive Double for the required price_discount, unlike the boxed delegate above.
   */
  private val priceDiscountAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "priceDiscount")

  private val rateAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "rate")

  /**
   * Capacity 28: 21 prefix characters, 6 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Coupon").append(')') }

  /**
   * Example: a null for "rate" leaves rate null and reading continues. A null for "price_discount"
   * throws unexpectedNull naming priceDiscount and price_discount.
   */
  public override fun fromJson(reader: JsonReader): Coupon {
    reader.beginObject()
    var id: Int? = null
    var title: String? = null
    var maxDiscount: Double? = null
    var requirement: Double? = null
    var couponUserId: Int? = null
    var toDate: String? = null
    var isAvailable: Boolean? = null
    var priceDiscount: Double? = null
    var price: Double? = null
    var rate: Float? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        }
        2 -> {
          maxDiscount = maxDiscountAdapter.fromJson(reader)
        }
        3 -> {
          // requirement shares the nullable Double delegate, so a JSON null here is accepted.
          requirement = maxDiscountAdapter.fromJson(reader)
        }
        4 -> {
          // coupon_user_id reuses the Int delegate but reports its own names on null.
          couponUserId = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponUserId",
              "coupon_user_id", reader)
        }
        5 -> {
          toDate = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toDate", "to_date", reader)
        }
        6 -> {
          isAvailable = isAvailableAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAvailable",
              "is_available", reader)
        }
        7 -> {
          priceDiscount = priceDiscountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceDiscount",
              "price_discount", reader)
        }
        8 -> {
          price = maxDiscountAdapter.fromJson(reader)
        }
        9 -> {
          rate = rateAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Missing required keys are checked in argument order, so with both id and to_date absent the
    // error names id.
    return Coupon(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        maxDiscount = maxDiscount,
        requirement = requirement,
        couponUserId = couponUserId ?: throw Util.missingProperty("couponUserId", "coupon_user_id",
            reader),
        toDate = toDate ?: throw Util.missingProperty("toDate", "to_date", reader),
        isAvailable = isAvailable ?: throw Util.missingProperty("isAvailable", "is_available", reader),
        priceDiscount = priceDiscount ?: throw Util.missingProperty("priceDiscount", "price_discount", reader),
        price = price,
        rate = rate
    )
  }

  /**
   * Writes the ten keys in the table's order, nullable ones included; a null Coupon throws.
   */
  public override fun toJson(writer: JsonWriter, value_: Coupon?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("max_discount")
    maxDiscountAdapter.toJson(writer, value_.maxDiscount)
    writer.name("requirement")
    maxDiscountAdapter.toJson(writer, value_.requirement)
    writer.name("coupon_user_id")
    idAdapter.toJson(writer, value_.couponUserId)
    writer.name("to_date")
    titleAdapter.toJson(writer, value_.toDate)
    writer.name("is_available")
    isAvailableAdapter.toJson(writer, value_.isAvailable)
    writer.name("price_discount")
    priceDiscountAdapter.toJson(writer, value_.priceDiscount)
    writer.name("price")
    maxDiscountAdapter.toJson(writer, value_.price)
    writer.name("rate")
    rateAdapter.toJson(writer, value_.rate)
    writer.endObject()
  }
}
