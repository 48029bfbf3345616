/*
 * Converts RecommendProduct to and from a JSON object with keys title, log_object, products and
 * has_ads. fromJson loops over the names and routes each one to one of three adapters taken from
 * the same Moshi. It builds the data class after endObject. Every field is nullable, so no key is
 * required and absent keys stay null.
 */
package kr.zalnobex.me.idus.v2.api.model.product.userrecommend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import rf.JsonWriter

class RecommendProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendProduct>() {

  /**
   * Each name's position is its branch number in fromJson, so title is 0 and has_ads is 3.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "title",
          "log_object",
          "products",
          "has_ads")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "recommendTitle")

  private val productInfoListAdapter: JsonAdapter<List<RecommendProductInfo>?> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
      RecommendProductInfo::class.java), emptySet(), "products")

  /**
   * javaObjectType asks for the boxed Boolean, so a JSON null can reach isAdUnit as null instead
   * of failing as a primitive.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAdUnit")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): RecommendProduct {
    reader.beginObject()

    var recommendTitle: String? = null
    var logSection: String? = null
    var products: List<RecommendProductInfo>? = null
    var isAdUnit: Boolean? = null
    while (reader.hasNext()) {
      // Unknown names get -1 and stay unread, so both skipName and skipValue are needed to move
      // past them.
      when (reader.selectName(options)) {
        0 -> recommendTitle = stringAdapter.fromJson(reader)
        1 -> logSection = stringAdapter.fromJson(reader)
        2 -> products = productInfoListAdapter.fromJson(reader)
        3 -> isAdUnit = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecommendProduct(
        recommendTitle = recommendTitle,
        logSection = logSection,
        products = products,
        isAdUnit = isAdUnit)
  }

  override fun toJson(writer: JsonWriter,
      value_: RecommendProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.recommendTitle)
    writer.name("log_object")
    stringAdapter.toJson(writer, value_.logSection)
    writer.name("products")
    productInfoListAdapter.toJson(writer, value_.products)
    writer.name("has_ads")
    booleanAdapter.toJson(writer, value_.isAdUnit)
    writer.endObject()
  }

  /**
   * Capacity 38 equals the text length: 21 characters for the prefix, 16 for RecommendProduct and
   * 1 for the parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RecommendProduct").append(')')
    }
}
