/*
 * Reads and writes CartProductOption as a JSON object with eight keys, one per constructor
 * parameter. Delegate adapters for String, Int, Long, Boolean, the DecoratedString list and
 * CartOptionDisplay are created once from Moshi and used by both fromJson and toJson. fromJson
 * collects values into nullable locals while walking the object, skipping unknown keys, and then
 * builds the option. toJson writes every key back in table order.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import moshi.JsonWriter
import moshi.Types

@Suppress("unused")
class CartProductOptionJsonAdapter(moshi: Moshi) : JsonAdapter<CartProductOption>() {
  /**
   * Index order drives the when in fromJson. For example, "md5" is 0 and fills optionId, while
   * "display" is 7 and fills display.
   */
  private val options = Options.of(
      "md5", "text", "count", "option_price",
      "total_price", "is_changed", "bundle_discount_label", "display"
  )
  /**
   * This adapter is shared by "md5" and "text"; it keeps the optionId label even though both
   * fields use it.
   */
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "optionId")
  private val integerAdapter =
      moshi.adapter<Int>(
          Int::class.javaObjectType, emptySet(), "optionItemCount")
  /**
   * This adapter serves both option_price and total_price.
   */
  private val longAdapter =
      moshi.adapter<Long>(
          Long::class.javaObjectType, emptySet(),
          "optionPrice"
      )
  private val booleanAdapter =
      moshi.adapter<Boolean>(
          Boolean::class.javaObjectType, emptySet(),
          "isChangedOption"
      )
  /**
   * The parameterized List<DecoratedString> type makes each label element go through the
   * DecoratedString adapter.
   */
  private val mutableDecoratedStringListAdapter =
      moshi.adapter<List<DecoratedString>>(
          Types.newParameterizedType(List::class.java, DecoratedString::class.java),
          emptySet(), "bundleDiscountLabel"
      )
  /**
   * The display value is a nested object, and this adapter reads and writes the whole sub-object.
   */
  private val cartOptionDisplayAdapter =
      moshi.adapter<CartOptionDisplay>(
          CartOptionDisplay::class.java,
          emptySet(), "display"
      )

  override fun fromJson(reader: JsonReader): CartProductOption? {
    reader.beginObject()
    var optionId: String? = null
    // This local holds the "text" value, which becomes the optionTxt property.
    var text: String? = null
    var optionItemCount: Int? = null
    var optionPrice: Long? = null
    var totalPrice: Long? = null
    var isChangedOption: Boolean? = null
    var bundleDiscountLabel: List<DecoratedString>? = null
    var display: CartOptionDisplay? = null
    // A missing key leaves its local null, and a repeated key keeps the last value read.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> optionId = this.stringAdapter.fromJson(reader)
        1 -> text = this.stringAdapter.fromJson(reader)
        2 -> optionItemCount = this.integerAdapter.fromJson(reader)
        3 -> optionPrice = this.longAdapter.fromJson(reader)
        4 -> totalPrice = this.longAdapter.fromJson(reader)
        5 -> isChangedOption = this.booleanAdapter.fromJson(reader)
        6 -> bundleDiscountLabel =
            this.mutableDecoratedStringListAdapter.fromJson(reader)
        7 -> display = this.cartOptionDisplayAdapter.fromJson(reader)
        -1 -> {
          // selectName does not consume an unmatched name, so both the name and the value are
          // skipped before the next pass.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The positional order matches CartProductOption: optionId, optionTxt, optionItemCount,
    // optionPrice, totalPrice, isChangedOption, bundleDiscountLabel, display.
    return CartProductOption(
        optionId, text, optionItemCount, optionPrice,
        totalPrice, isChangedOption, bundleDiscountLabel, display
    )
  }

  override fun toJson(writer: JsonWriter, cartProductOption: CartProductOption?) {
    if (cartProductOption == null) {
      // Only the whole option is checked for null; its nullable fields are still passed on to the
      // delegates.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Key strings here must stay identical to the options table so that a written option reads
    // back into the same fields.
    writer.name("md5")
    this.stringAdapter.toJson(writer, cartProductOption.optionId)
    writer.name("text")
    this.stringAdapter.toJson(writer, cartProductOption.optionTxt)
    writer.name("count")
    this.integerAdapter.toJson(writer, cartProductOption.optionItemCount)
    writer.name("option_price")
    this.longAdapter.toJson(writer, cartProductOption.optionPrice)
    writer.name("total_price")
    this.longAdapter.toJson(writer, cartProductOption.totalPrice)
    writer.name("is_changed")
    this.booleanAdapter.toJson(writer, cartProductOption.isChangedOption)
    writer.name("bundle_discount_label")
    this.mutableDecoratedStringListAdapter.toJson(
        writer,
        cartProductOption.bundleDiscountLabel
    )
    writer.name("display")
    this.cartOptionDisplayAdapter.toJson(writer, cartProductOption.display)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the adapted type, built with a builder sized to the label.
   */
  override fun toString() = "GeneratedJsonAdapter(CartProductOption)".length.let { capacity ->
    StringBuilder(capacity).append("GeneratedJsonAdapter(CartProductOption)")
  }.toString()
}
