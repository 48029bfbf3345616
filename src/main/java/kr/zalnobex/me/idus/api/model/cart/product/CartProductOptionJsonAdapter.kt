/*
 * Converts CartProductOption to and from a JSON object whose six snake_case keys map one-to-one
 * onto its properties. fromJson scans the object key by key, stores each decoded value in a local
 * and builds the object once the object closes. toJson passes every property, null or not, to its
 * adapter in a fixed key order. Three adapters taken from the Moshi instance at construction are
 * each reused for every property of the same type.
 */
package kr.zalnobex.me.idus.api.model.cart.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class CartProductOptionJsonAdapter(moshi: Moshi) :
  JsonAdapter<CartProductOption>() {
  /**
   * selectName returns the position in this list, 0 for option_md5 through 5 for
   * is_changed_option, or -1 for any other key, and the when branches depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("option_md5", "option_txt", "option_item_count", "option_price", "total_price", "is_changed_option")

  /**
   * Also used for optionTxt, just as the Int and Double adapters also serve isChangedOption and
   * totalPrice, because only the value type matters.
   */
  private val optionIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "optionId")

  private val optionItemCountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "optionItemCount")

  private val optionPriceAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "optionPrice")

  override fun fromJson(reader: JsonReader): CartProductOption {
    reader.beginObject()
    var optionId: String? = null
    var optionTxt: String? = null
    var optionItemCount: Int? = null
    var optionPrice: Double? = null
    var totalPrice: Double? = null
    var isChangedOption: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> optionId = optionIdAdapter.fromJson(reader)
        1 -> optionTxt = optionIdAdapter.fromJson(reader)
        2 -> optionItemCount = optionItemCountAdapter.fromJson(reader)
        3 -> optionPrice = optionPriceAdapter.fromJson(reader)
        4 -> totalPrice = optionPriceAdapter.fromJson(reader)
        5 -> isChangedOption = optionItemCountAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There is no missing-property check here, so a key that never appeared leaves its property
    // null.
    return CartProductOption(
        optionId = optionId,
        optionTxt = optionTxt,
        optionItemCount = optionItemCount,
        optionPrice = optionPrice,
        totalPrice = totalPrice,
        isChangedOption = isChangedOption
    )
  }

  override fun toJson(writer: JsonWriter2, value: CartProductOption?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("option_md5")
    optionIdAdapter.toJson(writer, value.optionId)
    writer.name("option_txt")
    optionIdAdapter.toJson(writer, value.optionTxt)
    writer.name("option_item_count")
    optionItemCountAdapter.toJson(writer, value.optionItemCount)
    writer.name("option_price")
    optionPriceAdapter.toJson(writer, value.optionPrice)
    writer.name("total_price")
    optionPriceAdapter.toJson(writer, value.totalPrice)
    writer.name("is_changed_option")
    optionItemCountAdapter.toJson(writer, value.isChangedOption)
    writer.endObject()
  }

  /**
   * A capacity of 39 is the exact length: 21 characters for "GeneratedJsonAdapter(", 17 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CartProductOption").append(')')
  }
}
