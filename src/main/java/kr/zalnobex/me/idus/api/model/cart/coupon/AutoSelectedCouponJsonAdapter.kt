/*
 * Moshi adapter that maps the is_apply and label keys of a JSON object to AutoSelectedCoupon and
 * back. fromJson scans the object once, sends each recognised key to a boxed Boolean or String
 * adapter and skips the rest, so a missing key yields null. toJson writes both keys in declaration
 * order.
 */
package kr.zalnobex.me.idus.api.model.cart.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

@Suppress(
  "DEPRECATION",
  "UNCHECKED_CAST",
  "ArrayInDataClass",
  "RedundantVisibilityModifier"
)
class AutoSelectedCouponJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AutoSelectedCoupon>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_apply",
      "label")

  /**
   * The boxed Boolean type lets a JSON null stay null where a primitive would fail. The last
   * argument differs from the JSON key; the key actually matched comes from options.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAutoSelected")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "label")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AutoSelectedCoupon").append(')') }

  override fun fromJson(reader: JsonReader): AutoSelectedCoupon {
    reader.beginObject()
    var isApply: Boolean? = null
    var label: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      0 -> isApply = booleanAdapter.fromJson(reader)
      1 -> label = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return AutoSelectedCoupon(
        isApply = isApply,
        label = label
        )
  }

  /**
   * A null coupon is rejected outright; wrap the adapter with nullSafe() to allow one.
   */
  override fun toJson(writer: JsonWriter2, value: AutoSelectedCoupon?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_apply")
    booleanAdapter.toJson(writer, value.isApply)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.endObject()
  }
}
