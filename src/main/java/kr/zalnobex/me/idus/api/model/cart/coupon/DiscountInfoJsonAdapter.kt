/*
 * Maps DiscountInfo to a JSON object that holds total_discount_price as a nullable Long and
 * total_discount_price_label as a nullable string. fromJson collects both values, in whatever
 * order they arrive, before calling the constructor with named arguments; toJson writes the price
 * and then the label.
 */
package kr.zalnobex.me.idus.api.model.cart.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

/**
 * @see DiscountInfo
 */
class DiscountInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountInfo>() {
  /**
   * The price comes first here while the constructor takes the label first, so branch 0 is the
   * price; named arguments in fromJson keep the two from being swapped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_discount_price",
      "total_discount_price_label")

  /**
   * The boxed Long class is requested so the adapter can return null for a JSON null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "totalDiscountPrice")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "totalDiscountPriceLabel")

  override fun toString(): String {
    return "GeneratedJsonAdapter(DiscountInfo)"
  }

  override fun fromJson(reader: JsonReader): DiscountInfo {
    var totalDiscountPrice: Long? = null
    var totalDiscountPriceLabel: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> totalDiscountPrice = nullableLongAdapter.fromJson(reader)
        1 -> totalDiscountPriceLabel = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DiscountInfo(totalDiscountPriceLabel = totalDiscountPriceLabel,
        totalDiscountPrice = totalDiscountPrice)
  }

  override fun toJson(writer: JsonWriter, value: DiscountInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_discount_price")
    nullableLongAdapter.toJson(writer, value.totalDiscountPrice)
    writer.name("total_discount_price_label")
    nullableStringAdapter.toJson(writer, value.totalDiscountPriceLabel)
    writer.endObject()
  }
}
