package kr.jalveren.clazz.online.client.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import jsonutil.Util

/**
 * One adapter per distinct type: Int, String and nullable Double adapters are shared across
 * several fields.
 */
public class CouponJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Coupon>() {
  /**
   * Order fixes the when indices in fromJson; inserting a key shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "max_discount",
      "requirement", "coupon_user_id", "to_date", "is_available", "price_discount", "price", "rate")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Shared by max_discount, requirement and price, which are all nullable doubles.
   */
  private val maxDiscountAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "maxDiscount")

  private val isAvailableAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isAvailable")

  /**
   * Primitive Double type, so null is not accepted for price_discount.
   */
  private val priceDiscountAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.java, emptySet(), "priceDiscount")

  /**
   * Boxed Float type, so rate may be null.
   */
  private val rateAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "rate")

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Coupon").append(')') }

  /**
   * Missing or null values for required fields throw; optional doubles and rate stay null when
   * absent.
   */
  public override fun fromJson(reader: JsonReader): Coupon {
    reader.c()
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
    while (reader.q()) {
      when (reader.E(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.K()
          reader.L()
        }
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.n("id", "id", reader)
        }
        1 -> {
          title = titleAdapter.fromJson(reader) ?: throw Util.n("title", "title", reader)
        }
        2 -> {
          maxDiscount = maxDiscountAdapter.fromJson(reader)
        }
        3 -> {
          // Reuses the nullable Double adapter, so a null requirement is accepted.
          requirement = maxDiscountAdapter.fromJson(reader)
        }
        4 -> {
          // couponUserId shares the Int adapter with id, but its error names its own property and
          // key.
          couponUserId = idAdapter.fromJson(reader) ?: throw Util.n("couponUserId",
              "coupon_user_id", reader)
        }
        5 -> {
          toDate = titleAdapter.fromJson(reader) ?: throw Util.n("toDate", "to_date", reader)
        }
        6 -> {
          isAvailable = isAvailableAdapter.fromJson(reader) ?: throw Util.n("isAvailable",
              "is_available", reader)
        }
        7 -> {
          priceDiscount = priceDiscountAdapter.fromJson(reader) ?: throw Util.n("priceDiscount",
              "price_discount", reader)
        }
        8 -> {
          // price uses the nullable Double adapter, unlike price_discount.
          price = maxDiscountAdapter.fromJson(reader)
        }
        9 -> {
          rate = rateAdapter.fromJson(reader)
        }
      }
    }
    // Closes the object first; missing required fields are reported afterwards.
    reader.h()
    return Coupon(
        id = id ?: throw Util.h("id", "id", reader),
        title = title ?: throw Util.h("title", "title", reader),
        maxDiscount = maxDiscount,
        requirement = requirement,
        couponUserId = couponUserId ?: throw Util.h("couponUserId", "coupon_user_id",
            reader),
        toDate = toDate ?: throw Util.h("toDate", "to_date", reader),
        isAvailable = isAvailable ?: throw Util.h("isAvailable", "is_available", reader),
        priceDiscount = priceDiscount ?: throw Util.h("priceDiscount", "price_discount", reader),
        price = price,
        rate = rate
    )
  }

  /**
   * Writes every field, including null optional ones.
   */
  public override fun toJson(writer: JsonWriter, value_: Coupon?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.r("id")
    idAdapter.toJson(writer, value_.id)
    writer.r("title")
    titleAdapter.toJson(writer, value_.title)
    writer.r("max_discount")
    maxDiscountAdapter.toJson(writer, value_.maxDiscount)
    writer.r("requirement")
    maxDiscountAdapter.toJson(writer, value_.requirement)
    writer.r("coupon_user_id")
    idAdapter.toJson(writer, value_.couponUserId)
    writer.r("to_date")
    titleAdapter.toJson(writer, value_.toDate)
    writer.r("is_available")
    isAvailableAdapter.toJson(writer, value_.isAvailable)
    writer.r("price_discount")
    priceDiscountAdapter.toJson(writer, value_.priceDiscount)
    writer.r("price")
    maxDiscountAdapter.toJson(writer, value_.price)
    writer.r("rate")
    rateAdapter.toJson(writer, value_.rate)
    writer.n()
  }
}
