/*
 * Maps a JSON coupon object with seven keys to and from CartCoupon. Scalar values go through
 * shared String and Boolean adapters, and the product list goes through a List<String> adapter.
 * The display object goes through the adapter Moshi supplies for CartCouponDisplay, so this
 * adapter hands nested parsing off rather than doing it itself. fromJson tolerates any key order
 * and unknown keys, and toJson writes all seven keys in options order.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types

internal class CartCouponJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CartCoupon>() {
  /**
   * The order here must match the when branches: "available_product_uuid_list" is index 5 and
   * "display" is index 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "coupon_user_id", "is_available",
      "is_selected", "is_best", "available_product_uuid_list", "display")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "couponId")

  /**
   * Serves is_available, is_selected and is_best alike.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAvailable")

  /**
   * Built from a parameterized List<String> type so that each array element is read as a String.
   */
  private val productUuidsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "productUuids")

  /**
   * Nested display objects are parsed by this delegate, so changes to the keys of
   * CartCouponDisplay are handled by its adapter, not here.
   */
  private val displayAdapter: JsonAdapter<CartCouponDisplay?> = moshi.adapter(CartCouponDisplay::class.java,
      emptySet(), "display")

  /**
   * A missing key leaves its field null. A repeated key overwrites the earlier one, so the last
   * occurrence wins.
   */
  override fun fromJson(reader: JsonReader): CartCoupon {
    var couponId: String? = null
    var couponUserId: String? = null
    var isAvailable: Boolean? = null
    var isSelected: Boolean? = null
    var isBest: Boolean? = null
    var productUuids: List<String>? = null
    var display: CartCouponDisplay? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> couponId = stringAdapter.fromJson(reader)
        1 -> couponUserId = stringAdapter.fromJson(reader)
        2 -> isAvailable = booleanAdapter.fromJson(reader)
        3 -> isSelected = booleanAdapter.fromJson(reader)
        4 -> isBest = booleanAdapter.fromJson(reader)
        5 -> productUuids = productUuidsAdapter.fromJson(reader)
        6 -> display = displayAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CartCoupon(
        couponId = couponId,
        couponUserId = couponUserId,
        isAvailable = isAvailable,
        isSelected = isSelected,
        isBest = isBest,
        productUuids = productUuids,
        display = display
    )
  }

  /**
   * Rejects a null coupon, and writes the product list and nested display through the same
   * delegates used for reading, so the key names stay the same in both directions.
   */
  override fun toJson(writer: JsonWriter2, value: CartCoupon?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.couponId)
    writer.name("coupon_user_id")
    stringAdapter.toJson(writer, value.couponUserId)
    writer.name("is_available")
    booleanAdapter.toJson(writer, value.isAvailable)
    writer.name("is_selected")
    booleanAdapter.toJson(writer, value.isSelected)
    writer.name("is_best")
    booleanAdapter.toJson(writer, value.isBest)
    writer.name("available_product_uuid_list")
    productUuidsAdapter.toJson(writer, value.productUuids)
    writer.name("display")
    displayAdapter.toJson(writer, value.display)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the model type.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CartCoupon").append(')') }
}
