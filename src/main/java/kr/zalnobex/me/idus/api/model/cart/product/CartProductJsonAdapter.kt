/*
 * Converts CartProduct to and from JSON for fifteen fields, all nullable. fromJson walks the
 * object once, maps each known key through options to one of four shared adapters, and stores the
 * value in a local. Keys that never appear stay null, and unknown keys are skipped. Because no
 * field has a default, the constructor is called directly with no mask or reflection. toJson
 * writes the fifteen constructor fields back under the same names and in the same order.
 */
package kr.zalnobex.me.idus.api.model.cart.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kotlin.collections.emptySet

import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.v2.api.model.cart.product.CartProductOption

public class CartProductJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CartProduct>() {
  /**
   * The index of each name is the branch number in fromJson's when, so adding or reordering a key
   * means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("shopping_bag_uuid",
      "category_uuid", "product_uuid", "product_name", "product_image", "product_item_count",
      "is_sale", "is_auth", "used_coupon", "option_items", "order_message", "is_shopping_bag",
      "is_removed", "desired_ship_date_type", "desired_ship_date_label")

  /**
   * Serves all seven string fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "productCartUuid")

  /**
   * Uses the boxed Int type so JSON null maps to null. Shared by productItemCount, isSale, isAuth
   * and isCart.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "productItemCount")

  /**
   * Shared by usedCoupon and isRemoved.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "usedCoupon")

  /**
   * Built from a parameterized List type, so each element is read through the adapter Moshi
   * provides for CartProductOption.
   */
  private val optionItemsAdapter: JsonAdapter<List<CartProductOption>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CartProductOption::class.java),
      emptySet(), "optionItems")

  override fun toString(): String = "GeneratedJsonAdapter(CartProduct)"

  override fun fromJson(reader: JsonReader): CartProduct {
    var productCartUuid: String? = null
    var categoryUuid: String? = null
    var productUuid: String? = null
    var productName: String? = null
    var productImage: String? = null
    var productItemCount: Int? = null
    var isSale: Int? = null
    var isAuth: Int? = null
    var usedCoupon: Boolean? = null
    var optionItems: List<CartProductOption>? = null
    var orderMessage: String? = null
    var isCart: Int? = null
    var isRemoved: Boolean? = null
    var shipDateTypeStr: String? = null
    var shipDateLabel: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each branch only fills its own local, so key order in the input does not matter, and a
      // repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          productCartUuid = stringAdapter.fromJson(reader)
        }
        1 -> {
          categoryUuid = stringAdapter.fromJson(reader)
        }
        2 -> {
          productUuid = stringAdapter.fromJson(reader)
        }
        3 -> {
          productName = stringAdapter.fromJson(reader)
        }
        4 -> {
          productImage = stringAdapter.fromJson(reader)
        }
        5 -> {
          productItemCount = integerAdapter.fromJson(reader)
        }
        6 -> {
          isSale = integerAdapter.fromJson(reader)
        }
        7 -> {
          isAuth = integerAdapter.fromJson(reader)
        }
        8 -> {
          usedCoupon = booleanAdapter.fromJson(reader)
        }
        9 -> {
          optionItems = optionItemsAdapter.fromJson(reader)
        }
        10 -> {
          orderMessage = stringAdapter.fromJson(reader)
        }
        11 -> {
          isCart = integerAdapter.fromJson(reader)
        }
        12 -> {
          isRemoved = booleanAdapter.fromJson(reader)
        }
        13 -> {
          // Kept as the raw string. CartProduct itself turns it into shipDateType, so an unknown
          // value still parses here.
          shipDateTypeStr = stringAdapter.fromJson(reader)
        }
        14 -> {
          shipDateLabel = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // shipDateType is not passed in; the constructor derives it from shipDateTypeStr.
    return CartProduct(
        productCartUuid = productCartUuid,
        categoryUuid = categoryUuid,
        productUuid = productUuid,
        productName = productName,
        productImage = productImage,
        productItemCount = productItemCount,
        isSale = isSale,
        isAuth = isAuth,
        usedCoupon = usedCoupon,
        optionItems = optionItems,
        orderMessage = orderMessage,
        isCart = isCart,
        isRemoved = isRemoved,
        shipDateTypeStr = shipDateTypeStr,
        shipDateLabel = shipDateLabel
    )
  }

  override fun toJson(writer: JsonWriter, value_: CartProduct?) {
    // Null instances are refused; wrap the adapter with nullSafe to write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shopping_bag_uuid")
    stringAdapter.toJson(writer, value_.productCartUuid)

    writer.name("category_uuid")
    stringAdapter.toJson(writer, value_.categoryUuid)

    writer.name("product_uuid")
    stringAdapter.toJson(writer, value_.productUuid)

    writer.name("product_name")
    stringAdapter.toJson(writer, value_.productName)

    writer.name("product_image")
    stringAdapter.toJson(writer, value_.productImage)

    writer.name("product_item_count")
    integerAdapter.toJson(writer, value_.productItemCount)

    writer.name("is_sale")
    integerAdapter.toJson(writer, value_.isSale)

    writer.name("is_auth")
    integerAdapter.toJson(writer, value_.isAuth)

    writer.name("used_coupon")
    booleanAdapter.toJson(writer, value_.usedCoupon)

    writer.name("option_items")
    optionItemsAdapter.toJson(writer, value_.optionItems)

    writer.name("order_message")
    stringAdapter.toJson(writer, value_.orderMessage)

    writer.name("is_shopping_bag")
    integerAdapter.toJson(writer, value_.isCart)

    writer.name("is_removed")
    booleanAdapter.toJson(writer, value_.isRemoved)

    // Only the raw string is written, and the derived shipDateType has no key. A round trip
    // therefore keeps whatever string was read, even one that mapped to UNASSIGNED.
    writer.name("desired_ship_date_type")
    stringAdapter.toJson(writer, value_.shipDateTypeStr)

    writer.name("desired_ship_date_label")
    stringAdapter.toJson(writer, value_.shipDateLabel)

    writer.endObject()
  }
}
