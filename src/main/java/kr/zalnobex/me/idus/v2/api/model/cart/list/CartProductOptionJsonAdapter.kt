/*
 * Converts CartProductOption to and from a JSON object of eight keys. Scalars go through shared
 * string, Int, Long and boolean adapters, display through the adapter Moshi returns for the
 * imported CartOptionDisplay type, and bundle_discount_label through a list adapter. fromJson
 * collects values into locals in any key order and builds the option after the object closes;
 * toJson writes all eight keys, nulls included, in the order of the key list.
 */
package kr.zalnobex.me.idus.v2.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.cart.list.CartOptionDisplay

internal class CartProductOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartProductOption>() {

  /**
   * Index in this list is the branch number in fromJson: md5 is 0, total_price 4 and
   * bundle_discount_label 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("md5", "text", "count",
      "option_price", "total_price", "is_changed", "display", "bundle_discount_label")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "optionId")

  /**
   * An Int adapter, so a count outside Int range, such as 3000000000, fails parsing.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "optionItemCount")

  /**
   * Shared by option_price and total_price; errors in either are reported under the name
   * optionPrice.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "optionPrice")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isChangedOption")

  private val displayAdapter: JsonAdapter<CartOptionDisplay?> =
      moshi.adapter(CartOptionDisplay::class.java, emptySet(), "display")

  private val listOfDecoratedStringAdapter: JsonAdapter<List<DecoratedString>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java),
      emptySet(), "bundleDiscountLabel")

  @ExperimentalStdlibApi
  override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CartProductOption").append(')') }

  override fun fromJson(reader: JsonReader): CartProductOption {
    var optionId: String? = null
    var optionTxt: String? = null
    var optionItemCount: Int? = null
    var optionPrice: Long? = null
    var totalPrice: Long? = null
    var isChangedOption: Boolean? = null
    var display: CartOptionDisplay? = null
    var bundleDiscountLabel: List<DecoratedString>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            optionId = stringAdapter.fromJson(reader)
        1 ->
            optionTxt = stringAdapter.fromJson(reader)
        2 ->
            optionItemCount = integerAdapter.fromJson(reader)
        3 ->
            optionPrice = longAdapter.fromJson(reader)
        4 ->
            totalPrice = longAdapter.fromJson(reader)
        5 ->
            isChangedOption = booleanAdapter.fromJson(reader)
        6 ->
            display = displayAdapter.fromJson(reader)
        7 ->
            bundleDiscountLabel = listOfDecoratedStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unmatched name stays unread after selectName, so both the name and its value, with
          // anything nested in it, are skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CartProductOption(
        optionId = optionId,
        optionTxt = optionTxt,
        optionItemCount = optionItemCount,
        optionPrice = optionPrice,
        totalPrice = totalPrice,
        isChangedOption = isChangedOption,
        display = display,
        bundleDiscountLabel = bundleDiscountLabel
    )
  }

  override fun toJson(writer: JsonWriter, value_: CartProductOption?) {
    // Refuses null instead of writing JSON null; nullable values need this adapter wrapped with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("md5")
    stringAdapter.toJson(writer, value_.optionId)
    writer.name("text")
    stringAdapter.toJson(writer, value_.optionTxt)
    writer.name("count")
    integerAdapter.toJson(writer, value_.optionItemCount)
    writer.name("option_price")
    longAdapter.toJson(writer, value_.optionPrice)
    writer.name("total_price")
    longAdapter.toJson(writer, value_.totalPrice)
    writer.name("is_changed")
    booleanAdapter.toJson(writer, value_.isChangedOption)
    writer.name("display")
    displayAdapter.toJson(writer, value_.display)
    writer.name("bundle_discount_label")
    listOfDecoratedStringAdapter.toJson(writer, value_.bundleDiscountLabel)
    writer.endObject()
  }
}
