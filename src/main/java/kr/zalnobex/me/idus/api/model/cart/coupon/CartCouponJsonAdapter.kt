/*
 * Moshi adapter that turns a coupon JSON object into CartCoupon and writes it back with the same
 * twelve snake_case keys. Four shared adapters cover the field types: strings, boxed Ints, boxed
 * Doubles and a list of strings, each built once per adapter instance. fromJson fills local
 * variables as keys arrive in any order and skips unrecognised ones, then builds the coupon.
 * Because no field is required, an empty object {} yields a coupon whose fields are all null.
 */
package kr.zalnobex.me.idus.api.model.cart.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types

@Suppress(
  "DEPRECATION",
  "UNCHECKED_CAST",
  "ArrayInDataClass",
  "RedundantVisibilityModifier"
)
class CartCouponJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CartCoupon>() {
  /**
   * Branch numbers in fromJson are positions in this list: coupon_id is 0 and product_items is 11.
   * Adding a key means appending it here and adding a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coupon_id",
      "coupon_user_id", "title", "discount_type", "max_discount", "requirement",
      "discount", "price_discount", "from_date", "to_date", "is_available",
      "product_items")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "couponId")

  /**
   * A boxed Int lets discount_type and is_available accept JSON null; a non-integer number such as
   * 1.5 makes the read fail.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "discountType")

  /**
   * The four amount fields are Doubles, so an integer JSON value such as 3000 is read as 3000.0.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "maxDiscount")

  /**
   * Built from a parameterized List<String> type so that each element is read as a string; a JSON
   * null for the whole list stays null.
   */
  private val listAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "productUuids")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CartCoupon").append(')') }

  override fun fromJson(reader: JsonReader): CartCoupon {
    reader.beginObject()
    var couponId: String? = null
    var couponUserId: String? = null
    var title: String? = null
    var discountType: Int? = null
    var maxDiscount: Double? = null
    var requirement: Double? = null
    var discount: Double? = null
    var priceDiscount: Double? = null
    var fromDate: String? = null
    var toDate: String? = null
    var isAvailable: Int? = null
    var productUuids: List<String>? = null
    // A duplicated key overwrites the value read earlier, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      0 -> couponId = stringAdapter.fromJson(reader)
      1 -> couponUserId = stringAdapter.fromJson(reader)
      2 -> title = stringAdapter.fromJson(reader)
      3 -> discountType = integerAdapter.fromJson(reader)
      4 -> maxDiscount = doubleAdapter.fromJson(reader)
      5 -> requirement = doubleAdapter.fromJson(reader)
      6 -> discount = doubleAdapter.fromJson(reader)
      7 -> priceDiscount = doubleAdapter.fromJson(reader)
      8 -> fromDate = stringAdapter.fromJson(reader)
      9 -> toDate = stringAdapter.fromJson(reader)
      10 -> isAvailable = integerAdapter.fromJson(reader)
      11 -> productUuids = listAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return CartCoupon(
        couponId = couponId,
        couponUserId = couponUserId,
        title = title,
        discountType = discountType,
        maxDiscount = maxDiscount,
        requirement = requirement,
        discount = discount,
        priceDiscount = priceDiscount,
        fromDate = fromDate,
        toDate = toDate,
        isAvailable = isAvailable,
        productUuids = productUuids
        )
  }

  /**
   * Keys are written in the same order as options whatever the input order was, and every key name
   * is written even when its value is null.
   */
  override fun toJson(writer: JsonWriter2, value: CartCoupon?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coupon_id")
    stringAdapter.toJson(writer, value.couponId)
    writer.name("coupon_user_id")
    stringAdapter.toJson(writer, value.couponUserId)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("discount_type")
    integerAdapter.toJson(writer, value.discountType)
    writer.name("max_discount")
    doubleAdapter.toJson(writer, value.maxDiscount)
    writer.name("requirement")
    doubleAdapter.toJson(writer, value.requirement)
    writer.name("discount")
    doubleAdapter.toJson(writer, value.discount)
    writer.name("price_discount")
    doubleAdapter.toJson(writer, value.priceDiscount)
    writer.name("from_date")
    stringAdapter.toJson(writer, value.fromDate)
    writer.name("to_date")
    stringAdapter.toJson(writer, value.toDate)
    writer.name("is_available")
    integerAdapter.toJson(writer, value.isAvailable)
    writer.name("product_items")
    listAdapter.toJson(writer, value.productUuids)
    writer.endObject()
  }
}
