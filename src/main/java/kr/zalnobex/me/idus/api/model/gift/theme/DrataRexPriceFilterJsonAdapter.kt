/*
 * Converts DrataRexPriceFilter to and from JSON with three element adapters: String for label,
 * Long for both price bounds and Boolean for is_active. fromJson routes each key by its index in
 * options to the matching adapter and builds the filter after the object closes, leaving absent
 * keys null. toJson writes the four keys in declaration order.
 */
package kr.zalnobex.me.idus.api.model.gift.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes DrataRexPriceFilter with nullable String, Long and Boolean fields.
 */
class DrataRexPriceFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DrataRexPriceFilter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "price_gte", "price_lte",
      "is_active")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  /**
   * Long::class.javaObjectType asks Moshi for the boxed java.lang.Long adapter, so a null value
   * can be carried, and this one adapter reads both price_gte and price_lte.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "priceGte")

  /**
   * The boxed Boolean type is requested for the same reason as the Long adapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

  override fun fromJson(reader: JsonReader): DrataRexPriceFilter {
    var label: String? = null
    var priceGte: Long? = null
    var priceLte: Long? = null
    var isActive: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = nullableStringAdapter.fromJson(reader)
        // For {"price_gte":10000,"price_lte":30000}, index 1 gives priceGte = 10000 and index 2
        // gives priceLte = 30000.
        1 -> priceGte = nullableLongAdapter.fromJson(reader)
        2 -> priceLte = nullableLongAdapter.fromJson(reader)
        3 -> isActive = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DrataRexPriceFilter(
        label = label,
        priceGte = priceGte,
        priceLte = priceLte,
        isActive = isActive
    )
  }

  override fun toJson(writer: JsonWriter, value: DrataRexPriceFilter?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.name("price_gte")
    nullableLongAdapter.toJson(writer, value.priceGte)
    writer.name("price_lte")
    nullableLongAdapter.toJson(writer, value.priceLte)
    writer.name("is_active")
    nullableBooleanAdapter.toJson(writer, value.isActive)
    writer.endObject()
  }

  /**
   * The capacity 42 is the length of "GeneratedJsonAdapter(DrataRexPriceFilter)".
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DrataRexPriceFilter").append(')')
    }
}
