/*
 * Converts HomeUndiscoveredResponse to and from a JSON object of eight keys, looking up a delegate
 * adapter per field type from Moshi once at construction. fromJson collects each recognised key
 * into a local, skips unknown keys, and passes the locals to the constructor after the object
 * ends. toJson writes the eight keys back in option-table order. Several JSON keys differ from the
 * property names: "recent_product" maps to recentlyProduct, "products" to items, "log_property" to
 * logProperty and "has_ads" to isAdUnit.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader

class HomeUndiscoveredResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeUndiscoveredResponse>() {

  /**
   * The indices 0 to 7 that selectName returns follow this order and must stay in step with the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "unit_header",
      "recent_product",
      "type",
      "info",
      "products",
      "log_property",
      "has_ads")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val unitHeaderAdapter: JsonAdapter<UnitHeader?> = moshi.adapter(UnitHeader::class.java,
      emptySet(), "unitHeader")

  /**
   * Decodes the single "recent_product" object, while the "products" array goes through
   * productListAdapter.
   */
  private val recentlyProductAdapter: JsonAdapter<Product?> = moshi.adapter(Product::class.java,
      emptySet(), "recentlyProduct")

  /**
   * Each element of the "info" array is decoded as a String through the list adapter that Moshi
   * builds for this parameterized type.
   */
  private val stringListAdapter: JsonAdapter<MutableList<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "info")

  private val productListAdapter: JsonAdapter<MutableList<Product>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(), "items")

  /**
   * javaObjectType requests the boxed Boolean adapter, so isAdUnit can hold null as well as true
   * or false.
   */
  private val adUnitAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAdUnit")

  override fun fromJson(reader: JsonReader): HomeUndiscoveredResponse {
    reader.beginObject()
    var title: String? = null
    var unitHeader: UnitHeader? = null
    var recentlyProduct: Product? = null
    var type: String? = null
    var info: MutableList<String>? = null
    var items: MutableList<Product>? = null
    // The "log_property" value is held in landingKey and passed to the constructor as logProperty.
    var landingKey: String? = null
    var isAdUnit: Boolean? = null
    // A later duplicate of a key overwrites the earlier value, and a key that never appears leaves
    // its local null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> unitHeader = unitHeaderAdapter.fromJson(reader)
        2 -> recentlyProduct = recentlyProductAdapter.fromJson(reader)
        3 -> type = stringAdapter.fromJson(reader)
        4 -> info = stringListAdapter.fromJson(reader)
        5 -> items = productListAdapter.fromJson(reader)
        6 -> landingKey = stringAdapter.fromJson(reader)
        7 -> isAdUnit = adUnitAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomeUndiscoveredResponse(
        title = title,
        unitHeader = unitHeader,
        recentlyProduct = recentlyProduct,
        type = type,
        info = info,
        items = items,
        logProperty = landingKey,
        isAdUnit = isAdUnit)
  }

  override fun toJson(writer: JsonWriter, value_: HomeUndiscoveredResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as the option table, and each name is followed by the
    // value from its delegate.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)

    writer.name("unit_header")
    unitHeaderAdapter.toJson(writer, value_.unitHeader)

    writer.name("recent_product")
    recentlyProductAdapter.toJson(writer, value_.recentlyProduct)

    writer.name("type")
    stringAdapter.toJson(writer, value_.type)

    writer.name("info")
    stringListAdapter.toJson(writer, value_.info)

    writer.name("products")
    productListAdapter.toJson(writer, value_.items)

    writer.name("log_property")
    stringAdapter.toJson(writer, value_.logProperty)

    writer.name("has_ads")
    adUnitAdapter.toJson(writer, value_.isAdUnit)

    writer.endObject()
  }

  /**
   * 46 is the exact length of "GeneratedJsonAdapter(HomeUndiscoveredResponse)" and is used as the
   * builder's starting capacity.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("HomeUndiscoveredResponse").append(')')
  }
}
