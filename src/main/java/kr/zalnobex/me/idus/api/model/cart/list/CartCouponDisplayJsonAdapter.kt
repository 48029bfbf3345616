/*
 * Maps a JSON object with five string keys to and from CartCouponDisplay, with one string adapter
 * from Moshi serving every field. fromJson accepts the keys in any order and ignores unknown ones,
 * and toJson always emits all five keys in options order.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import kr.zalnobex.me.idus.api.model.cart.list.CartCouponDisplay

internal class CartCouponDisplayJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CartCouponDisplay>() {
  /**
   * selectName returns the index in this list, so "amount_label" gives 3 and lands in amountLabel;
   * the branch numbers in fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "requirement_label", "to_date_label",
      "amount_label", "best_coupon_label")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

  /**
   * An absent key stays null, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): CartCouponDisplay {
    var title: String? = null
    var requirementLabel: String? = null
    var toDateLabel: String? = null
    var amountLabel: String? = null
    var bestCouponLabel: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> requirementLabel = stringAdapter.fromJson(reader)
        2 -> toDateLabel = stringAdapter.fromJson(reader)
        3 -> amountLabel = stringAdapter.fromJson(reader)
        4 -> bestCouponLabel = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue together discard an unrecognised pair, so the loop resumes at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CartCouponDisplay(
        title = title,
        requirementLabel = requirementLabel,
        toDateLabel = toDateLabel,
        amountLabel = amountLabel,
        bestCouponLabel = bestCouponLabel
    )
  }

  /**
   * A null input throws instead of being written as JSON null, while field values that are null
   * are still handed to stringAdapter after their names.
   */
  override fun toJson(writer: JsonWriter2, value: CartCouponDisplay?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("requirement_label")
    stringAdapter.toJson(writer, value.requirementLabel)
    writer.name("to_date_label")
    stringAdapter.toJson(writer, value.toDateLabel)
    writer.name("amount_label")
    stringAdapter.toJson(writer, value.amountLabel)
    writer.name("best_coupon_label")
    stringAdapter.toJson(writer, value.bestCouponLabel)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the model type.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CartCouponDisplay").append(')') }
}
