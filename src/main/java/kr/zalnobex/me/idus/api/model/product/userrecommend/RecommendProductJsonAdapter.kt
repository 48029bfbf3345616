/*
 * Reads and writes RecommendProduct, delegating the strings, the product list and the ad flag to
 * three adapters fetched from Moshi at construction. fromJson matches keys by their position in
 * options, leaves absent keys null, discards unknown ones and builds the object after endObject.
 * toJson writes title, log_object, products and has_ads in that order. Each element of products is
 * parsed by the RecommendProductInfo adapter, so one product without a uuid fails the whole group.
 */
package kr.zalnobex.me.idus.api.model.product.userrecommend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types

class RecommendProductJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecommendProduct>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "log_object", "products",
      "has_ads")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "recommendTitle")

  private val productsAdapter: JsonAdapter<List<RecommendProductInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecommendProductInfo::class.java),
      emptySet(), "products")

  /**
   * javaObjectType selects the boxed Boolean type rather than the primitive one, which matches the
   * nullable isAdUnit.
   */
  private val hasAdsAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAdUnit")

  override fun toString(): String = "GeneratedJsonAdapter(RecommendProduct)"

  override fun fromJson(reader: JsonReader): RecommendProduct? {
    var recommendTitle: String? = null
    var logObject: String? = null
    var products: List<RecommendProductInfo>? = null
    var isAdUnit: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> recommendTitle = stringAdapter.fromJson(reader)
        // log_object is stored as logSection; the local variable keeps the JSON name.
        1 -> logObject = stringAdapter.fromJson(reader)
        2 -> products = productsAdapter.fromJson(reader)
        3 -> isAdUnit = hasAdsAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecommendProduct(
        recommendTitle = recommendTitle,
        logSection = logObject,
        products = products,
        isAdUnit = isAdUnit
    )
  }

  override fun toJson(writer: JsonWriter2, value_: RecommendProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.recommendTitle)
    writer.name("log_object")
    stringAdapter.toJson(writer, value_.logSection)
    writer.name("products")
    productsAdapter.toJson(writer, value_.products)
    writer.name("has_ads")
    hasAdsAdapter.toJson(writer, value_.isAdUnit)
    writer.endObject()
  }
}
