/*
 * Maps DiscoveryItem to and from a JSON object keyed type, product, showroom and category_shop.
 * Each key's value is decoded by its own adapter, fetched once from Moshi when this adapter is
 * built, and kept in a local. The item is constructed after endObject. Only the raw _type string
 * passes through JSON. The derived type property is neither read nor written here, so
 * DiscoveryItem recomputes it from _type whenever it is constructed.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.JsonWriter
import kr.zalnobex.me.idus.api.model.main.discovery.Showroom

/**
 * Moshi에 의해서 자동 생성된 파일입니다.
 */
class DiscoveryItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DiscoveryItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "product", "showroom",
      "category_shop")
  /**
   * The JSON key type fills the _type property. Because the string is kept raw, values that
   * DiscoveryType does not know are still written back unchanged.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "_type")
  private val productAdapter: JsonAdapter<Product?> = moshi.adapter<Product?>(Product::class.java,
      emptySet(), "product")
  private val showroomAdapter: JsonAdapter<Showroom?> =
      moshi.adapter<Showroom?>(Showroom::class.java, emptySet(), "showroom")
  private val categoryShopAdapter: JsonAdapter<CategoryShop?> =
      moshi.adapter<CategoryShop?>(CategoryShop::class.java, emptySet(), "categoryShop")

  override fun fromJson(reader: JsonReader): DiscoveryItem? {
    var itemTypeStr: String? = null
    var product: Product? = null
    var showroom: Showroom? = null
    var shop: CategoryShop? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Payload keys are read independently of type, so an item may carry any mix of the three
        // payloads or none.
        0 -> itemTypeStr = stringAdapter.fromJson(reader)
        1 -> product = productAdapter.fromJson(reader)
        2 -> showroom = showroomAdapter.fromJson(reader)
        3 -> shop = categoryShopAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DiscoveryItem(_type = itemTypeStr, product = product, showroom = showroom,
        categoryShop = shop)
  }

  override fun toJson(writer: JsonWriter, value: DiscoveryItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value._type)
    writer.name("product")
    productAdapter.toJson(writer, value.product)
    writer.name("showroom")
    showroomAdapter.toJson(writer, value.showroom)
    writer.name("category_shop")
    categoryShopAdapter.toJson(writer, value.categoryShop)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("DiscoveryItem").append(')') 
  }
}
